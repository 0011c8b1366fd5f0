/*
 * Routes the outcomes of PhoneVerificationStep's two server requests by mode. Modes 0 and 1 are
 * the result and the error of the change or merge request sent by submitVerification. Mode 2 and
 * the default case are the result and the error of the code check sent by verifyCode. Success
 * either emits an event asking the view for a further confirmation or passes the server's answer
 * through the step's handleResult. Each failure path sets rightToLeft to false and refreshes the
 * step.
 */
package app.login.verification;

import io.reactivex.rxjava3.functions.Consumer;

import app.payment3.CheckAccountIdentityResponse;
import app.payment3.Conflict;
import app.payment3.ProfileError;
import app.payment3.UpdateAccountResponse;
import app.payment3.VerificationStatus;
import app.util4.CollectionUtils;
import app.verification.model.ContactCodeRequest;
import app.verification.model.ContactCodeResult;
import app.verification.model.PhoneVerificationEvent;
import app.verification.model.PhoneVerificationEventWrapper;

public final class PhoneVerificationConsumer implements Consumer {

    public final PhoneVerificationStep owner;
    public final int mode;

    public PhoneVerificationConsumer(PhoneVerificationStep owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                UpdateAccountResponse response = (UpdateAccountResponse) obj;
                PhoneVerificationStep step = this.owner;
                step.getClass();
                ProfileError profileError = response.result;
                // A phone or email already used by another account turns into a merge confirmation
                // request instead of a result.
                boolean usedByAnother = ProfileError.PHONE_IS_USED_BY_ANOTHER_ACCOUNT == profileError
                        || ProfileError.EMAIL_IS_USED_BY_ANOTHER_ACCOUNT == profileError;
                if (usedByAnother) {
                    step.emit(new PhoneVerificationEventWrapper(PhoneVerificationEvent.REQUEST_CONFIRM_MERGE, null));
                } else {
                    // Any other outcome, success included, goes through handleResult, and its
                    // answer becomes rightToLeft before the refresh.
                    step.rightToLeft = step.handleResult(profileError);
                    step.refresh();
                }
                return;
            }
            case 1: {
                PhoneVerificationStep step = this.owner;
                // submitVerification already logs this error through doOnError, so here it only
                // resets the direction.
                step.rightToLeft = false;
                step.refresh();
                return;
            }
            case 2: {
                CheckAccountIdentityResponse response = (CheckAccountIdentityResponse) obj;
                PhoneVerificationStep step = this.owner;
                step.getClass();
                if (VerificationStatus.SUCCEEDED == response.result) {
                    // A successful check stores the response's passwordAuthEnabled. If the current
                    // account uses passwords, the user is asked for the current one first;
                    // otherwise the change is submitted right away.
                    step.mergeConfirmed = response.passwordAuthEnabled;
                    if (step.mergeAllowed) {
                        step.emit(new PhoneVerificationEventWrapper(PhoneVerificationEvent.REQUEST_CURRENT_PASSWORD, null));
                    } else {
                        step.submitVerification();
                    }
                } else {
                    boolean hasConflicts = CollectionUtils.isNotEmpty(response.conflicts);
                    NamedValue target = step.target;
                    // A failed check shows the first conflict when the response lists any.
                    // Otherwise it shows the result status as a profile error. Both are tied to
                    // the target contact.
                    step.emit(hasConflicts
                            ? new PhoneVerificationEventWrapper(PhoneVerificationEvent.NOTIFY_PROFILES_CONFLICT, new ContactCodeRequest(target, (Conflict) response.conflicts.get(0)))
                            : new PhoneVerificationEventWrapper(PhoneVerificationEvent.SHOW_PROFILE_ERROR, new ContactCodeResult(target, response.result)));
                }
                return;
            }
            default: {
                // verifyCode adds no error logging upstream, so this case logs the code-check
                // error itself.
                Throwable error = (Throwable) obj;
                PhoneVerificationStep step = this.owner;
                step.log.logException(error);
                step.rightToLeft = false;
                step.refresh();
                return;
            }
        }
    }

}
