package app.support

/** Index of a connection scheme: 0 HTTPS, 1 HTTP. */
object MessageBuilder {
    @JvmStatic
    fun indexOf(scheme: Int): Int = scheme
}
