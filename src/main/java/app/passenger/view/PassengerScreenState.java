/*
 * Holds the passenger screen's sub-presenters, view presenters, app states and action factories as
 * public fields on top of a ScreenPresenter built from a view listener registry.
 */
package app.passenger.view;

import app.ui.screen.AppState;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;

import presenter.ScreenPresenter;

public final class PassengerScreenState extends ScreenPresenter {
    /**
     * No field in this block has an initializer and none is set in this class, so each stays null
     * until something assigns it.
     */
    public SubSimplePresenter pickupField;
    public SubSimplePresenter dropoffField;
    public SubSimplePresenter fareField;
    public SubSimplePresenter etaField;
    public SubSimplePresenter distanceField;
    public SubSimplePresenter noteField;
    public SubSimplePresenter supportField;
    public SubSimplePresenter tripInfoPresenter;
    public SubSimplePresenter driverNameField;
    public SubSimplePresenter driverPhoneField;
    public SubSimplePresenter ratingField;
    public SubSimplePresenter receiptField;
    public SubSimplePresenter canCancel;
    public SubSimplePresenter reportAction;
    public ViewPresenter canReport;
    public ViewPresenter paymentStatus;
    public AppState tripStatus;
    public AppState vehicleStatus;
    public ScreenPresenterFactory shareAction;
    public ScreenPresenterFactory cancelAction;
    /** The screen's dialogs (BaseScreen.dialogs), under the name the order details screen shows its requests and reads their answers by. */
    public final app.ui.screen.ScreenPresenterWithArgs state = this.dialogs;

    /**
     * Field initializers, state among them, run right after super(...) returns, so state captures
     * whatever dialogs the ScreenPresenter constructor left; a later reassignment of dialogs is
     * not seen through state.
     */
    public PassengerScreenState(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
