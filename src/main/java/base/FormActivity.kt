package base

import android.view.View
import app.insets.InsetsHelper
import app.presentation3.NavigationActivity
import com.lanviren.taxi.passenger.R

/**
 * Base of the passenger app's form screens (taxi options, payment, pickup time): a
 * [NavigationActivity] whose bottom buttons stay clear of the navigation bar.
 */
abstract class FormActivity : NavigationActivity() {

    /**
     * Keeps the form button [buttonId] above the navigation bar: its bottom margin is the content
     * margin plus the bar's inset.
     */
    fun setupButton(buttonId: Int) {
        InsetsHelper.applyInsets(findViewById<View>(buttonId), R.dimen.content_margin)
    }
}
