package app.cancellation;

import app.coupons.CouponDetails;
import app.presenter.state.OrderCancellationInfo;
import app.request.SimpleRequest;
import app.request.SimpleRequestBuilder;
import app.ride.RideSession;
import app.screen3.TripActionMessage;

/**
 * The dialog that tells the passenger the order was cancelled.
 */
public final class CancellationDialogs {
    private CancellationDialogs() {
    }

    /**
     * OK sends handled; when the order may be placed again, a second button sends recreate.
     */
    public static SimpleRequest build(RideSession city, OrderCancellationInfo info, TripActionMessage handled, TripActionMessage recreate) {
        CouponDetails texts = city.resolveRideType(null);
        SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
        builder.title = texts.orderCancelledTitle();
        builder.label = info.reason;
        builder.setMainAction(() -> handled, city.strings().okText());
        if (info.canRecreate) {
            builder.addSecondaryAction(() -> recreate, texts.recreateOrderText());
        }
        return builder.build();
    }
}
