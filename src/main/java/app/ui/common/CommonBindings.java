package app.ui.common;

import android.app.Activity;

import app.widget.ButtonWidget;
import app.widget.CodeEditBinding;
import app.widget.TextViewWidget;

import com.lanviren.taxi.passenger.R;

import java.util.function.Function;

/**
 * Finds the views of the code verification screen (TopUpFeature variant 0) in its host activity,
 * picked by kind: 14 the message above the code, 15 the code entry, 16 the hint under it (the
 * resend hint) and 17 the confirm button.
 */
public final class CommonBindings implements Function {
    public final int kind;

    public CommonBindings(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object host) {
        Activity activity = (Activity) host;
        switch (this.kind) {
            case 14:
                return new TextViewWidget(activity, R.id.code_description);
            case 15:
                return new CodeEditBinding(activity, R.id.code_layout);
            case 16:
                return new TextViewWidget(activity, R.id.resend_description);
            default:
                return new ButtonWidget(activity, R.id.confirm_button);
        }
    }
}
