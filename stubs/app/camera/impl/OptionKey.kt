// Stand-in for CameraX's androidx.camera.core.impl.Config.Option (camera-core, not served): an option's id and value type.
package app.camera.impl

/** The key of one option in an option bundle: its id and the type of its value. */
class OptionKey(@JvmField val id: String, @JvmField val valueClass: Class<*>?)
