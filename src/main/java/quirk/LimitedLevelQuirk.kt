package quirk

import camera.TaskHandle

/**
 * Applies to legacy-level cameras; keeps the camera it was found for.
 */
class LimitedLevelQuirk(val camera: TaskHandle) : Quirk
