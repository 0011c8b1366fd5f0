/*
 * Final TextViewWidget subclass that passes its activity and int straight to the parent
 * constructor.
 */
package app.passenger.ui;

import app.widget.TextViewWidget;

import android.app.Activity;

public final class ActivityStringHolder extends TextViewWidget {
    public ActivityStringHolder(Activity activity, int i) {
        super(activity, i);
    }
}
