/*
 * One resend state per kind. Kind 0 uses the call requester with message type 2, kind 1 uses the
 * SMS requester with type 1, and any other kind uses the ChangeEmailStep's email helper with type
 * 3.
 */
package app.login.verification;

import analytics.EventConsumer;
import analytics2.Analytics;
import app.checkout.ChangeEmailStep;

public final class ResendCodeState extends ResendCodeBase {
    public final int kind2;
    public final VerificationPresenter presenter3;

    public ResendCodeState(VerificationPresenter presenter, int kind) {
        super(presenter);
        this.kind2 = kind;
        this.presenter3 = presenter;
    }

    @Override
    public final int getMessageType() {
        switch (this.kind2) {
            case 0:
                return 2;
            case 1:
                return 1;
            default:
                return 3;
        }
    }

    @Override
    public final CodeRequester getCodeRequester() {
        switch (this.kind2) {
            case 0:
                return this.presenter3.callRequester;
            case 1:
                return this.presenter3.smsRequester;
            default:
                // For kinds other than 0 and 1, the presenter must be a ChangeEmailStep, or the
                // cast fails.
                return ((ChangeEmailStep) this.presenter3).emailHelper;
        }
    }

    @Override
    public void stop() {
        // Kinds 0 and 1 record a timed analytics event and increment a counter on Analytics before
        // resending. Other kinds only resend.
        switch (this.kind2) {
            case 0:
                Analytics.trackTimedEvent("MissedCall_CallAgain", new EventConsumer(17));
                ++Analytics.eventIndex;
                super.stop();
                break;
            case 1:
                Analytics.trackTimedEvent("SMSCode_RequestNewBySMS", new EventConsumer(18));
                ++Analytics.sessionIndex;
                super.stop();
                break;
            default:
                super.stop();
        }

    }
}
