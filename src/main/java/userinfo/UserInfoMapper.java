package userinfo;

import app.checkout.CountryCodePresenter;
import io.reactivex.rxjava3.functions.Function;

/**
 * Maps what a screen opened from the user info screen returns; kind selects the mapping (24: the
 * country code picker gives back the code it stored).
 */
public final class UserInfoMapper implements Function {
    public final int kind;

    public UserInfoMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object result) {
        switch (this.kind) {
            case 24:
                return ((CountryCodePresenter) result).countryCodes;
            default:
                throw new IllegalArgumentException("Unknown mapping kind " + this.kind);
        }
    }
}
