// Stand-in for a CameraX camera2 option value (androidx.camera:camera-camera2, not served): an int setting shared by a camera factory's entries.
package settings

/** An option with its int value. */
class CameraOption(@JvmField val value: Int)
