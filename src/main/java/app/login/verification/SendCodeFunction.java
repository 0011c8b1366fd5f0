/*
 * Maps values inside a VerificationCodeHandler's code-sending chain, with the mode choosing the
 * job. Mode 0 turns a CodeRequest into a Maybe that sends the code, and when a missed-call warning
 * is needed it first waits for an eventSubject value. Any other mode is an error fallback: it
 * switches the presenter's accountSelection to its parent request and fetches again.
 */
package app.login.verification;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;

import contact.CodeRequest;
import app.checkout.VerificationCodeHandler;
import app.dispatch2.ResultHandler;
import app.factory.ResultMapper;
import app.payment3.DeliveryChannel;
import app.verification.model.PhoneServiceEvent;

public final class SendCodeFunction implements Function {

    public final int mode;
    public final VerificationCodeHandler presenter;
    public final String code;

    public SendCodeFunction(VerificationCodeHandler presenter, String code, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.code = code;
    }

        @Override
        public final Object apply(Object param) {
            switch (this.mode) {
                default: {
                    Throwable error = (Throwable) param;
                    SignupPresenter controller = (SignupPresenter) this.presenter.controller;
                    CodeRequest requester = controller.accountSelection;
                    controller.log.warn("Error on sendCodeRequest", error);
                    CodeRequest parent = requester.parent;
                    // The current target is copied to the parent, so the retry uses the same
                    // address. With a chain from A to parent B, a failure on A retries through B.
                    // A failure with no parent left is passed on as Maybe.error.
                    if (parent != null) {
                        parent.target = requester.target;
                    }

                    Maybe maybe;
                    if (parent != null) {
                        controller.accountSelection = parent;
                        maybe = this.presenter.fetchCode(this.code);
                    } else {
                        maybe = Maybe.error(error);
                    }
                    return maybe;
                }

                case 0: {
                    CodeRequest request = (CodeRequest) param;
                    Completable completable = CompletableEmpty.INSTANCE;
                    this.presenter.getClass();
                    // The warning is shown only when no code is given and the channel is
                    // SERVER_MISSED_CALL. The send then waits for the first eventSubject value,
                    // mapped by ResultMapper(24). If the subject completes empty, firstOrError
                    // fails instead.
                    if (this.code == null) {
                        SignupPresenter controller = (SignupPresenter) this.presenter.controller;
                        if (request.channel == DeliveryChannel.SERVER_MISSED_CALL) {
                            controller.emit(PhoneServiceEvent.SHOW_CALL_WARNING);
                            Single eventSingle = controller.eventSubject.firstOrError();
                            SingleFlatMapCompletable call = new SingleFlatMapCompletable(eventSingle, new ResultMapper(24));
                            completable = call;
                        } else {
                            completable = CompletableEmpty.INSTANCE;
                        }
                    }

                    Maybe sender = (Maybe) request.sender.apply(request.target.getAddress(), request.channel, this.code);
                    ResultHandler view = new ResultHandler(request, 11);
                    // doOnError only reports to the ResultHandler, and the error still reaches the
                    // subscriber. andThen subscribes to the send only after the warning step
                    // completes.
                    Maybe maybe = sender.doOnError(view);
                    return completable.andThen(maybe);
                }
            }
        }

}
