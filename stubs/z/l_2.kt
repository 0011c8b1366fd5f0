// Stand-in for a CameraX camera2 device quirk (androidx.camera.camera2.internal.compat.quirk, not served; which quirk it is isn't identified): a marker looked up in the device's Quirks.
package z

class l_2
