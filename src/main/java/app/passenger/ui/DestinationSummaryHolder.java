/*
 * TextValueView for the order summary destination. Text goes to the activity's destination label,
 * which is found once in the constructor. Each visibility change is also sent to the activity's
 * presenter holder as the SET_DESTINATION button state.
 */
package app.passenger.ui;

import app.widget.TextValueView;

import android.view.View;
import android.widget.TextView;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;

public final class DestinationSummaryHolder extends TextValueView {
    public final PassengerOrderSummaryActivity activity;
    public final TextView label;

    public DestinationSummaryHolder(PassengerOrderSummaryActivity passengerOrderSummaryActivity, View view) {
        super(view);
        this.activity = passengerOrderSummaryActivity;
        this.label = (TextView) passengerOrderSummaryActivity.findViewById(R.id.activity_order_summary_destination);
    }

    @Override
    public final void setText(String str) {
        this.label.setText(str);
    }

    @Override
    public final void setValue(Object obj) {
        // Expects a String; any other type throws ClassCastException in the cast.
        setText((String) obj);
    }

    @Override
    public final void setVisible(boolean z) {
        // The parent's visibility change runs before the presenter holder is told.
        super.setVisible(z);
        PassengerOrderSummaryActivity passengerOrderSummaryActivity = this.activity;
        passengerOrderSummaryActivity.getPresenterHolder().updateButtonState(SummaryAction.SET_DESTINATION, z);
    }
}
