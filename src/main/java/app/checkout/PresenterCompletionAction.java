package app.checkout;

import app.booking2.UserInfoPresenter;

import io.reactivex.rxjava3.functions.Action;

/**
 * Final actions of the user info screen's requests, chosen by kind: 0 the account update, 1 a
 * contact verification step that has ended, 2 the emergency phone update, 3 the profile deletion,
 * 4 the referral code join. Each ends the busy state the request's start set.
 */
public final class PresenterCompletionAction implements Action {
    public final int kind;
    public final UserInfoPresenter owner;

    public PresenterCompletionAction(UserInfoPresenter presenter, int kind) {
        this.kind = kind;
        this.owner = presenter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                this.owner.setBusy(false);
                return;
            default:
                throw new IllegalArgumentException("Unknown completion kind " + this.kind);
        }
    }
}
