/*
 * Stores enum-like values as strings in preferences and reads them back as the matching enum. An
 * in-process cache is checked before the preferences.
 */
package app.context

import android.content.SharedPreferences

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDefer
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten

import java.util.LinkedHashMap

object EnumPrefs {

    @JvmField
    val logger: app.logging.Logger = app.logging.Logger.getLogger(EnumPrefs::class.java)

    // Values already read or written during this process
    @JvmField
    val memoryCache: LinkedHashMap<String, Any> = LinkedHashMap()

    /**
     * apply() writes to disk asynchronously, but the cache updates at once, so a load in this
     * process sees the value before the write lands.
     */
    fun save(sharedPreferences: SharedPreferences, key: String, enumValue: PrefEnum) {
        val editor = sharedPreferences.edit()
        editor.putString(key, enumValue.value()).apply()
        memoryCache[key] = enumValue.value()
    }

    fun load(
        sharedPreferences: BootAwarePreferences,
        key: String,
        enumsSupplier: Function0<*>
    ): Maybe<*> {
        // Both lookups are deferred, so they run on subscription, not when load is called. The
        // preference read runs only when the cache has no entry.
        val maybe = MaybeDefer(PrefValueSupplier(key, 0) as io.reactivex.rxjava3.functions.Supplier<Maybe<Any>>)
        val fromPreferences = MaybeDefer(app.authentication.SwitchSupplier(3, sharedPreferences, key) as io.reactivex.rxjava3.functions.Supplier<Maybe<Any>>)
        val cachedOrStored = maybe.switchIfEmpty(fromPreferences)
        return MaybeFlatten(cachedOrStored) { stored: Any ->
            // An unknown string maps to no value rather than an error.
            val match = (enumsSupplier.invoke() as Iterable<*>).firstOrNull { (it as PrefEnum).value() == stored }
            if (match != null) Maybe.just(match) else Maybe.empty<Any>()
        }
    }

}
