/*
 * Serialized form of an enum entries list: it keeps only the enum class taken from the array's
 * component type and, when read, rebuilds the list from that class's constants.
 */
package app.enums

import app.validation.RequestValidator
import java.io.Serializable

class EnumEntriesSerialized(enumEntries: Array<out Enum<*>>) : Serializable {
    @JvmField
    val entryClass: Class<out Enum<*>>

    init {
        @Suppress("UNCHECKED_CAST")
        entryClass = enumEntries.javaClass.componentType as Class<out Enum<*>>
    }

    private fun readResolve(): Any {
        return RequestValidator.entriesOf(entryClass.enumConstants)
    }
}
