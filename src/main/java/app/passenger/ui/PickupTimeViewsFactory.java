/*
 * Each invoke builds either a new widget bound to the pickup time activity by view id or a new
 * TimePickerDialog for the activity. Nothing is cached, so a caller must keep the first result if
 * it needs one instance.
 */
package app.passenger.ui;

import app.ui.picker.TimePickerDialog;
import app.widget.TextValueView;
import app.widget.TextViewWidget;
import app.widget.ViewWidget;

import kotlin.jvm.internal.Lambda;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerPickupTimeActivity;

import kotlin.jvm.functions.Function0;

/**
 * Lazy view factory; switching_field values 0 to 4 and 6 to 14 pick widgets (10 to 14 the
 * pre-order texts: toolbar, title, subtitle, action, local time hint, on the views the preorder
 * screen sets them on: the navigation bar's title, the title, subtitle, action and hint) and any
 * other value builds the time picker dialog.
 */
public final class PickupTimeViewsFactory extends Lambda implements Function0 {
    public final int switching_field;
    public final PassengerPickupTimeActivity activity;

    public PickupTimeViewsFactory(PassengerPickupTimeActivity passengerPickupTimeActivity, int i) {
        super(0);
        this.switching_field = i;
        this.activity = passengerPickupTimeActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return new TextViewWidget(this.activity, R.id.activity_pickup_time_options);
            case 1:
                return new TextValueView(this.activity, R.id.activity_pickup_time_mode);
            case 2:
                return new TextValueView(this.activity, R.id.activity_pickup_time_date);
            case 3:
                return new TextViewWidget(this.activity, R.id.activity_pickup_time_time);
            case 4:
                return new TextValueView(this.activity, R.id.activity_pickup_time_description);
            // Value 5 has no case and falls through to the default, so it builds the time picker
            // dialog rather than a widget.
            case 6:
                return new ViewWidget(this.activity, R.id.activity_pickup_time_date_button);
            case 7:
                return new ViewWidget(this.activity, R.id.activity_pickup_time_time_button);
            case 8:
                // Cases 8 and 11 bind the same title view, and cases 9 and 12 the same subtitle
                // view; each call still returns a separate widget object.
                return new TextViewWidget(this.activity, R.id.activity_pickup_time_title);
            case 9:
                return new TextViewWidget(this.activity, R.id.activity_pickup_time_subtitle);
            case 10:
                return new TextViewWidget(this.activity, R.id.navigation_title);
            case 11:
                return new TextViewWidget(this.activity, R.id.activity_pickup_time_title);
            case 12:
                return new TextViewWidget(this.activity, R.id.activity_pickup_time_subtitle);
            case 13:
                return new TextViewWidget(this.activity, R.id.activity_pickup_time_action);
            case 14:
                return new TextViewWidget(this.activity, R.id.activity_pickup_time_hint);
            default:
                // Negative values and values above 14 also land here, and each call makes a new
                // dialog.
                return new TimePickerDialog(this.activity);
        }
    }
}
