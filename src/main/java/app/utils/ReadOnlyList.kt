package app.utils

/**
 * Base of the read-only lists: iteration, equality and hashing come from java.util.AbstractList,
 * whose mutators throw UnsupportedOperationException.
 */
abstract class ReadOnlyList<E> : java.util.AbstractList<E>() {
    companion object {
        /**
         * Throws IndexOutOfBoundsException unless 0 <= index < size.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }
    }
}
