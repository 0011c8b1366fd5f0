package app.websocket2

/**
 * The TLS set-up of the client's websocket channels: protocols named in [DEPRECATED_PROTOCOLS] are
 * not offered (PredicateFactory kinds 1 and 2 keep the others).
 */
class SecureWebSocketInitializer {
    companion object {
        @JvmField
        val DEPRECATED_PROTOCOLS: Set<String> = setOf("SSLv2Hello", "SSLv3", "TLSv1", "TLSv1.1")
    }
}
