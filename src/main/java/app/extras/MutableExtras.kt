/*
 * Wraps the inherited extras map, seeded with a copy of another Extras' entries, with typed get
 * and set by ExtraKey.
 */
package app.extras

class MutableExtras @JvmOverloads constructor(initialExtras: Extras = EmptyExtras) :
    Extras() {

    init {
        extras.putAll(initialExtras.extras)
    }

    fun <T> getExtra(key: ExtraKey<T>): T? = extras[key] as T?
    operator fun <T> set(key: ExtraKey<T>, value: T) {
        extras[key] = value
    }
}
