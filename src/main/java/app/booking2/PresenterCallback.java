/*
 * Handles each stage of the referral join request for ReferralPresenter, with kind picking the
 * branch. Kind 0 runs on subscription and shows progress, kind 1 handles the response, and kind 2
 * logs an error. On success kind 1 starts a follow-up lookup whose result comes back to kind 4 for
 * a coupon or kind 3 for a referral. Those follow-up subscriptions join the presenter's
 * disposables.
 */
package app.booking2;

import app.delivery.DeliveryRecord;
import app.delivery.OrderDetails;
import app.messages.CodeActivationResult;
import app.messages.JoinReferralResponse;
import app.payment3.EntityId;
import app.presenter.state.CloseButtonEvent;
import app.screen.bindings.SubscriptionHolder;
import app.tasks.PlaceCallable;
import app.cache2.KeyedSubjectStore;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable;

public final class PresenterCallback implements Consumer {
    public final int kind;
    public final ReferralPresenter owner;

    public PresenterCallback(ReferralPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object input) {
        ReferralPresenter presenter = this.owner;
        switch (this.kind) {
            case 0:
                Disposable it = (Disposable) input;
                presenter.publish(CloseButtonEvent.SHOW_PROGRESS, Boolean.TRUE);
                return;
            case 1:
                JoinReferralResponse response = (JoinReferralResponse) input;
                CodeActivationResult status = response.status;
                // Only ordinal 0 of CodeActivationResult counts as success; any other status is
                // published to the view as the error.
                if (status.ordinal() == 0) {
                    EntityId couponId = response.couponId;
                    CompositeDisposable disposables = presenter.disposables;
                    // couponId is checked first, so when both ids are set only the coupon lookup
                    // runs.
                    if (couponId != null) {
                        Consumer action = new PresenterCallback(presenter, 4);
                        disposables.addAll(presenter.interactor.findById(couponId).subscribe(action));
                        return;
                    }
                    EntityId entityId = response.referralId;
                    // The referral lookup runs through a MaybeFromCallable over the use case's
                    // subject store, and its result reaches kind 3.
                    if (entityId != null) {
                        KeyedSubjectStore store = ((SubscriptionHolder) presenter.referralUseCase.source).service;
                        PlaceCallable callable = new PlaceCallable(10, store, entityId);
                        Consumer action = new PresenterCallback(presenter, 3);
                        disposables.addAll(new MaybeFromCallable<>(callable).subscribe(action));
                        return;
                    }
                    // A success with neither id only logs a warning and publishes nothing.
                    presenter.logger.warn("Invalid JoinReferralResponse ".concat(String.valueOf(response)));
                    return;
                }
                presenter.publish(CloseButtonEvent.SHOW_ERROR, status);
                return;
            case 2:
                Throwable throwable = (Throwable) input;
                presenter.logger.error("Error on send join referral", throwable);
                return;
            case 3:
                OrderDetails order = (OrderDetails) input;
                presenter.publish(CloseButtonEvent.SHOW_REFERRAL_SUCCEEDED, order);
                return;
            default:
                DeliveryRecord referral = (DeliveryRecord) input;
                // The coupon is kept on the presenter before the success is shown.
                presenter.coupon = referral;
                presenter.publish(CloseButtonEvent.SHOW_COUPON_SUCCEEDED, referral);
                return;
        }
    }
}
