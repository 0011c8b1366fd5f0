package quirk

/**
 * Applies to legacy-level cameras (zoom).
 */
class ZoomQuirk : Quirk
