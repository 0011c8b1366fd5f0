package prefstate

/** An enum constant that is stored in the preferences as its own string value. */
interface PersistableEnum {
    fun persistedValue(): String
}
