package app.checkout;

import app.booking2.UserInfoPresenter;
import app.payment3.ProfileError;
import app.presenter.state.ReferralState;
import app.support.RegionPhoneCode;
import app.verification.model.ProfileEditEvent;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * One Consumer for the user info screen's subscriptions; kind selects which callback accept runs.
 * The value's type depends on kind.
 */
public final class PresenterResultConsumer implements Consumer {
    public final int kind;
    public final UserInfoPresenter presenter;

    public PresenterResultConsumer(UserInfoPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        UserInfoPresenter presenter = this.presenter;
        switch (this.kind) {
            case 0:
            case 8:
            case 10:
                // An account update (0), a profile deletion (8) or the referral join (10) was
                // subscribed: the screen is busy until its doFinally action runs.
                presenter.setBusy(true);
                return;
            case 1: {
                // The account update answered. UPDATED moves on to the referral code, as a
                // verified contact does; any other answer is shown as an update error.
                ProfileError error = (ProfileError) value;
                if (error == ProfileError.UPDATED) {
                    presenter.applyReferralCode();
                } else {
                    presenter.onUpdateFailed(error);
                }
                return;
            }
            case 2:
                // The account update failed before the server answered.
                presenter.log.error("Error on update account.", (Throwable) value);
                presenter.emit(ProfileEditEvent.SHOW_UPDATE_ACCOUNT_CONNECTION_ERROR);
                return;
            case 3:
                // The sampled busy flag reaches the view as the progress indicator.
                presenter.sendEvent(ProfileEditEvent.SHOW_PROGRESS, value);
                return;
            case 4: {
                RegionPhoneCode code = (RegionPhoneCode) value;
                presenter.emergencyPhoneCode = code;
                presenter.sendEvent(ProfileEditEvent.SET_EMERGENCY_PHONE_CODE, code);
                return;
            }
            case 5: {
                RegionPhoneCode code = (RegionPhoneCode) value;
                presenter.phoneCode = code;
                presenter.sendEvent(ProfileEditEvent.SET_PHONE_CODE, code);
                return;
            }
            case 6:
                // The referral code was joined.
                presenter.sendCustom(ReferralState.SHOW_REFERRAL_CODE_SUCCESS, value);
                return;
            case 7:
                // The flow DELETE_ACCOUNT opened came back with a go-ahead: the deletion is
                // confirmed in a dialog first (its confirm button sends CONFIRM_DELETE_ACCOUNT).
                presenter.sendCustom(ReferralState.REQUEST_DELETE_PROFILE_CONFIRMATION, value);
                return;
            default:
                return;
        }
    }
}
