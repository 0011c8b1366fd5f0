package app.services

/**
 * Process-wide registry of shared components by class; a component not registered yet is built
 * with its no-argument constructor on first request and kept.
 */
class ServiceLocator {
    private val services = HashMap<Class<*>, Any>()

    @Synchronized
    fun <T : Any> get(type: Class<T>): T {
        val existing = services[type]
        if (existing != null) {
            return type.cast(existing)
        }
        val created = type.getDeclaredConstructor().newInstance()
        services[type] = created
        return created
    }

    @Synchronized
    fun <T : Any> register(type: Class<T>, instance: T) {
        services[type] = instance
    }

    companion object {
        private val instance = ServiceLocator()

        @JvmStatic
        fun getInstance(): ServiceLocator = instance
    }
}
