/*
 * Clears CheckoutPresenter's coupon-adding view state by setting SHOW_COUPON_ADDING to false, and
 * both kinds do exactly the same. It is the doFinally step of the coupon request in onEvent, so
 * the state resets whether that request completes, fails or is disposed.
 */
package app.booking2;

import app.presenter.state.CouponState;

import io.reactivex.rxjava3.functions.Action;

public final class HideCouponAction implements Action {
    public final int kind;
    public final CheckoutPresenter presenter;

    public HideCouponAction(CheckoutPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    CouponState state = CouponState.SHOW_COUPON_ADDING;
                    Boolean bool = Boolean.FALSE;
                    this.presenter.setState(state, bool);
                    return;
                }
            default:
                {
                    CouponState state = CouponState.SHOW_COUPON_ADDING;
                    Boolean bool = Boolean.FALSE;
                    this.presenter.setState(state, bool);
                    return;
                }
        }
    }
}
