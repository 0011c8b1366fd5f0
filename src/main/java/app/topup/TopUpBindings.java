package app.topup;

import android.app.Activity;

import app.adapter.SectionAdapterConfig;
import app.payment2.PaymentMethod;
import app.widget.ButtonWidget;

import com.lanviren.taxi.passenger.R;

import java.util.function.Function;

/**
 * The top-up methods screen (TopUpFeature variant 4), picked by kind: 3 to 5 find its back
 * button, close button and method list in the host activity; 6 takes a tapped row's item as the
 * picked top-up method.
 */
public final class TopUpBindings implements Function {
    public final int kind;

    public TopUpBindings(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 3:
                return new ButtonWidget((Activity) value, R.id.navigation_back);
            case 4:
                return new ButtonWidget((Activity) value, R.id.closeButton);
            case 5:
                return new SectionAdapterConfig((Activity) value, R.id.list);
            default:
                return (PaymentMethod) value;
        }
    }
}
