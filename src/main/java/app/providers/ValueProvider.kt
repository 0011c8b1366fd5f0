package app.providers

/**
 * Gives a value when asked (PainterFactoryLambda kind 18 reads it lazily); null where the value is
 * optional.
 */
fun interface ValueProvider {
    fun get(): Any?
}
