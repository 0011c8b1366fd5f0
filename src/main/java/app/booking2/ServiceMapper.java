/*
 * Maps a delivery record to the coupon service's applyCoupon call for the checkout presenter's
 * current order. Kind 0 returns that call's result unchanged. Any other kind also shows the
 * coupon-adding state on subscription through CouponListConsumer kind 2, and runs HideCouponAction
 * kind 1 when the stream ends or is disposed.
 */
package app.booking2;

import io.reactivex.rxjava3.functions.Function;

import coupons.CouponService;
import app.delivery.DeliveryRecord;
import app.trips.Order;

public final class ServiceMapper implements Function {
    public final int type;
    public final CheckoutPresenter target;

    public ServiceMapper(CheckoutPresenter checkoutPresenter, int type) {
        this.type = type;
        this.target = checkoutPresenter;
    }

    @Override
    public final Object apply(Object p0) {
        switch (this.type) {
            case 0:
                CheckoutPresenter presenter = this.target;
                // sessionHolder and order are cast and read on each call, so the values current at
                // mapping time are used, not those at construction.
                return ((CouponService) presenter.sessionHolder).applyCoupon((Order) presenter.order, (DeliveryRecord) p0);
            default:
                CheckoutPresenter couponPresenter = this.target;
                return ((CouponService) couponPresenter.sessionHolder).applyCoupon((Order) couponPresenter.order, (DeliveryRecord) p0)
                        .doOnSubscribe(new CouponListConsumer(couponPresenter, 2)).doFinally(new HideCouponAction(couponPresenter, 1));
        }
    }
}
