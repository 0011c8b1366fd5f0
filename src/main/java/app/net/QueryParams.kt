package app.net

import handlers.ClassHandler
import params.ParamSink
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale

public class QueryParams constructor(public val entries: ArrayList<Any> = ArrayList()) : ParamSink {
    public override fun addParam(key: String, value: String) {
        // Only the value is URL-encoded as UTF-8. The key is inserted unchanged.
        entries.add(String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8")))
    }

    /**
     * Returns the handler of the first entry whose target class is a supertype of, or the same as,
     * the given type. Order of entries decides ties, and it returns null when none match.
     */
    @Synchronized
    public fun findHandler(type: Class<*>): ClassHandler? {
        var k = 0
        while (k < entries.size) {
            val entry = entries[k] as? HandlerEntry
            if (entry != null && entry.targetClass.isAssignableFrom(type)) {
                return entry.handler
            }
            k++
        }
        return null
    }

    public companion object {
        /**
         * Reads the query of a uri into a map of decoded keys and values; a key without "=" maps to
         * an empty value, and a later repeat of a key replaces the earlier one.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        public fun parse(uri: String?): HashMap<String, String> {
            val params = HashMap<String, String>()
            val start = uri?.indexOf('?') ?: -1
            if (uri == null || start < 0) return params
            for (pair in uri.substring(start + 1).substringBefore('#').split('&')) {
                if (pair.isEmpty()) continue
                val eq = pair.indexOf('=')
                val key = if (eq >= 0) pair.substring(0, eq) else pair
                val value = if (eq >= 0) pair.substring(eq + 1) else ""
                params[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
            }
            return params
        }
    }
}
