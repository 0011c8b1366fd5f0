/*
 * TextViewWidget that marks its TextView as selected after each showText and routes setValue
 * through showText with a String cast.
 */
package app.passenger.ui;

import app.widget.TextViewWidget;

import android.app.Activity;
import android.widget.TextView;

public final class SelectedTextHolder extends TextViewWidget {
    public SelectedTextHolder(Activity activity, int i) {
        super(activity, i);
    }

    @Override
    public final void showText(String str) {
        super.showText(str);
        ((TextView) this.view).setSelected(true);
    }

    @Override
    public final void setValue(Object obj) {
        showText((String) obj);
    }
}
