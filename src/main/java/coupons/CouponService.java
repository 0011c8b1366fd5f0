package coupons;

import app.delivery.DeliveryRecord;
import app.trips.Order;

import io.reactivex.rxjava3.core.Completable;

/**
 * Applies a coupon to an order; completes once the backend has accepted it.
 */
public interface CouponService {
    Completable applyCoupon(Order order, DeliveryRecord coupon);
}
