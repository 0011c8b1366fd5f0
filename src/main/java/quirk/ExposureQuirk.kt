package quirk

/**
 * Applies to legacy-level cameras (exposure).
 */
class ExposureQuirk : Quirk
