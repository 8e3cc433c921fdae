/*
 * Declares one operation, iterator(), for types that yield their elements.
 */
package d8

public interface b_2<out T> {
    public operator fun iterator(): Iterator<T>
}
