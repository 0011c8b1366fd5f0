package app.net

import handlers.ClassHandler
import params.ParamSink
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
            val entry = entries[k] as HandlerEntry
            if (entry.targetClass.isAssignableFrom(type)) {
                return entry.handler
            }
            k++
        }
        return null
    }
}
