package callbacks;

import java.util.function.Function;

import app.util4.CollectionUtils;
import presenter.BasePresenter;

/**
 * The phone number text mappings of the sign-in screen; kind picks which. 5 cleans the typed
 * national number down to its digits (a leading plus kept) before it goes out as an event.
 */
public final class PhoneNumberMapper implements Function, io.reactivex.rxjava3.functions.Function {
    public final BasePresenter presenter;
    public final int kind;

    public PhoneNumberMapper(BasePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object text) {
        switch (this.kind) {
            case 5:
                return CollectionUtils.sanitize((String) text);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
