/*
 * Function0 that builds one widget of the edit waypoints screen. 0 gives the notes text field, 1 a
 * DialogHolder for the cancel waypoint dialog, and any other value, negative ones included, gives
 * the phone number text field. Nothing is cached between calls.
 */
package app.passenger.ui;

import app.ui.picker.DialogHolder;
import app.spans.SpanTarget;
import app.widget.TextFieldWidget;

import kotlin.jvm.internal.Lambda;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity;

import kotlin.jvm.functions.Function0;

public final class EditWaypointsViewsFactory extends Lambda implements Function0 {
    public final int switching_field;
    public final PassengerEditWaypointsActivity activity;

    public EditWaypointsViewsFactory(PassengerEditWaypointsActivity passengerEditWaypointsActivity, int i) {
        super(0);
        this.switching_field = i;
        this.activity = passengerEditWaypointsActivity;
    }

    @Override
    public final Object invoke() {
        PassengerEditWaypointsActivity passengerEditWaypointsActivity = this.activity;
        int i = this.switching_field;
        if (i == 0) {
            return new TextFieldWidget(passengerEditWaypointsActivity, R.id.activity_edit_waypoints_notes);
        }
        if (i == 1) {
            // Each call builds a new SpanTarget(9) for the dialog holder, so no instance is shared
            // between the dialogs it returns.
            return new DialogHolder(passengerEditWaypointsActivity, R.id.activity_edit_waypoints_cancel_waypoint, new SpanTarget(9), true);
        }
        return new TextFieldWidget(passengerEditWaypointsActivity, R.id.activity_edit_waypoints_phone_number);
    }
}
