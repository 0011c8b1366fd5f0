package app.codes;

import app.coupon.CouponFormState;
import app.screens.ScreenDelegate;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Runs on each edit of a code field before the edit becomes an event; kind 5 (the coupon form of
 * ScreenDelegate): the error the last activation showed on the field is cleared, since it was
 * about the code before the edit.
 */
public final class CodeInputMapper implements Consumer {
    public final Object owner;
    public final int kind;

    public CodeInputMapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void accept(Object text) {
        CouponFormState form = (CouponFormState) ((ScreenDelegate) owner).interactor;
        form.codeField.setError(null);
    }
}
