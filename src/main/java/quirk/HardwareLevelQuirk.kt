package quirk

/**
 * Applies to legacy-level cameras (hardware level).
 */
class HardwareLevelQuirk : Quirk
