package quirk

import camera.TaskHandle

/**
 * Applies to legacy-level cameras; keeps the camera it was found for.
 */
class ExtraLevelQuirk(val camera: TaskHandle) : Quirk
