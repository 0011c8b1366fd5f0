// Stand-in for CameraX's androidx.camera.core.impl.Quirks (camera-core, not served): the device quirks found, looked up by class.
package app.quirks

/** Device quirks found on this device, by class; empty until filled at start-up. */
class Quirks(private val entries: List<Any>) {
    fun <T> get(cls: Class<T>): T? = entries.firstOrNull { cls.isInstance(it) }?.let { cls.cast(it) }

    companion object {
        /** The quirks loaded for this device. */
        @JvmField
        var loaded = Quirks(emptyList())
    }
}
