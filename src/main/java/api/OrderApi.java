package api;

import app.messages.UpdateOrderPassengerRequest;
import app.payment3.EntityId;
import app.delivery.DeliveryRecord;
import app.trips.Order;
import app.trips.Session;
import coupons.CouponService;

import io.reactivex.rxjava3.core.Completable;

/**
 * The order requests a passenger sends through the session: the coupon and tip of an order
 * (UpdateOrderPassengerRequest, message 305).
 */
public final class OrderApi implements CouponService {
    public final Session session;

    public OrderApi(Session session) {
        this.session = session;
    }

    /** Sets the order's tip (a share in percent, as Order.tip reads it) together with its coupon. */
    public final Completable updateTip(EntityId orderId, EntityId couponId, double tips) {
        UpdateOrderPassengerRequest request = new UpdateOrderPassengerRequest();
        request.orderId = orderId;
        request.couponId = couponId;
        request.tips = tips;
        return session.sendCompletable(request);
    }

    /**
     * The checkout screen's coupon (CouponService): the same request with the coupon's id, keeping
     * the tip the order already has.
     */
    @Override
    public final Completable applyCoupon(Order order, DeliveryRecord coupon) {
        return updateTip(order.getId(), coupon.id, order.tip());
    }
}
