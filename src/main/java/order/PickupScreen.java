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
    public ScreenPresenterFactory orderButton;
    public SubSimplePresenter noticeView;

    public PickupScreen(ViewListenerRegistry registry) {
        super(registry);
    }
}
