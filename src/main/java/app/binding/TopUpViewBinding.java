package app.binding;

import app.ui.screen.AmountButtonPresenter;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * The views of the top-up confirm screen the wallet top-up presenter binds when it is created:
 * the toolbar (the screen's route provider: its back icon and title), the title and subtitle
 * lines and the confirm button (app.checkout.TopUpConfirmView is the screen's model).
 */
public abstract class TopUpViewBinding extends ScreenPresenter {

    public final ObservablePresenter toolbar = this.routeProvider;

    public TextPresenter titleView;

    public TextPresenter subtitleView;

    public AmountButtonPresenter confirmButton;

    public TopUpViewBinding(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
