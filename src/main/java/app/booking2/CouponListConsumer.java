/*
 * Consumes values for the checkout presenter and turns them into coupon view states. Kind 0 takes
 * a key/value pair of coupons and an order, and shows the coupon list with the company id and the
 * payment id. Every other kind ignores its input and shows the coupon-adding state with TRUE.
 */
package app.booking2;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collection;

import app.payment3.Company;
import app.payment3.EntityId;
import app.presenter.state.CouponState;
import app.presenter.state.OrderPoints;
import app.trips.Order;
import app.util4.KeyValueEntry;

public final class CouponListConsumer implements Consumer {
    public final int type;
    public final CheckoutPresenter target;

    public CouponListConsumer(CheckoutPresenter checkoutPresenter, int type) {
        this.type = type;
        target = checkoutPresenter;
    }

    @Override
    public final void accept(Object p0) {
        switch (this.type) {
            case 0:
                KeyValueEntry keyValueEntry = (KeyValueEntry) p0;
                CheckoutPresenter presenter = this.target;
                Collection coupons = (Collection) keyValueEntry.key;
                // The payment id comes from the order in the pair, but the company comes from the
                // presenter's own order field. A null company yields a null company id in
                // OrderPoints.
                EntityId paymentId = ((Order) keyValueEntry.value).paymentId();
                Company company = ((Order) presenter.order).company();
                presenter.setState(CouponState.SHOW_COUPONS, new OrderPoints(coupons, company == null ? null : company.companyId, paymentId));
                return;
            case 1:
                this.target.setState(CouponState.SHOW_COUPON_ADDING, Boolean.TRUE);
                return;
            default:
                this.target.setState(CouponState.SHOW_COUPON_ADDING, Boolean.TRUE);
                return;
        }
    }
}
