/*
 * Shows a string in an HtmlTextView: setValue casts the value to String and routes it through
 * showText, which calls the view's setText.
 */
package app.widget;

import android.app.Activity;

import com.lanviren.taxi.design.customviews.HtmlTextView;

public final class HtmlTextBinding extends TextViewWidget {
    public HtmlTextBinding(Activity activity, int viewId) {
        super(activity, viewId);
    }

    @Override
    public void setValue(Object value) {
        showText((String) value);
    }

    @Override
    public void showText(String text) {
        ((HtmlTextView) this.view).setText(text);
    }
}
