/*
 * Wraps the unread-count view (R.id.numberUnread) on the passenger main screen and keeps the
 * neighbouring scheduled button's corner rounding and text alignment in step with whether that
 * view is shown.
 */
package app.passenger.ui

import android.view.View
import app.views.setFullyRounded
import app.widget.TextValueView
import com.lanviren.taxi.design.customviews.IconButtonClassicAccentShadow
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.PassengerMainActivity

class AccentButtonHolder(
    val activity: PassengerMainActivity
) : TextValueView(activity, R.id.numberUnread) {

    /**
     * The cast throws ClassCastException if the wrapped view is not an
     * IconButtonClassicAccentShadow.
     */
    init {
        (view as IconButtonClassicAccentShadow).setFullyRounded(false,
                                                                true,
                                                                true,
                                                                false)
    }

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)
        // When the count is visible, the scheduled button's two middle flags turn false; when it
        // is hidden they turn true, and its text goes from start-aligned to centred.
        activity.scheduledButton.value.setFullyRounded(true,
                                                    !visible,
                                                    !visible,
                                                    true)
        activity.scheduledButton.value.setTextAlignment(
            if (visible) View.TEXT_ALIGNMENT_TEXT_START
            else View.TEXT_ALIGNMENT_CENTER)
    }
}
