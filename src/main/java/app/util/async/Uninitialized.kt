package app.util.async

/**
 * Marks a [LazyFunction] whose function has not run yet.
 */
internal object UNINITIALIZED
