/*
 * A text row on the trip screen. setValue and setText2 write to the inner text view, and
 * setEnabled does nothing. setVisible toggles enabled and alpha between 1 and 0 instead of
 * visibility, so a hidden row keeps its layout space.
 */
package app.passenger.ui

import android.widget.TextView
import app.widget.TextValueView
import com.lanviren.taxi.passenger.view.PassengerTripActivity

class TextRowView(
    activity: PassengerTripActivity
) : TextValueView(
    activity,
    2131362754
) {
    val textView: TextView = view.findViewById(2131362755)!!

    override fun setEnabled(enabled: Boolean) {}

    override fun setText2(text: String?) {
        textView.text = text
    }

    override fun setValue(item: Any?) {
        setText2(item as String?)
    }

    override fun setVisible(visible: Boolean) {
        view.apply {
            isEnabled = visible
            alpha = if (visible) 1.0f else 0f
        }
    }
}
