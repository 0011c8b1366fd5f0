package quirk

/**
 * Applies to the models named in [models], and to those in [lowerModels] for the lens facing that buildCameraQuirks checks.
 * The device lists aren't in the tree: they start empty, so no device matches until they are filled.
 */
class LegacyModelQuirk : Quirk {
    companion object {
        /** Lowercase model names (Build.MODEL): every camera of these is affected. */
        @JvmField
        val models: Set<String> = emptySet()

        /** Lowercase model names (Build.MODEL): only the camera of the checked lens facing is affected. */
        @JvmField
        val lowerModels: Set<String> = emptySet()
    }
}
