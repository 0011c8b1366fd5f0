/*
 * Builds the component the map-picking screen asks for, chosen by variant. The choices range from
 * text and field widgets to a picker dialog, a pin state view, the map fragment and the toolbar
 * back button. Variants 0 to 5 create a new wrapper on each call, while 6 returns the fragment
 * already held by the activity's fragment manager.
 */
package app.passenger.ui

import app.map.BaseMapFragment
import app.ui.picker.BasePickerDialog
import app.ui.picker.PinStateView
import app.widget.FieldView
import app.widget.TextViewWidget
import app.widget.ToolbarBackButton
import app.widget.ToolbarLeftButton
import com.lanviren.taxi.passenger.view.PassengerSelectOnMapActivity
import app.lambda.LambdaBase

class SelectOnMapComponentFactory(
    val activity: PassengerSelectOnMapActivity,
    val variant: Int
) : LambdaBase(0),
    Function0<Any> {

    override fun invoke(): Any {
        // Any value above 6 or below 0 yields the back button, which wraps the left toolbar button
        // and the activity's backButton().
        return when (this.variant) {
            0 -> TextViewWidget(
                this.activity,
                2131362690
            )

            1 -> TextViewWidget(
                this.activity,
                2131362694
            )

            2 -> FieldView(
                this.activity,
                2131362689
            )

            3 -> BasePickerDialog(
                this.activity,
                2131362691
            )

            4 -> SilentActivityView(
                this.activity,
                2131362692
            )

            5 -> PinStateView(
                this.activity,
                2131362693
            )

            // No fragment is created here. If none with this id is attached, or the one found is
            // not a BaseMapFragment, the cast throws.
            6 -> this.activity.getSupportFragmentManager().findFragmentById(2131362338) as BaseMapFragment

            else -> ToolbarBackButton(
                ToolbarLeftButton(this.activity, 2131362687),
                this.activity.backButton()
            )
        }
    }
}
