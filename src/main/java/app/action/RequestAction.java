package app.action;

import app.observers.ButtonModel;
import java.util.function.Supplier;

/**
 * One button of a dialog request: how the button looks, and the value that choosing it hands
 * to the request's callback.
 */
public final class RequestAction {

    public final Supplier valueSupplier;
    public final ButtonModel action;

    public RequestAction(Supplier valueSupplier, ButtonModel action) {
        this.valueSupplier = valueSupplier;
        this.action = action;
    }
}
