package app.utils

/**
 * Base of the read-only lists: everything but size and get comes from the standard AbstractList.
 */
abstract class ReadOnlyList<E> : AbstractList<E>() {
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
