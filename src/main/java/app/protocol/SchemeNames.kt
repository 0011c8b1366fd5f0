package app.protocol

/** Names of the connection schemes by index. */
object SchemeNames {
    private val names = arrayOf("HTTPS", "HTTP")

    @JvmStatic
    fun nameOf(scheme: Int): String = names.getOrElse(scheme) { "SCHEME_$it" }
}
