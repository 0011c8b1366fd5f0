package app.dispatch3

/**
 * The quirks that apply to one camera on this device, in the order TaskConverter.buildCameraQuirks
 * found them.
 */
class CameraQuirks(val quirks: List<Any>)
