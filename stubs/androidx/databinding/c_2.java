// Stand-in for the data binding library's binding component (DataBindingComponent); the app passes none.
package androidx.databinding;

public interface c_2 {
}
