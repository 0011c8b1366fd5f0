/*
 * Maps values in the coupon activation flow of CouponActivationPresenter, with the mode fixed at
 * construction. Mode 0 turns a wallet id into a coupon top-up request sent over the payment event
 * bus. It reports a failed result through CouponActivationResultConsumer kind 4 before
 * IndexPredicate 9 maps the reply to a Maybe. Any other mode turns a referral reply into
 * navigation to a screen built with the reply's amount and the repository's payment type.
 */
package app.booking2;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;

import app.location.ItemStreamBinder;
import app.reset.SharedInstance;
import predicates.IndexPredicate;
import app.websocket2.EventConsumer;
import app.messages.JoinReferralResponse;
import app.messages.WalletCouponTopUpRequest;
import app.payment3.EntityId;
import app.payment3.Money;
import app.factory.CheckoutInteractor;
import app.factory.TripScreenRouter;
import app.dispatch5.PaymentComponents;
import app.checkout.ValueSupplier;
import app.payment2.PaymentMethod;

public final class ResultMapper implements Function {
    public final int mode;
    public final CouponActivationPresenter owner;

    public ResultMapper(CouponActivationPresenter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        switch(this.mode) {
            case 0:
                {
                    EntityId walletId = (EntityId)obj;
                    CouponActivationPresenter presenter = this.owner;
                    // The coupon code is read at apply time, so the value current when the wallet
                    // id arrives is sent.
                    String code = presenter.couponCode;
                    PaymentComponents components = ((ItemStreamBinder)presenter.activationModel.source).hub;
                    components.getClass();
                    WalletCouponTopUpRequest request = new WalletCouponTopUpRequest();
                    request.walletId = walletId;
                    request.code = code;
                    // Both doOnSuccess steps see the reply before flatMapMaybe maps it; a failed
                    // send skips them.
                    return components.eventBus.api.send(request).doOnSuccess(new EventConsumer(8)).doOnSuccess(new CouponActivationResultConsumer(presenter, 4)).flatMapMaybe(new IndexPredicate(9));
                }
            default:
                {
                    JoinReferralResponse response = (JoinReferralResponse)obj;
                    CouponActivationPresenter presenter = this.owner;
                    CheckoutInteractor router = presenter.sessionInfo;
                    Money amount = response.amount;
                    PaymentMethod paymentType = presenter.couponRepository.state;
                    router.getClass();
                    // andThen emits the unit value only after navigation completes, so the result
                    // signals that the screen flow finished; a navigation error passes on instead.
                    return router.navigate(presenter, new ValueSupplier(router, paymentType, amount, 1), new TripScreenRouter(router, 8)).andThen(Maybe.just(SharedInstance.INSTANCE));
                }
        }
    }
}
