/*
 * A state that offers to resend the code. Entering it notifies SHOW_NO_CODE. stop asks the
 * subclass's CodeRequester to resend to the presenter's destination, then sets the screen message
 * for the subclass's message type.
 */
package app.login.verification;

import app.core2.TaggedWrapper;
import app.verification.model.MessageInfo;
import app.verification.model.PhoneVerificationEvent;

public abstract class ResendCodeBase extends TaggedWrapper {
    public final VerificationPresenter presenter;

    public ResendCodeBase(VerificationPresenter presenter) {
        super(presenter, 20);
        this.presenter = presenter;
    }

    public abstract int getMessageType();

    public abstract CodeRequester getCodeRequester();

    @Override
    public void stop() {
        // The resend comes before the message update. Depending on the requester's resendEnabled,
        // resendCode either sends at once or first requests a token.
        this.getCodeRequester().resendCode(this.presenter.destination);
        this.presenter.sendEvent(PhoneVerificationEvent.SET_MESSAGE, new MessageInfo(this.getMessageType(), this.presenter.codeLength, this.presenter.getRegion(), null));
    }

    @Override
    public final void finish() {
        PhoneVerificationEvent event = PhoneVerificationEvent.SHOW_NO_CODE;
        this.presenter.notifyEvent(event);
    }
}
