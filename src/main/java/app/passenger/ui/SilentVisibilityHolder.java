/*
 * ViewField that ignores setVisible, so the view keeps its current visibility whatever callers
 * pass.
 */
package app.passenger.ui;

import app.widget.ViewField;

import android.app.Activity;

public final class SilentVisibilityHolder extends ViewField {
    public SilentVisibilityHolder(Activity activity, int i) {
        super(activity, i);
    }

    @Override
    public final void setVisible(boolean z) {
    }
}
