/*
 * Acts as the doFinally hook for PhoneVerificationStep's requests. Mode 0 follows
 * submitVerification and mode 1 follows verifyCode, and both hide the code progress by calling
 * notifyCodeComplete(false).
 */
package app.login.verification;

import io.reactivex.rxjava3.functions.Action;

public final class ProgressResetAction implements Action {

    public final PhoneVerificationStep owner;
    public final int mode;

    public ProgressResetAction(PhoneVerificationStep owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.notifyCodeComplete(false);
                return;
            default:
                owner.notifyCodeComplete(false);
                return;
        }
    }
}
