package app.deviceinfo

import app.quirks.Quirks

/** The device's quirks, loaded once. */
object DeviceQuirks {
    @JvmField
    var loaded = Quirks(emptyList())
}
