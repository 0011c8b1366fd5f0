package app.functions

/** Maps one value to another. */
fun interface Mapper {
    fun map(value: Any?): Any?
}
