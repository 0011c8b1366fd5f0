/*
 * Serialization error for an unknown field index or a given message.
 */
package fields

import kotlinx.serialization.SerializationException

open class FieldIndexException : SerializationException {

    constructor(index: Int) : super("An unknown field for index $index")

    constructor(message: String) : super(message)

    /**
     * The Int is not used; only the message is passed on.
     */
    constructor(message: String?, ignored: Int) : super(message)

}
