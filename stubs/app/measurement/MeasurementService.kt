// Stand-in for play-services-measurement's service object (measurement internals, not served): app id, log, enabled flag and event storage.
package app.measurement

/** The measurement service: its app id, log, enabled flag and event storage. */
class MeasurementService(@JvmField val appId: String?, @JvmField val logger: MeasurementLog) {
    @JvmField
    var enabled = true

    private val storage = Storage()

    fun isEnabled(): Boolean = enabled

    fun storage(): Storage = storage

    /** Events kept until uploaded (this stand-in uploads nothing). */
    class Storage {
        private val events = ArrayList<Any>()

        fun add(event: Any) {
            events.add(event)
        }

        fun reset() {
            events.clear()
        }
    }

    companion object {
        /** Fails when a component is used before the service made it. */
        @JvmStatic
        fun ensureInitialized(component: Any?) {
            if (component == null) {
                throw IllegalStateException("Component not created")
            }
        }
    }
}
