/*
 * The channel code requester for both SMS and call. Mode 0 sends an authorized request over the
 * server SMS channel with the region's parsed number and the token. Any other mode submits the
 * number through the presenter, and when there is no token, it first shows a call warning and
 * waits for the presenter's next event.
 */
package app.login.verification;

import app.factory.ResultMapper;
import app.payment3.DeliveryChannel;
import app.provider.ReCaptchaV3Client;
import app.verification.model.PhoneVerificationEvent;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;

public final class SmsOrCallCodeRequester extends ChannelCodeRequester {
    public final VerificationPresenter presenter2;
    public final int mode;

    public SmsOrCallCodeRequester(VerificationPresenter presenter, ReCaptchaV3Client sessionFlow, int mode) {
        super(presenter, sessionFlow);
        this.mode = mode;
        this.presenter2 = presenter;
    }

    @Override
    public final Maybe requestCodeFromChannel(String token) {
        Maybe maybe;
        if (this.mode == 0) {
            maybe = this.presenter2.client.profileController.sendAuthorizedRequest(this.presenter2.getRegion().parseNumber(), DeliveryChannel.SERVER_SMS, token);
        } else {
            VerificationPresenter presenter = this.presenter2;
            Completable completable;
            if (token != null) {
                // With a token, the warning is skipped and submission starts as soon as the Maybe
                // is subscribed.
                completable = CompletableEmpty.INSTANCE;
            } else {
                // The warning is sent while the request is being built, before anything has
                // subscribed.
                presenter.notifyEvent(PhoneVerificationEvent.SHOW_CALL_WARNING);

                // firstOrError takes the next value the presenter's subject emits, such as the one
                // sent for action ordinal 1. ResultMapper kind 27 turns it into the completable
                // that gates submission.
                Single single = presenter.eventSubject.firstOrError();
                ResultMapper mapper = new ResultMapper(27);
                completable = new SingleFlatMapCompletable(single, mapper);
            }

            maybe = completable.andThen(presenter.submitCode(presenter.getRegion().parseNumber(), token));
        }

        return maybe;
    }
}
