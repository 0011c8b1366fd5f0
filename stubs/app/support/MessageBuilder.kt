// Stand-in for grpc-okhttp's switch map over io.grpc.okhttp.NegotiationType (not served): the index of a negotiation type.
package app.support

/** Index of a negotiation type: 0 TLS, 1 PLAINTEXT. */
object MessageBuilder {
    @JvmStatic
    fun indexOf(scheme: Int): Int = scheme
}
