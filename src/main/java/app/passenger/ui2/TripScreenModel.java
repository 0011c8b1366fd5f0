/*
 * Screen model holding presenter slots for the passenger trip screen on top of BaseScreen. Every
 * slot is a public, mutable field that this class does not assign, so each reads null until
 * outside code sets it. Readers must expect null before that. The second group holds the trip
 * screen's own parts: header, search, phase, driver and car details, tips, the add-card button and
 * the waypoint.
 */
package app.passenger.ui2;

import app.ui.screen.ViewPresenter;
import app.ui.screen.ButtonPresenter;
import app.ui.screen.IconButtonPresenter;
import app.ui.screen.ImagePresenter;
import app.ui.screen.ListPresenter;
import app.ui.screen.StatePresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ToggleablePresenter;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.AppState;
import app.ui.screen.SubToggleablePresenter;
import app.ui.screen.ItemListPresenter;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.BaseScreen;

/**
 * Extends BaseScreen, which receives the listener registry; no slot is read or written here.
 */
public final class TripScreenModel extends BaseScreen {
    /**
     * Shared slots typed by presenter kind, from ObservablePresenter to SubPresenterFactory; each
     * can be replaced at any time, and no synchronization guards them here.
     */
    public ObservablePresenter priceView;
    public AppState badgeView;
    public ViewPresenter errorView;
    public ObservablePresenter scrollView;
    public ViewPresenter headerView;
    public ButtonPresenter callButton;
    public SubSimplePresenter chatButton;
    public AppState shareView;
    public ObservablePresenter sessionHandle;
    public ViewPresenter notesView;
    public ObservablePresenter tipView;
    public ScreenPresenterFactory dateView;
    public ViewPresenter paymentView;
    public SubSimplePresenter dialogView;
    public ObservablePresenter mainView;
    public ViewPresenter pickupView;
    public SubToggleablePresenter statusView;
    public SubPresenterFactory listView;
    public SubSimplePresenter favoriteView;
    public SubSimplePresenter footerView;
    public ItemListPresenter itemList;
    public ViewPresenter toastView;
    public ViewPresenter progressView;
    public SubSimplePresenter historyView;
    public SubSimplePresenter mapView;
    public SubSimplePresenter menuView;
    public SubPresenterFactory settingsView;
    public SubSimplePresenter pagerView;
    public ObservablePresenter presenter;
    public ScreenPresenterFactory driverView;
    public ObservablePresenter etaView;
    public SubSimplePresenter tabView;
    public ViewPresenter sheetView;
    public SubSimplePresenter vehicleView;
    public ViewPresenter addressView;
    public SubSimplePresenter supportButton;
    public SubSimplePresenter receiptView;

    // The trip screen's own slots, as TripPresenter assigns them in createInteractor.
    public ButtonPresenter headerButton;
    public ViewPresenter titleView;
    public ButtonPresenter sosButton;
    public ViewPresenter subtitleView;
    public IconButtonPresenter messageButton;
    public ViewPresenter searchView;
    public TextPresenter searchText;
    public ButtonPresenter cancelButton;
    public ViewPresenter tripInfoView;
    /**
     * Phase display: a state presenter with its icon, text and hint.
     */
    public StatePresenter phaseView;
    public ImagePresenter phaseIcon;
    public TextPresenter phaseText;
    public TextPresenter phaseHint;
    /**
     * toggleView is the only ToggleablePresenter among the trip-specific slots.
     */
    public ToggleablePresenter toggleView;
    public ViewPresenter driverSection;
    public ViewPresenter carSection;
    public TextPresenter carModelText;
    public TextPresenter carColorText;
    public TextPresenter plateText;
    public ImagePresenter driverPhoto;
    public TextPresenter ratingText;
    public ButtonPresenter driverCallButton;
    public IconButtonPresenter driverMessageButton;
    public TextPresenter driverNameText;
    public TextPresenter noticeText;
    /**
     * Tips section: text, hint, a change button and an AppState list.
     */
    public ViewPresenter tipsSection;
    public TextPresenter tipsText;
    public TextPresenter tipsHint;
    public ButtonPresenter changeTipsButton;
    public AppState tipsList;
    public ButtonPresenter addCardButton;
    /**
     * Waypoint section with its text and its time text.
     */
    public ViewPresenter waypointSection;
    public TextPresenter waypointText;
    public TextPresenter waypointTimeText;
    /**
     * Operations list, held as AppState like tipsList.
     */
    public AppState operationsList;

    /**
     * Passes the registry to BaseScreen and leaves every slot null.
     */
    public TripScreenModel(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
