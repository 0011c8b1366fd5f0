package app.booking2;

import app.checkout.BasePresenter;
import app.notify.ViewContext;
import app.presenter.state.ActionRequest;
import app.presenter.state.OptionsMessage;

import java.util.ArrayList;

/**
 * Base of the coupon and options screens: it shows the coupon list (DispatchConsumer kind 9) and
 * keeps the merchant options on offer with their selection flags (SelectableItem), which it sends
 * again whole whenever the selection changes (DispatchConsumer kind 18).
 */
public abstract class CouponPresenter extends BasePresenter {
    /** The options on offer, each an app.presenter.state.SelectableItem. */
    public ArrayList items = new ArrayList();

    public CouponPresenter(ViewContext viewContext) {
        super(viewContext);
    }

    /** Sends an options state with its data to the view, as the message its render reads (ScreenDelegate kind 11). */
    public final void request(ActionRequest request) {
        postAction(new OptionsMessage(request.kind, request.value));
    }
}
