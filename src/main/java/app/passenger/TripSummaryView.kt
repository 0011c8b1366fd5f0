package app.passenger

import android.app.Activity
import app.widget.TextValueView

/**
 * The trip screen's summary block found by id: its text, and its presses as the trip presenter
 * listens to them (the emergency action).
 */
open class TripSummaryView(activity: Activity, id: Int) : TextValueView(activity, id)
