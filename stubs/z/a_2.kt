// Stand-in for a CameraX camera2 device quirk that carries a value (androidx.camera.camera2.internal.compat.quirk, not served; which quirk it is isn't identified): looked up in the device's Quirks, a is what it holds.
package z

class a_2(@JvmField val a: Any?)
