package app.messaging;

import io.reactivex.rxjava3.functions.Function;

import app.ui.events.CallAction;
import app.ui.events.CallEvent;

/**
 * Maps a click on one of the phone links to a call event carrying the number
 * stored on the presenter (mode 0: first number, otherwise: second number).
 */
public final class ActionMapper implements Function
{
    public final CheckoutPresenter presenter;
    public final int mode;

    public ActionMapper(final CheckoutPresenter presenter, final int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public Object apply(final Object item) {
        switch (this.mode) {
            case 0: {
                // Mode 0 reads pixCharge, which handleEvent stores for PhoneNumberAction ordinal
                // 0; the cast fails if a non-string was stored there.
                return new CallEvent(CallAction.CALL_PHONE, (String)this.presenter.pixCharge);
            }
            default: {
                // Every other mode reads selectedMethod, set by PhoneNumberAction ordinal 1 in the
                // payment view.
                return new CallEvent(CallAction.CALL_PHONE, (String)this.presenter.selectedMethod);
            }
        }
    }
}
