package fees

import app.map.ImageCache
import app.payment3.FeeType
import com.lanviren.taxi.passenger.R

/** The names shown for each kind of fee in the fare breakdown, read from the app's string resources. */
class FareLabels {
    fun transactional(): String = ImageCache.appContext.getString(R.string.fare_labels_fee_transactional)

    fun additionalOnTop(): String = ImageCache.appContext.getString(R.string.fare_labels_fee_additional_on_top)

    fun cancellation(): String = ImageCache.appContext.getString(R.string.fare_labels_fee_cancellation)

    /** The name shown for [type]. */
    fun labelFor(type: FeeType): String = when (type) {
        FeeType.TRANSACTIONAL -> transactional()
        FeeType.ADDITIONAL_ON_TOP -> additionalOnTop()
        FeeType.CANCELLATION -> cancellation()
    }
}
