/*
 * Function0 that builds a widget for a button by switching_field. 1 wraps the button itself in a
 * ButtonSelectionHolder, while 0 and every other value wrap its cpt_button_text child in a
 * TextViewWidget.
 */
package app.passenger.ui;

import app.widget.TextViewWidget;

import kotlin.jvm.internal.Lambda;

import android.widget.Button;
import android.widget.TextView;

import com.lanviren.taxi.passenger.R;

import kotlin.jvm.functions.Function0;

public final class ButtonViewsFactory extends Lambda implements Function0 {
    public final int switching_field;
    public final Button button;

    public ButtonViewsFactory(Button button2, int i) {
        super(0);
        this.switching_field = i;
        this.button = button2;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // findViewById runs on each invoke, so every call looks the child up again.
                return new TextViewWidget((TextView) this.button.findViewById(R.id.cpt_button_text));
            case 1:
                return new ButtonSelectionHolder(this.button);
            default:
                return new TextViewWidget((TextView) this.button.findViewById(R.id.cpt_button_text));
        }
    }
}
