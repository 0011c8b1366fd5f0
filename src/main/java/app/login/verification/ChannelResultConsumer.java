/*
 * An Rx consumer that ChannelCodeRequester uses in two roles, chosen by kind. The owner gives it
 * access to the presenter.
 */
package app.login.verification;

import app.checkout.Navigator;
import app.errors.ErrorMessage;
import app.verification.model.PhoneVerificationEvent;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * kind 0 runs on subscribe and enables code entry; any other kind handles an error, shown only
 * while the presenter has not finished.
 */
public final class ChannelResultConsumer implements Consumer {
    public final int kind;
    public final ChannelCodeRequester owner;

    public ChannelResultConsumer(ChannelCodeRequester owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                Disposable disposable = (Disposable) object;
                ChannelCodeRequester requester = this.owner;
                // The Disposable is not used. Only the fact of subscription matters here, and it
                // passes true to the presenter's current state through notifyCodeComplete.
                requester.presenter.notifyCodeComplete(true);
                return;
            default:
                Throwable throwable = (Throwable) object;
                Navigator navigator = this.owner.presenter;
                // After the presenter has finished, errors are dropped instead of being sent as
                // error message 10.
                if (!navigator.finished) {
                    navigator.sendEvent(PhoneVerificationEvent.SHOW_VERIFICATION_ERROR, new ErrorMessage(10));
                }
        }

    }
}
