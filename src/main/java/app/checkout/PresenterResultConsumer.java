package app.checkout;

import app.booking2.UserInfoPresenter;
import app.payment3.ProfileError;
import app.presenter.state.ReferralState;
import app.support.RegionPhoneCode;
import app.verification.model.ProfileEditEvent;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Results of the user info screen's requests, chosen by kind: 0, 8 and 10 the subscription of the
 * account update, the profile deletion and the referral join (the screen turns busy); 1 and 2
 * the account update's result and error; 3 the sampled busy flag; 4 and 5 the emergency and the
 * user phone code picked from the code list; 6 the joined referral; 7 the checkout interactor's
 * result; 9 the deleted profile.
 */
public final class PresenterResultConsumer implements Consumer {
    public final int kind;
    public final UserInfoPresenter owner;

    public PresenterResultConsumer(UserInfoPresenter presenter, int kind) {
        this.kind = kind;
        this.owner = presenter;
    }

    @Override
    public final void accept(Object value) {
        UserInfoPresenter presenter = this.owner;
        switch (this.kind) {
            case 0:
            case 8:
            case 10:
                presenter.setBusy(true);
                return;
            case 1: {
                // As the verification steps handle the same result: ordinal 0 goes on to the
                // referral code, any other result is shown as the update's failure.
                ProfileError result = (ProfileError) value;
                if (result.ordinal() == 0) {
                    presenter.applyReferralCode();
                } else {
                    presenter.onUpdateFailed(result);
                }
                return;
            }
            case 2:
                presenter.logger.error("Error on update account", (Throwable) value);
                presenter.emit(ProfileEditEvent.SHOW_UPDATE_ACCOUNT_CONNECTION_ERROR);
                return;
            case 3:
                presenter.sendEvent(ProfileEditEvent.SHOW_PROGRESS, (Boolean) value);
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
                presenter.sendCustom(ReferralState.SHOW_REFERRAL_CODE_SUCCESS, value);
                return;
            case 9:
                // The profile is gone: the session's services restart, as on the sign-out action.
                presenter.transition = app.observers.TransitionType.LEFT_TO_RIGHT;
                presenter.services.createStartCompletable().subscribe(io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
                        new services.ServicesErrorConsumer(presenter.services, 1));
                return;
            default:
                // Kind 7: the tree holds neither the interactor's result types nor what the
                // screen does with them.
                throw new UnsupportedOperationException("User info result kind " + this.kind);
        }
    }
}
