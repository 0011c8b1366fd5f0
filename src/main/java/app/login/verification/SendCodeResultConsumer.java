/*
 * Runs side effects for a VerificationCodeHandler's send-code chain, chosen by mode. Mode 1 shows
 * progress, mode 2 logs a failure, mode 0 records an analytics event for the request, and any
 * other mode dispatches ErrorInfo(10).
 */
package app.login.verification;

import io.reactivex.rxjava3.functions.Consumer;

import contact.CodeRequest;
import errors.ErrorInfo;
import analytics2.Analytics;
import app.analytics.params.StringParam;
import app.checkout.BasePresenter;
import app.checkout.VerificationCodeHandler;
import app.support.RegionPhoneCode;
import app.verification.model.PhoneServiceEvent;
import messages.MessageBuilder;

public final class SendCodeResultConsumer implements Consumer {

    public final int mode;
    public final VerificationCodeHandler presenter;

    public SendCodeResultConsumer(VerificationCodeHandler presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

        @Override
        public final void accept(Object param) {
            switch (this.mode) {
                case 1:
                    ((SignupPresenter) presenter.controller).setProgressVisible(true);
                    return;

                case 2: {
                    Throwable error = (Throwable) param;
                    ((SignupPresenter) presenter.controller).log.logError("Error on sendCodeRequest", error);
                    return;
                }
                case 0: {
                    CodeRequest request = (CodeRequest) param;
                    // The channel comes from the presenter's accountSelection. The region prefix
                    // comes from formState.factory and is null when no region is set.
                    SignupPresenter controller = (SignupPresenter) this.presenter.controller;
                    RegionPhoneCode factory = (RegionPhoneCode) controller.formState.factory;
                    String prefix = factory != null ? factory.region : null;
                    int ordinal = controller.accountSelection.channel.ordinal();
                    int channel;
                    // This is the same mapping as SmsCodeOnLoginController.getCodeLength. Ordinal
                    // 0 gives 1 and tracks Phone_SMSCodeRequest, and ordinal 3 gives 2 and tracks
                    // MissedCall_Requested. Any other ordinal throws IllegalArgumentException
                    // before anything is tracked.
                    switch (ordinal) {
                        case 0:
                            channel = 1;
                            break;

                        case 3:
                            channel = 2;
                            break;

                        default:
                            throw new IllegalArgumentException("Wrong type of ContactChannel");
                    }

                    if (MessageBuilder.matches(channel, 1)) {
                        Analytics.trackTimedEvent("Phone_SMSCodeRequest", new StringParam(prefix, 5));
                    } else if (MessageBuilder.matches(channel, 2)) {
                        Analytics.trackTimedEvent("MissedCall_Requested", new StringParam(prefix, 7));
                    }

                    return;
                }
                default:
                    Throwable error = (Throwable) param;
                    BasePresenter service = (SignupPresenter) this.presenter.controller;
                    service.getClass();
                    service.dispatch(PhoneServiceEvent.SHOW_VERIFICATION_ERROR, new ErrorInfo(10));
            }
        }

}
