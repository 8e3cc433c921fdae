package androidx.databinding;

import android.view.View;

import com.appflowstudio.gujaratishortvideostatus.R;

import app.databinding.video.VideoItemBindingImpl;

/** The app's binding mapper: what the data binding compiler would generate for its one bound layout. */
public class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id returns null, so only the feed row's layout can be bound through
        // this mapper.
        if (layoutId == R.layout.tiktok_timeline_item_recycler) {
            return new VideoItemBindingImpl(component, view);
        }
        return null;
    }
}
