/*
 * Drives the code-verification step for changing the account's phone number. It keeps the owning
 * UserInfoPresenter and a code length, and returns that length from getCodeLength. The final
 * ProfileError result is mapped to presenter calls in the same way as the email step, with TRUE
 * only on success.
 */
package app.checkout;

import app.booking2.UserInfoPresenter;
import app.notify.ViewContext;
import app.login.verification.NamedValue;
import app.login.verification.PhoneVerificationStep;
import app.observers.TransitionType;
import app.payment3.AccountInfo;
import app.payment3.AuthenticationPasswordResponse;
import app.payment3.ProfileError;

public final class ChangeNumberStep extends PhoneVerificationStep {

	public final UserInfoPresenter owner;
	/**
	 * Despite its name, this field holds the code length given to the constructor.
	 */
	public final int stepId;

    public ChangeNumberStep(UserInfoPresenter presenter, ViewContext context, NamedValue contact, AuthenticationPasswordResponse response, TransitionType openTransition, TransitionType closeTransition, int codeLength) {
        super(context, contact, response, openTransition, closeTransition, "change_number");
        this.owner = presenter;

        this.stepId = codeLength;
    }

    @Override // app.login.verification.PhoneVerificationStep
    public final int getCodeLength() {
        return this.stepId;
    }

    @Override // app.login.verification.PhoneVerificationStep
    public final Boolean handleResult(Object state) {
        ProfileError Result = (ProfileError) state;

        UserInfoPresenter info = (UserInfoPresenter) this.owner;
        Boolean ret = Boolean.FALSE;
        // Ordinal 0 applies the pending account change, or the referral code when the account is
        // unchanged, and returns TRUE. Ordinals 1 to 19 go to onUpdateFailed and return FALSE. Any
        // other ordinal just returns FALSE.
        switch (Result.ordinal()) {
            case 0:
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
