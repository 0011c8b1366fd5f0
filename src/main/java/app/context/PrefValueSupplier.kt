/*
 * Supplies the memory-cache lookup for EnumPrefs.load. In mode 0, each get() returns a Maybe of
 * the string cached under key, or an empty Maybe so that load falls back to preferences.
 */
package app.context

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty

class PrefValueSupplier(@JvmField val key: String, @JvmField val mode: Int) : Supplier<Any> {
    override fun get(): Any {
        val key = this.key
        when (mode) {
            0 -> {
                val fromCache = EnumPrefs.memoryCache[key] as String?
                if (fromCache != null) {
                    EnumPrefs.logger.debug("Got value for $key = $fromCache from memory")
                    return Maybe.just(fromCache)
                }
                return MaybeEmpty.INSTANCE
            }
            else -> return RuntimeException(app.logging.Logger.format("Unexpected text message received: {}", key))
        }
    }
}
