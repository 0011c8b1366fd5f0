package app.extras

/**
 * Extra values passed along when a view model is created, stored by typed key.
 */
abstract class Extras {
    @JvmField
    val extras: MutableMap<ExtraKey<*>, Any?> = LinkedHashMap()
}

/**
 * Extras that hold nothing.
 */
object EmptyExtras : Extras()

/**
 * A typed key of [Extras]; T is the type of the value stored under it.
 */
interface ExtraKey<T>
