package app.checkout;

import app.factory.CheckoutInteractor;
import app.notify.ViewContext;

/**
 * A screen that needs something granted before it goes on; while it is missing, the screen that
 * grants it is opened through {@link #dialogRunner} (the flow runner the screen holds), and the
 * screen goes on once that one closes.
 */
public abstract class PermissionPresenter extends Navigator {
    public final CheckoutInteractor dialogRunner;

    protected PermissionPresenter(ViewContext registry, CheckoutInteractor dialogRunner) {
        super(registry);
        this.dialogRunner = dialogRunner;
    }
}
