/*
 * Serialization error that carries the names of the missing fields.
 */
package fields

import kotlinx.serialization.SerializationException

class MissingFieldsException(val missingFields: List<String>, message: String?, cause: Throwable?) : SerializationException(message, cause)
