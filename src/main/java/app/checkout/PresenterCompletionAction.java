package app.checkout;

import app.booking2.UserInfoPresenter;
import io.reactivex.rxjava3.functions.Action;

/**
 * One Action for the user info screen's requests; kind selects what run does.
 */
public final class PresenterCompletionAction implements Action {
    public final int kind;
    public final UserInfoPresenter presenter;

    public PresenterCompletionAction(UserInfoPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        UserInfoPresenter presenter = this.presenter;
        switch (this.kind) {
            case 0:
            case 2:
            case 3:
            case 4:
                // doFinally of the account update (0), the emergency phone update (2), the
                // profile deletion (3) and the referral join (4): the screen is no longer busy.
                presenter.setBusy(false);
                return;
            case 1:
                // The contact change was verified by code: pending edits are saved, otherwise the
                // flow goes on to the referral code (as a change that needs no code does).
                if (presenter.accountChanged) {
                    presenter.updateAccount(presenter.pendingAccount.fullName, presenter.pendingAccount.imageUrl);
                } else {
                    presenter.applyReferralCode();
                }
                return;
            default:
                return;
        }
    }
}
