/*
 * A note-title widget that makes its button layout visible with it and otherwise GONE, once the
 * base class has updated the title.
 */
package app.passenger.ui

import android.view.View
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity

class TripInfoNoteView(activity: PassengerTripInfoActivity) : TextViewWidget(activity, R.id.note_title) {
    private val title: View = activity.findViewById(R.id.note_btn_layout)!!

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)
        title.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
