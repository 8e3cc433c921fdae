/*
 * Wraps a plain Iterator in a b_2 whose iterator() returns that same iterator, then returns it
 * wrapped in a_2 unless it already is one.
 */
package d8


public open class d_2 {
    public companion object {
        @JvmStatic
        public fun <T> h(iterator: Iterator<T>): b_2<T> {
            val sequence: b_2<T> = object : b_2<T> {
                override fun iterator(): Iterator<T> = iterator
            }
            return if (sequence is a_2<*>) sequence else a_2(sequence)
        }
    }
}
