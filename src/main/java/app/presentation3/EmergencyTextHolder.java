/*
 * Shows a text value in the emergency screen's info area. The base view with id info is treated as
 * a LinearLayout, and values go to its emergency_info TextView.
 */
package app.presentation3;

import com.lanviren.taxi.passenger.R;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.widget.TextValueView;

import com.lanviren.taxi.android.presentation.EmergencyActivity;

public final class EmergencyTextHolder extends TextValueView {
    public final TextView messageView;

    public EmergencyTextHolder(final EmergencyActivity emergencyActivity) {
        super(emergencyActivity, R.id.info);
        messageView = ((LinearLayout) view).findViewById(R.id.emergency_info);
    }

    @Override
    public final void setText2(final String value) {
        messageView.setText(value);
    }

    @Override
    public final void setValue(final Object value) {
        // Values must be Strings or null; any other type fails the cast.
        setText2((String) value);
    }
}
