package app.fares;

import app.eta.EtaController;
import app.ui.screen.AppState;
import app.ui.screen.ListPresenter;
import app.ui.screen.ObservableItemPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.ScreenPresenterWithArgs;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;

import presenter.BaseScreen;

/**
 * Holds the fare screen's child presenters; ScreenPresenter's default kind fills the fields in
 * createState: exit, fare info, wallet balance, pickup time, top-up amounts and button, the two
 * order buttons and the destination places list.
 */
public final class FareModel extends BaseScreen {
    /** The screen's dialog presenter, under the name the fare screen reads its results by. */
    public final ScreenPresenterWithArgs dialog;
    /** The screen's ETA controller, under the name the fare screen shows its progress through. */
    public final EtaController progress;
    public ScreenPresenterFactory exitAction;
    public ViewPresenter infoView;
    public ObservableItemPresenter walletBalance;
    public ScreenPresenterFactory chooseTime;
    public ListPresenter topUpAmounts;
    public ViewPresenter topUpButton;
    public ScreenPresenterFactory startDeliveryButton;
    public ScreenPresenterFactory createOrderButton;
    public AppState destinationPlace;

    public FareModel(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
        this.dialog = this.dialogPresenter;
        this.progress = this.etaController;
    }
}
