package quirk

/**
 * Applies to legacy-level cameras on API 21 only.
 */
class ApiLevelQuirk : Quirk
