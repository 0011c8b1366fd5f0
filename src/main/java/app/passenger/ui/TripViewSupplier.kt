/*
 * Supplies one trip-screen object per index: holders from the trip sheet, view wrappers created by
 * id, raw views, a computed card size, the map fragment or a new TripSheetHolder. Any index
 * without a case yields a new LoadingOverlayHolder. Each invoke builds a new wrapper or repeats
 * the lookup, so a caller that needs one instance must keep the result.
 */
package app.passenger.ui

import android.view.View
import android.widget.ImageButton
import app.widget.TextValueView
import app.widget.TextViewWidget
import app.widget.ToolbarLeftButton
import app.widget.ViewField
import app.map.BaseMapFragment
import com.lanviren.taxi.passenger.view.PassengerTripActivity
import kotlin.jvm.internal.Lambda

class TripViewSupplier(private val activity: PassengerTripActivity, private val index: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                // Indices 0, 3, 4 and 16 read holders from the trip sheet.
                return activity.tripSheetHolder().addCardHolder
            }
            1 -> return TextValueView(activity, 2131362895)
            2 -> return TextValueView(activity, 2131362464)
            3 -> return activity.tripSheetHolder().destinationHolder
            4 -> return activity.tripSheetHolder().driverInfoHolder
            5 -> {
                return activity.findViewById<View>(2131362973)
            }
            6 -> return SilentVisibilityHolder(activity, 2131362941)
            // Index 13 looks up the same id but returns the raw ImageButton, not this wrapper.
            7 -> return ViewField(activity, 2131362950)
            8 -> return ToolbarLeftButton(activity, 2131362972)
            9 -> return TextViewWidget(activity, 2131362467)
            10 -> return ViewField(activity, 2131362465)
            11 -> return activity.findViewById<View>(2131362598)
            12 -> {
                val dimension: CardSizeCalculator = activity.cardSizeCalculator
                return dimension.getSizeInPixels(activity.getResources())
            }
            13 -> return activity.findViewById<ImageButton>(2131362950)
            14 -> return TextRowView(activity)
            15 -> {
                val fragment = activity.getSupportFragmentManager().findFragmentById(2131362338)
                // The cast throws if the fragment is missing or of another type.
                return fragment as BaseMapFragment
            }
            16 -> return activity.tripSheetHolder().tipsInfoHolder
            17 -> {
                val sizeEntry = activity.cardSizeCalculator
                val headerView = activity.getTripContainerView()
                val valuesField = activity.valuesField
                // valuesField.value is read only when index 17 is invoked.
                return TripSheetHolder(activity, sizeEntry, headerView, valuesField.value as View)
            }
        }
        // Reached by every index outside 0 to 17.
        return LoadingOverlayHolder(activity)
    }
}
