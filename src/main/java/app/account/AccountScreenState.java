package app.account;

import app.accountlist.RowFactories;
import app.ui.screen.ActionState;
import app.ui.screen.ButtonState;
import app.ui.screen.ListState;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * Screen state of the account screen (CardsPresenter mode 2): its toolbar and log-out button, its
 * header and its list of rows; header and items stay null until the mode 2 branch of
 * createViewState assigns them.
 */
public final class AccountScreenState extends ScreenPresenter {
    public final ActionState toolbar;
    public final ButtonState actionButton;
    public SubSimplePresenter header;
    public ListState items;

    public AccountScreenState(ViewListenerRegistry registry) {
        super(registry);
        this.toolbar = new ActionState(this, new AccountFunctions(1));
        this.actionButton = new ButtonState(this, new AccountFunctions(2));
    }
}
