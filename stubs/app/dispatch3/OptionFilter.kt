// Stand-in for CameraX's androidx.camera.core.impl.Config.OptionMatcher (camera-core, not served): told of each option a Config walks.
package app.dispatch3

import app.camera.impl.OptionKey

/** Told of each option key a bundle walks; returns false to stop the walk. */
fun interface OptionFilter {
    fun onOption(key: OptionKey): Boolean
}
