package quirk

/**
 * A known camera problem of some devices or hardware levels; TaskConverter.buildCameraQuirks
 * decides which apply to a camera.
 */
interface Quirk
