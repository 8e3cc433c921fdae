// Stand-in for the data binding library's ViewDataBinding, under the names the app's binding calls.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    /** The root view. */
    public final View c;
    private boolean rebindPosted;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.c = root;
    }

    /** Fills bindings: a view tagged layout/name_N or binding_N goes to slot N, else a view whose id is mapped. */
    protected static void f(c_2 bindingComponent, View root, Object[] bindings, SparseIntArray idsToSlots,
                            boolean isRoot) {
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
                f(bindingComponent, ((ViewGroup) root).getChildAt(i), bindings, idsToSlots, false);
            }
        }
    }

    /** Asks for a rebind: c() runs once on the main looper, however often this is called before. */
    protected void h() {
        if (rebindPosted) {
            return;
        }
        rebindPosted = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            rebindPosted = false;
            c();
        });
    }

    /** Tells property observers of a change; none are registered in this app. */
    protected void a(int fieldId) {
    }

    /** Whether bindings are pending. */
    public abstract boolean d();

    /** Runs the pending bindings. */
    protected abstract void b();

    public void c() {
        if (d()) {
            b();
        }
    }
}
