package quirk

/**
 * Applies to Samsung devices below API 33, for the lens facing that buildCameraQuirks checks.
 */
class SamsungBackQuirk : Quirk
