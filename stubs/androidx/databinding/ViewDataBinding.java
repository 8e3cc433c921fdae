// Stand-in for the data binding library's ViewDataBinding, with the members the app's binding calls.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View mRoot;
    private boolean rebindPosted;

    /**
     * Keeps only the root; the library also keeps the component and sizes its field observers by
     * localFieldCount.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /** Fills bindings: a view tagged layout/name_N or binding_N goes to slot N, else a view whose id is mapped. */
    protected static void mapBindings(DataBindingComponent bindingComponent, View root, Object[] bindings,
                                      SparseIntArray idsToSlots, boolean isRoot) {
        Object tag = root.getTag();
        int slot = -1;
        if (tag instanceof String && (((String) tag).startsWith("layout/") || ((String) tag).startsWith("binding_"))) {
            slot = Integer.parseInt(((String) tag).substring(((String) tag).lastIndexOf('_') + 1));
        } else if (root.getId() != View.NO_ID) {
            slot = idsToSlots.get(root.getId(), -1);
        }
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                mapBindings(bindingComponent, ((ViewGroup) root).getChildAt(i), bindings, idsToSlots, false);
            }
        }
    }

    /** executePendingBindings() runs once on the main looper, however often this is called before. */
    protected void requestRebind() {
        if (rebindPosted) {
            return;
        }
        rebindPosted = true;
        // Posts to a main-looper Handler, whereas the library waits for the next Choreographer
        // frame.
        new Handler(Looper.getMainLooper()).post(() -> {
            rebindPosted = false;
            executePendingBindings();
        });
    }

    /** Tells property observers of a change; none are registered in this app. */
    public void notifyPropertyChanged(int fieldId) {
    }

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }
}
