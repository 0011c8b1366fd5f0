package app.recaptcha;

import app.widget.TextViewWidget;

import android.app.Activity;

/**
 * The text widget of a screen's title (the wallet screen's part 3), found by id in the activity.
 */
public final class RecaptchaTextField extends TextViewWidget {
    public RecaptchaTextField(Activity activity, int viewId) {
        super(activity, viewId);
    }
}
