package app.cancel;

import app.coupons.CouponDetails;
import app.request.ResolvedRequest;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * Builds the progress dialog a trip screen shows while its request runs: the trip texts' loading
 * text, no buttons and no close action: the cancel screen's (kind 0).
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
