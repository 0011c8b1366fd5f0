/*
 * Builds one view wrapper of the emergency alert screen, chosen by type: 0 header, 1 text holder,
 * 2 progress bar, 3 number; any other value gives the alert text. Each call makes a new object.
 */
package app.presentation3

import com.lanviren.taxi.passenger.R
import app.lambda.LambdaBase
import app.widget.TextValueView
import app.widget.TextViewWidget
import com.lanviren.taxi.android.presentation.EmergencyActivity

class EmergencyScreenFactory(val activity: EmergencyActivity, val type: Int) : LambdaBase(0),
    Function0<Any?> {
    override fun invoke(): Any {
        return when (type) {
            0 -> TextValueView(
                activity,
                R.id.emergency_alert_header
            )
            1 -> EmergencyTextHolder(activity)
            2 -> ProgressBarHolder(activity, R.id.emergency_alert_progress)
            3 -> TextViewWidget(activity, R.id.emergency_alert_number)
            else -> TextValueView(activity, R.id.emergency_alert_text)
        }
    }
}
