/*
 * Final BasePickerDialog subclass that passes its activity and int straight to the parent
 * constructor.
 */
package app.passenger.ui;

import app.ui.picker.BasePickerDialog;

import android.app.Activity;

public final class ActivityContentHolder extends BasePickerDialog {
    public ActivityContentHolder(Activity activity, int i) {
        super(activity, i);
    }
}
