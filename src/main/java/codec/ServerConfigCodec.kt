package codec

import app.server.TlsMode
import app.util4.CollectionUtils
import java.io.IOException

/**
 * Reads back the fields that UrlKeys.toConfigJson writes for a stored server endpoint.
 */
object ServerConfigCodec {

    /**
     * The certificate key hashes joined with "|", each in CollectionUtils.encode form; null when
     * the text is empty or any hash does not decode.
     */
    @JvmStatic
    fun decodeKeyHashes(text: String?): Array<ByteArray>? {
        if (text.isNullOrEmpty()) {
            return null
        }
        val parts = text.split("|")
        return try {
            Array(parts.size) { CollectionUtils.decode(parts[it]) }
        } catch (e: IOException) {
            null
        }
    }

    /**
     * The TLS mode named as UrlKeys names it; null stays null, an unknown name is the default.
     */
    @JvmStatic
    fun parseTlsStrategy(name: String?): TlsMode? = when (name) {
        null -> null
        "all_supported" -> TlsMode.ALL_SUPPORTED
        "all_supported_safe_or_supported" -> TlsMode.ALL_SUPPORTED_SAFE_OR_SUPPORTED
        "all_supported_safe_or_default" -> TlsMode.ALL_SUPPORTED_SAFE_OR_DEFAULT
        "strict_v13" -> TlsMode.STRICT_V13
        else -> TlsMode.DEFAULT
    }

    /**
     * The cipher strategy code (ordinal + 1) of the name UrlKeys writes for it; 0, no strategy,
     * when the name is missing or unknown.
     */
    @JvmStatic
    fun parseCipherStrategy(name: String?): Int = when (name) {
        "intersection_with_supported_or_default" -> 1
        "if_all_supported_or_default" -> 2
        "if_all_supported_or_abort" -> 3
        "intersection_with_default_or_default" -> 4
        else -> 0
    }
}
