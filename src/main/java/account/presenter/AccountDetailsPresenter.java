package account.presenter;

import app.checkout.BaseScreenPresenter;
import app.notify.ViewContext;
import app.state.ValueHolder;

/**
 * The account details screen: the opener reads the screen's latest model value from state once it
 * closes (FunctionAdapter kind 28).
 */
public final class AccountDetailsPresenter extends BaseScreenPresenter {
    /** The screen's latest model value; null until the screen sets one. */
    public final ValueHolder state = new ValueHolder();

    public AccountDetailsPresenter(ViewContext viewContext) {
        super(viewContext);
    }
}
