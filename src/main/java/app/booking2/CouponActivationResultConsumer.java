/*
 * Reacts to results in the coupon activation flow. The kind number given at construction picks
 * which of five callbacks accept runs for the owning presenter. Kind 0 stores a created wallet's
 * id or reports the setup error, and kind 1 records whether a referral code was accepted. Kind 2
 * shows progress when a request is subscribed, kind 3 closes the presenter, and every other kind
 * reports a failed coupon top-up; ResultMapper uses kind 4 for that.
 */
package app.booking2;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import analytics2.Analytics;
import app.reset.SharedInstance;
import app.messages.CodeActivationResult;
import app.messages.JoinReferralResponse;
import app.messages.WalletOperationResponse;
import app.payment3.EntityId;
import app.checkout.Navigator;
import app.presenter.state.CouponStatus;

public final class CouponActivationResultConsumer implements Consumer<Object> {
    /**
     * Fixed per instance; values outside 0 to 3 all take the default branch, so the cast there
     * expects a JoinReferralResponse.
     */
    public final int kind;
    public final CouponActivationPresenter owner;

    public CouponActivationResultConsumer(CouponActivationPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch(this.kind) {
            case 0:
                {
                    WalletOperationResponse response = (WalletOperationResponse)obj;
                    CouponActivationPresenter presenter = this.owner;
                    presenter.getClass();
                    // Only a successful reply changes the repository; a failure leaves the
                    // merchant as it was and is both tracked and sent to the view.
                    if(response.success) {
                        EntityId walletId = response.walletId;
                        presenter.couponRepository.merchant = walletId;
                    }
                    else {
                        Analytics.trackBare("Wallet_SetupError");
                        presenter.sendEvent(CouponStatus.NOTIFY_ERROR_ON_CREATE_WALLET);
                    }

                    return;
                }
            case 1:
                {
                    JoinReferralResponse response = (JoinReferralResponse)obj;
                    CouponActivationPresenter presenter = this.owner;
                    presenter.getClass();
                    // Any result other than SUCCEEDED leaves the activation flag false.
                    presenter.activationFlag = response.result == CodeActivationResult.SUCCEEDED;
                    return;
                }
            case 2:
                {
                    Disposable disposable = (Disposable)obj;
                    // The Disposable arrives at subscription time, so progress shows as soon as
                    // the request starts; the value itself is not used.
                    CouponStatus status = CouponStatus.SHOW_PROGRESS;
                    Boolean flag = Boolean.TRUE;
                    this.owner.sendAction(status, flag);
                    return;
                }
            case 3:
                {
                    SharedInstance unit = (SharedInstance)obj;
                    this.owner.close();
                    return;
                }
            default:
                {
                    JoinReferralResponse response = (JoinReferralResponse)obj;
                    Navigator presenter = this.owner;
                    presenter.getClass();
                    CodeActivationResult result = response.result;
                    // A SUCCEEDED result passes silently; any other result goes to the view as the
                    // payload of the error action.
                    if(result != CodeActivationResult.SUCCEEDED) {
                        presenter.sendAction(CouponStatus.SHOW_ERROR_ON_TOP_UP, result);
                    }

                    return;
                }
        }
    }
}
