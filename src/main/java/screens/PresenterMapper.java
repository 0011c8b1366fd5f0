package screens;

import app.booking2.UserInfoPresenter;
import app.messages.JoinReferralResponse;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;

/**
 * Maps a screen's response to the Maybe its result consumer takes, chosen by kind: 6 the user info
 * screen's joined referral (a response that passed the status check) is handed on as it is.
 */
public final class PresenterMapper implements Function {
    public final int kind;
    public final UserInfoPresenter owner;

    public PresenterMapper(UserInfoPresenter presenter, int kind) {
        this.kind = kind;
        this.owner = presenter;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 6:
                return Maybe.just((JoinReferralResponse) value);
            default:
                throw new IllegalArgumentException("Unknown mapper kind " + this.kind);
        }
    }
}
