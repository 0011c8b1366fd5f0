/*
 * TextValueView for the main activity header. The header view is clipped to its outline, and text
 * goes to a separate header text child that is found once in the constructor.
 */
package app.passenger.ui;

import app.widget.TextValueView;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;

public final class MainActivityHeaderHolder extends TextValueView {
    public final TextView headerText;

    public MainActivityHeaderHolder(PassengerMainActivity passengerMainActivity) {
        super(passengerMainActivity, R.id.activity_main_header);
        // The child lookup and the outline clipping both run only once, at construction.
        this.headerText = (TextView) passengerMainActivity.findViewById(R.id.activity_main_header_text);
        ((ConstraintLayout) this.view).setClipToOutline(true);
    }

    @Override
    public final void setText(String str) {
        if (str != null) { // none given (the header's binding pushes its unset text as it attaches): the layout's word stays
            this.headerText.setText(str);
        }
    }

    @Override
    public final void setValue(Object obj) {
        // A non-String value throws on the cast; null keeps the current text.
        setText((String) obj);
    }
}
