package order;

import app.ui.screen.ModePresenter;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenter;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import app.ui.screen.AppState;
import ui.ScreenModel;
import app.booking2.ActivityFieldExtractor;

/**
 * The order screen: route fields (pickup, destination, stops), the service classes, time, payment
 * and notes rows and the order button. FlowScreenBinder (kind 2) sets the sub-presenters after
 * construction.
 */
public final class PickupScreen extends ScreenModel {
    public ObservablePresenter navigationButton;
    public ObservablePresenter highDemandButton;
    public ViewPresenter headerView;
    public SubPresenter pickupField;
    public ScreenPresenterFactory addStopButton;
    public SubPresenter destinationField;
    public ScreenPresenterFactory inlineAddStopButton;
    public SubPresenter stopsField;
    public AppState serviceClassList;
    public ScreenPresenterFactory serviceClassesProgress;
    public ScreenPresenterFactory timeButton;
    public ModePresenter timeField;
    public SubPresenterFactory paymentIcon;
    public ScreenPresenterFactory paymentButton;
    public SubSimplePresenter paymentLabel;
    public ModePresenter notesField;
    /** The taxi options row: its tap sends CHOOSE_OPTIONS. */
    public ScreenPresenterFactory optionsButton;
    public ScreenPresenterFactory orderButton;
    public SubSimplePresenter noticeView;
    // The pickup-confirm views the order presenter sets up (its inject): built with the screen.
    public final ViewPresenter loadingIndicator;
    public final ObservablePresenter backButton;
    public final ObservablePresenter highDemandBadge;
    public final ViewPresenter titleText;
    public final ViewPresenter subtitleText;
    public final PickupActionPresenter actionIcon;
    public final ViewPresenter actionText;
    public final PickupActionPresenter confirmIcon;
    public final PickupActionPresenter actionButton;
    public final ViewPresenter bottomBar;

    public PickupScreen(ViewListenerRegistry registry) {
        super(registry);
        this.loadingIndicator = new ViewPresenter(this, new PickupViews(0));
        // The toolbar's back button and high-demand badge, the views of the navigation and
        // high-demand buttons.
        this.backButton = new ObservablePresenter(this, new ActivityFieldExtractor(9));
        this.highDemandBadge = new ObservablePresenter(this, new ActivityFieldExtractor(26));
        this.titleText = new ViewPresenter(this, new PickupViews(1));
        this.subtitleText = new ViewPresenter(this, new PickupViews(2));
        this.actionIcon = new PickupActionPresenter(this, new PickupViews(3));
        this.actionText = new ViewPresenter(this, new PickupViews(4));
        this.confirmIcon = new PickupActionPresenter(this, new PickupViews(5));
        this.actionButton = new PickupActionPresenter(this, new PickupViews(6));
        this.bottomBar = new ViewPresenter(this, new PickupViews(7));
    }
}
