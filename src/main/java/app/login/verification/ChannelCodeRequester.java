/*
 * Turns a channel-specific code request into one the verification presenter tracks. Subclasses
 * supply requestCodeFromChannel, and createCodeRequest wraps it with a subscribe hook, a finally
 * action and schedulers, then shares it. It subscribes the presenter's success handler and an
 * error consumer, and returns the same shared Maybe. onCodeError maps nonzero error codes to a
 * verification error event on the presenter.
 */
package app.login.verification;

import app.authentication.DeferredTaskAction;
import app.checkout.Navigator;
import app.errors.ErrorMessage;
import app.provider.ReCaptchaV3Client;
import app.rx.DisposableUtils;
import messages.MessageBuilder;
import app.verification.model.PhoneVerificationEvent;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoFinally;
import io.reactivex.rxjava3.internal.operators.maybe.MaybePeek;

public abstract class ChannelCodeRequester extends CodeRequester {
    public final VerificationPresenter presenter;

    public ChannelCodeRequester(VerificationPresenter presenter, ReCaptchaV3Client sessionFlow) {
        super(sessionFlow);
        this.presenter = presenter;
    }

    @Override
    public final void onCodeError(int errorCode) {
        // An error code of 0 sends nothing. For any other code, MessageBuilder.toIndex picks
        // between two messages: a nonzero index sends error message 11, and an index of zero sends
        // error message 12.
        if (errorCode != 0) {
            int code = MessageBuilder.toIndex(errorCode);
            PhoneVerificationEvent event = PhoneVerificationEvent.SHOW_VERIFICATION_ERROR;
            Navigator navigator = this.presenter;
            if (code != 0) {
                navigator.sendEvent(event, new ErrorMessage(11));
            } else {
                navigator.sendEvent(event, new ErrorMessage(12));
            }
        }
    }

    @Override
    public final Maybe createCodeRequest(String token) {
        Maybe maybe = this.requestCodeFromChannel(token);
        ChannelResultConsumer loadingConsumer = new ChannelResultConsumer(this, 0);
        // Only the subscribe callback is set on this MaybePeek, and the other callbacks are
        // no-ops. ChannelResultConsumer kind 0 runs when a subscriber subscribes, which reports
        // code entry as enabled to the presenter's state.
        maybe = new MaybePeek(maybe, loadingConsumer, Functions.emptyConsumer(), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
        DeferredTaskAction finishAction = new DeferredTaskAction(this, 11);
        maybe = DisposableUtils.applySchedulers(new MaybeDoFinally(maybe, finishAction));
        // Shared, as the sign-in's own request is: this subscription and the caller's (sendCodeAndSubscribe) send one code.
        maybe = DisposableUtils.share(maybe);

        // The subscription is kept in the presenter's disposables. Success goes to the presenter's
        // successHandler, and errors go to ChannelResultConsumer kind 1.
        this.presenter.disposables.addAll(
                new Disposable[]{maybe.subscribe(this.presenter.successHandler, new ChannelResultConsumer(this, 1))});

        return maybe;
    }

    public abstract Maybe requestCodeFromChannel(String token);
}
