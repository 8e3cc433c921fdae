package viewholder

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.appflowstudio.gujaratishortvideostatus.R

/** The "more" tile at the end of a home row. */
class MoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Both ids must be in the tile's layout, or these non-null properties throw on construction.
     */
    val thumbnail: ImageView = view.findViewById(R.id.ivThumb)
    val card: CardView = view.findViewById(R.id.parent)
}
