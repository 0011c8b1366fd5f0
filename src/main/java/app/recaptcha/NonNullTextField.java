/*
 * Text widget that ignores null text, so the view keeps what it showed before; setValue expects a
 * String and throws ClassCastException otherwise.
 */
package app.recaptcha;

import app.widget.TextViewWidget;

import android.app.Activity;

public final class NonNullTextField extends TextViewWidget {
    @Override
    public final void showText(String text) {
        if(text != null) {
            super.showText(text);
        }

    }

    @Override
    public final void setValue(Object value) {
        String text = (String)value;
        this.showText(text);
    }

    public NonNullTextField(Activity activity, int viewId) {
        super(activity, viewId);
    }
}
