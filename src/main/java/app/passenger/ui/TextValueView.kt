/*
 * Field on the trip-total screen that writes its value into an inner TextView and shows or hides
 * the whole field.
 */
package app.passenger.ui

import android.widget.TextView
import app.widget.FieldView
import com.lanviren.taxi.passenger.view.PassengerTripTotalActivity

class TextValueView(
    activity: PassengerTripTotalActivity
) : FieldView(
    activity,
    2131362754
) {

    val valueView: TextView = view.findViewById(2131362755)!!
    override fun setText2(value: String?) {
        valueView.setText(value)
    }
    /**
     * Values must be String or null, or a ClassCastException is thrown. A null value reaches
     * setText, which a TextView shows as empty.
     */
    override fun setValue(value: Any?) {
        this.setText2(value as String?)
    }
    override fun setVisible(visible: Boolean) {
        // 4 is INVISIBLE, so the field keeps its layout space when hidden.
        val flag = if (visible) 0 else 4
        this.view.setVisibility(flag)
    }
}
