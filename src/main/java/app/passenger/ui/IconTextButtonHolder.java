/*
 * TextValueView whose text handling depends on mode. Modes 0 and 1 write text straight to the
 * IconTextButton, while any other mode, including the fixed 2 set by the activity constructor,
 * uses the parent's handling.
 */
package app.passenger.ui;

import app.widget.TextValueView;

import android.app.Activity;
import android.view.View;

import com.lanviren.taxi.design.customviews.IconTextButton;

public final class IconTextButtonHolder extends TextValueView {
    public final int mode;

    public IconTextButtonHolder(Activity activity, int i) {
        super(activity, i);
        this.mode = 2;
    }

    @Override
    public void setText(String str) {
        switch (this.mode) {
            case 0:
            case 1:
                ((IconTextButton) this.view).setText(str);
                return;
            default:
                super.setText(str);
                return;
        }
    }

    @Override
    public void setValue(Object obj) {
        switch (this.mode) {
            case 0:
            case 1:
                // Goes through this class's setText so the IconTextButton gets the string; a
                // non-String value throws on the cast.
                setText((String) obj);
                return;
            default:
                super.setValue(obj);
                return;
        }
    }

    public IconTextButtonHolder(View view, int i, int i2) {
        super(view, i, 0);
        this.mode = i2;
    }
}
