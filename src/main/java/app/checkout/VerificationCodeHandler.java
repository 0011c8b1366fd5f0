package app.checkout;

import app.booking2.UserInfoPresenter;
import app.feed.DeferredResultSupplier;
import app.payment3.ContactType;
import app.payment3.DeliveryChannel;
import app.login.verification.CodeRequester;
import app.login.verification.SendCodeFunction;
import app.login.verification.SendCodeResultConsumer;
import app.login.verification.SignupPresenter;
import app.login.verification.VerificationAction;
import app.provider.ReCaptchaV3Client;

import io.reactivex.rxjava3.core.Maybe;

/**
 * The code requester of a screen that verifies a phone number or e-mail: kind 0 for the profile
 * screen (UserInfoPresenter), kind 1 for sign-up (SignupPresenter). The screen is kept under the
 * names its helpers read.
 */
public final class VerificationCodeHandler extends CodeRequester {
    public final int kind;
    public final Object controller;
    public final Object presenter;
    public final Object view;

    public VerificationCodeHandler(Object screen, ReCaptchaV3Client sessionFlow, int kind) {
        super(sessionFlow);
        this.kind = kind;
        this.controller = screen;
        this.presenter = screen;
        this.view = screen;
    }

    /** Sign-up asks for a code; the reason tags the request and its resends. */
    public final void requestCode(String reason) {
        resendCode(reason);
    }

    /** The profile screen asks for a code before it saves a changed phone number or e-mail. */
    public final void startVerification(String reason) {
        resendCode(reason);
    }

    @Override
    public final void setLoading(boolean loading) {
        switch (kind) {
            case 0:
                ((UserInfoPresenter) view).setBusy(loading);
                return;
            case 1:
                ((SignupPresenter) controller).setProgressVisible(loading);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    /**
     * Sends the sign-up screen's code request for the typed number (looked up once per number);
     * when the sending fails and the request has a parent, the parent is tried in its place.
     */
    public final Maybe fetchCode(String code) {
        return Maybe.defer(new DeferredResultSupplier(controller, 2))
                .doOnSuccess(new SendCodeResultConsumer(this, 0))
                .flatMap(request -> ((Maybe) new SendCodeFunction(this, code, 0).apply(request))
                        .onErrorResumeNext(new SendCodeFunction(this, code, 1)));
    }

    @Override
    public final Maybe createCodeRequest(String token) {
        switch (kind) {
            case 0: {
                // The changed contact is sent by the signed-in session (a code by SMS for a phone
                // number, by e-mail else); its answer goes with the channel to the screen's result
                // consumer, which opens the code step.
                UserInfoPresenter screen = (UserInfoPresenter) controller;
                DeliveryChannel channel = screen.pendingContact.type == ContactType.PHONE ? DeliveryChannel.SERVER_SMS : DeliveryChannel.EMAIL;
                return screen.session().cancelConfirmSignUp(screen.pendingContact.value, channel, token)
                        .doOnSuccess(response -> screen.resultConsumer.accept(response, channel))
                        .doOnSubscribe(d -> setLoading(true))
                        .doFinally(new DismissAction(this, 0));
            }
            case 1:
                // Progress shows while the request runs; the answer goes to the screen's login
                // handler (it opens the code step); errors are logged before they reach the
                // requester's error consumer.
                return fetchCode(token)
                        .doOnSuccess(((SignupPresenter) controller).loginResultConsumer)
                        .doOnSubscribe(new SendCodeResultConsumer(this, 1))
                        .doOnError(new SendCodeResultConsumer(this, 2))
                        .doFinally(new VerificationAction(this, 1));
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    @Override
    public final void onCodeError(int errorCode) {
        switch (kind) {
            case 1:
                if (errorCode != 0) {
                    new SendCodeResultConsumer(this, 3).accept(null);
                }
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
