package app.cancel;

import app.coupons.CouponDetails;
import app.request.ResolvedRequest;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * Builds the progress dialog a trip screen shows while its request runs: the trip texts' loading
 * text, no buttons and no close action. Kind 0 is the cancel screen's, kind 1 the payment
 * screen's; both show the same dialog.
 */
public final class CheckoutCallback implements Supplier {
    public final CouponDetails texts;
    public final int kind;

    public CheckoutCallback(CouponDetails texts, int kind) {
        this.texts = texts;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new ResolvedRequest(null, texts.tripLoadingText(), null, null, new ArrayList(), null);
    }
}
