// Stand-in for one of CameraX's camera-view device quirk classes (camera-view, not served), looked up in DeviceQuirks.
package app.deviceinfo

/** A preview quirk of this device. */
class PreviewQuirk
