package app.serialization.json

/**
 * Flag that a JSON decoder sets for the element it is about to read: true when the element is
 * missing from the input, required and nullable, so it is read as null.
 */
class FlagHolder {
    var nullableAbsent: Boolean = false
}
