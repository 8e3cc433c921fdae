package d8

import java.util.concurrent.atomic.AtomicReference

/**
 * Wraps a sequence so that it can be iterated only once; a second iterator() call throws.
 */
public class a_2<T>(sequence: b_2<T>) : b_2<T> {
    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        // getAndSet makes the claim atomic: of two threads calling at once, exactly one gets the
        // sequence.
        val sequence = sequenceRef.getAndSet(null)
            ?: throw IllegalStateException("This sequence can be consumed only once.")
        return sequence.iterator()
    }
}
