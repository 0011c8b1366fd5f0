// Stand-in for CameraX's androidx.camera.view.internal.compat.quirk.DeviceQuirks (camera-view, not served): the quirks loaded for this device.
package app.deviceinfo

import app.quirks.Quirks

/** The device's quirks, loaded once. */
object DeviceQuirks {
    @JvmField
    var loaded = Quirks(emptyList())
}
