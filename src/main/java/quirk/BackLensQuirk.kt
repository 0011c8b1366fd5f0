package quirk

/**
 * Applies to the models named in [models], for the lens facing that buildCameraQuirks checks.
 * The device lists aren't in the tree: they start empty, so no device matches until they are filled.
 */
class BackLensQuirk : Quirk {
    companion object {
        /** The lowercase model names (Build.MODEL) it applies to. */
        @JvmField
        val models: Set<String> = emptySet()
    }
}
