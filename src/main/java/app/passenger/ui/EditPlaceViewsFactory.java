/*
 * Function0 that builds one widget of the edit place screen per switching_field value. 0 is the
 * input text view, 1 the entrance field and 2 the floor field; 3 or any other value gives the
 * intercom text view. Each invoke builds a new widget bound to the activity by view id, so a
 * caller that needs one instance must keep the first result.
 */
package app.passenger.ui;

import app.widget.TextFieldWidget;
import app.widget.TextValueView;

import kotlin.jvm.internal.Lambda;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerEditPlaceActivity;

import kotlin.jvm.functions.Function0;

public final class EditPlaceViewsFactory extends Lambda implements Function0 {
    public final int switching_field;
    public final PassengerEditPlaceActivity activity;

    public EditPlaceViewsFactory(PassengerEditPlaceActivity passengerEditPlaceActivity, int i) {
        super(0);
        this.switching_field = i;
        this.activity = passengerEditPlaceActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return new TextValueView(this.activity, R.id.activity_edit_place_input);
            case 1:
                return new TextFieldWidget(this.activity, R.id.activity_edit_place_entrance);
            case 2:
                return new TextFieldWidget(this.activity, R.id.activity_edit_place_floor);
            default:
                return new TextValueView(this.activity, R.id.activity_edit_place_intercom);
        }
    }
}
