package app.recaptcha;

import android.app.Activity;

import app.widget.TextValueView;

/**
 * A button of the sign-in status page (SignInViewFactory index 4), found by id in the activity:
 * its text is set and its clicks posted as for any text button.
 */
public final class BoundControl extends TextValueView {
    public BoundControl(Activity activity, int viewId) {
        super(activity, viewId);
    }
}
