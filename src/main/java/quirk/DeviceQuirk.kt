package quirk

/**
 * Applies to the devices named in [devices].
 * The device lists aren't in the tree: they start empty, so no device matches until they are filled.
 */
class DeviceQuirk : Quirk {
    companion object {
        /** The lowercase device names (Build.DEVICE) it applies to. */
        @JvmField
        val devices: Set<String> = emptySet()
    }
}
