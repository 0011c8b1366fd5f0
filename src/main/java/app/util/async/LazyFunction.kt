package app.util.async

// Calls the wrapped function once and returns its first result from then on.
class LazyFunction<P, R>(private val function: (P) -> R) : (P) -> R {
    @Volatile
    private var value: Any? = UNINITIALIZED

    @Synchronized
    override fun invoke(p1: P): R {
        // A result equal to UNINITIALIZED would make the next call run the function again.
        if (value == UNINITIALIZED) {
            // Only the first argument is used; later calls get this cached result, whatever they
            // pass.
            value = function(p1)
        }
        @Suppress("UNCHECKED_CAST")
        return value as R
    }
}
