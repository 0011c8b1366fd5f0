package w4

/**
 * Provides one value on request; a provider may answer null where its value is optional.
 */
interface ValueProvider {
    fun provideValue(): Any?
}
