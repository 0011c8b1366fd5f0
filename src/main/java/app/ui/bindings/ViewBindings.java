package app.ui.bindings;

import android.app.Activity;

import app.widget.TextViewWidget;

import com.lanviren.taxi.passenger.R;

import java.util.function.Function;

/**
 * Finds the views of a payment method's instruction screen (TopUpFeature variant 3) in its host
 * activity, picked by kind: 18 the title, 19 the instruction text.
 */
public final class ViewBindings implements Function {
    public final int kind;

    public ViewBindings(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object host) {
        Activity activity = (Activity) host;
        switch (this.kind) {
            case 18:
                return new TextViewWidget(activity, R.id.title);
            default:
                return new TextViewWidget(activity, R.id.instructions);
        }
    }
}
