package app.cancellation;

import app.coupons.CouponDetails;
import app.presenter.state.CancelledOrderInfo;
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
     * The trip screen's notice (NOTIFY_ORDER_CANCELLED): the cancellation's comment; OK sends
     * handled, a second button sends recreate to place the order again.
     */
    public static SimpleRequest build(RideSession city, CancelledOrderInfo info, TripActionMessage handled, TripActionMessage recreate) {
        CouponDetails texts = city.resolveRideType(null);
        SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
        builder.title = texts.orderCancelledTitle();
        builder.label = info.comment;
        builder.setMainAction(() -> handled, city.strings().okText());
        builder.addSecondaryAction(() -> recreate, texts.recreateOrderText());
        return builder.build();
    }
}
