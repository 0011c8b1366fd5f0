/*
 * Drives the code-verification step for changing the account's email address. It reports
 * ContactType.EMAIL, uses the code length it was given, and shows the new address through a
 * SET_MESSAGE event. A VerificationRequester is built on this step and registered as a listener in
 * the constructor, and clearDisposables tears it down together with the parent's subscriptions.
 * The final profile result is turned into a call on the owning UserInfoPresenter: the success
 * ordinal applies the pending change, and ordinals 1 to 19 report a failure.
 */
package app.checkout;

import app.booking2.UserInfoPresenter;
import app.notify.ViewContext;
import app.core2.TaggedWrapper;
import app.rx.DisposableUtils;
import app.login.verification.CodeRequester;
import app.login.verification.NamedValue;
import app.login.verification.PhoneVerificationStep;
import app.login.verification.ResendAfterDelayState;
import app.login.verification.ResendCodeState;
import app.login.verification.VerificationRequester;
import app.observers.TransitionType;
import app.payment3.AccountInfo;
import app.payment3.AuthenticationPasswordResponse;
import app.payment3.ContactType;
import app.payment3.ProfileError;
import app.verification.model.MessageInfo;
import app.verification.model.PhoneVerificationEvent;
import app.verification.model.PhoneVerificationEventWrapper;

import java.util.List;

public final class ChangeEmailStep extends PhoneVerificationStep {

	public final UserInfoPresenter owner;
	public final int stepId;
	public final VerificationRequester emailHelper;

    public ChangeEmailStep(UserInfoPresenter presenter, ViewContext context, NamedValue contact, AuthenticationPasswordResponse response, TransitionType openTransition, TransitionType closeTransition, int codeLength) {
        super(context, contact, response, openTransition, closeTransition, "change_email");
        // The requester takes this step and the processor's feature flags. It is also added as a
        // listener below, so it receives the step's events for as long as the step lives.
        this.emailHelper = new VerificationRequester(this, this.processor.getFeatureFlags(), 0);
        this.owner = presenter;
        // Despite its name, this field stores the code length passed in, and getCodeLength returns
        // it unchanged.
        this.stepId = codeLength;

        addListener(this.emailHelper);
    }

    @Override // app.login.verification.PhoneVerificationStep
    public final void clearDisposables() {
        super.clearDisposables();
        CodeRequester requester = this.emailHelper;
        // This stops any code request still in flight. The disposed flag then marks the requester
        // as finished, so nothing is left running after the step is cleared.
        DisposableUtils.dispose(requester.codeSubscription);
        requester.disposed = true;
    }

    @Override // app.login.verification.PhoneVerificationStep
    public final int getCodeLength() {
        return this.stepId;
    }

    @Override // app.login.verification.PhoneVerificationStep
    public final TaggedWrapper createInitialState(long j, List list) {
        // The remaining wait is the resend deadline minus the current clock. For example, a
        // deadline of 5000 at time 3000 leaves 2000, so the delayed-resend state is used. A
        // deadline of 1000 at time 3000 gives -2000, which falls through to the immediate resend
        // state.
        long timestamp = j - clock.now();
        // A non-positive deadline also picks the delayed state, as does any positive remaining
        // wait.
        if (j <= 0 || (timestamp > 0 && timestamp > 0)) {
            return new ResendAfterDelayState(this, j, 2);
        }
        return new ResendCodeState(this, 2);
    }

    @Override // app.login.verification.PhoneVerificationStep
    public final void updateMessage() {
        // The message carries the target contact's value, so the screen text names the address the
        // code was sent to.
        emit(new PhoneVerificationEventWrapper(PhoneVerificationEvent.SET_MESSAGE, new MessageInfo(3, -1, null, this.target.value)));
    }

    @Override // app.login.verification.PhoneVerificationStep
    public final ContactType getContactType() {
        return ContactType.EMAIL;
    }

    @Override // app.login.verification.PhoneVerificationStep
    public final Boolean handleResult(Object state) {
        ProfileError Result = (ProfileError) state;

        UserInfoPresenter info = (UserInfoPresenter) this.owner;
        Boolean ret = Boolean.FALSE;
        // Ordinal 0 is the success case and the only path that returns TRUE. Ordinals 1 to 19 hand
        // the error to the presenter and return FALSE. Any other ordinal returns FALSE without
        // notifying the presenter.
        switch (Result.ordinal()) {
            case 0:
                // If account details were also edited, the pending name and image are pushed
                // through updateAccount. Otherwise the presenter goes on to applyReferralCode.
                if (info.accountChanged) {
                    AccountInfo contactInfo = info.pendingAccount;
                    info.updateAccount(contactInfo.fullName, contactInfo.imageUrl);
                } else {
                    info.applyReferralCode();
                }
                ret = Boolean.TRUE;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                info.onUpdateFailed(Result);
            default:
        }

        return ret;
    }
}
