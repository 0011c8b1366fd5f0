// Stand-in for a library's stream-closing callback (library internals, not served): receives the value of a stream that ends.
package streams

interface StreamCloser {
    fun emptyConsume(value: Any?)
}
