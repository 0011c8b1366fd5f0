package app.device

/**
 * Facts about the device that go with requests; the operator name comes from server settings.
 */
class DeviceInfo {
    @JvmField var operatorName: String? = null
}
