// Stand-in for grpc-okhttp's io.grpc.okhttp.NegotiationType names (not served).
package app.protocol

/** Names of the negotiation types by index: TLS, then PLAINTEXT. */
object SchemeNames {
    private val names = arrayOf("TLS", "PLAINTEXT")

    @JvmStatic
    fun nameOf(scheme: Int): String = names.getOrElse(scheme) { scheme.toString() }
}
