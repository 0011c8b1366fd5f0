package app.passenger.ui

import android.app.Activity
import app.widget.TextValueView
import com.lanviren.taxi.passenger.R

/**
 * The trip price text of a trip screen; the trip sheet asks for it once, lazily, as
 * `TripPriceProvider[activity]`, so the view is looked up only after the layout is set.
 */
class TripPriceProvider private constructor(activity: Activity) : TextValueView(activity, R.id.priceView) {
    companion object {
        operator fun get(activity: Activity): TripPriceProvider = TripPriceProvider(activity)
    }
}
