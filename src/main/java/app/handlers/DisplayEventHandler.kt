package app.handlers

import android.app.Activity

/**
 * Receives display events for one resumed activity; kind tells which screen family registered it.
 */
class DisplayEventHandler(val activity: Activity, val kind: Int)
