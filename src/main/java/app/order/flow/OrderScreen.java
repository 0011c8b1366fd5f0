package app.order.flow;

import app.checkout.BaseScreenPresenter;
import app.injection.AppComponent;
import app.messages.TripSummary;
import app.messages.VehicleType;
import app.observers.TransitionType;
import presenter.BasePresenter;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import app.vehicle.VehiclePresenter;
import app.notify.ViewContext;
import app.ui.screen.BoundProperty;

public abstract class OrderScreen extends BaseScreenPresenter {

    public BasePresenter presenter;

    public NavigationAction navAction = NavigationAction.NONE;

    /** The view showing this screen's order; CallbackAdapter (kinds 1, 2, 4) joins it while the screen's view is attached. */
    public final OrderViewNode screen = new OrderViewNode();

    /** The screen's view while one is attached, else null (CallbackAdapter kinds 1, 2, 4 set and clear it); nothing is pushed to the view. */
    public final BoundProperty currentOrder = new BoundProperty(screen, null, (view, order) -> {
    });

    /** The screen's title, as the order screens set it (the order details screen: the order's number). */
    public String title;

    /** The trip summary of the screen's order, as the cancel-order screen takes it on opening. */
    public TripSummary summary;

    public final void showSummary(TripSummary summary) {
        this.summary = summary;
    }

    public OrderScreen(ViewContext viewContext) {
        super(viewContext);
    }

    /** The id of what the screen shows (the trip-complete screen's order). */
    public app.payment3.EntityId screenId;

    public final void setScreenId(app.payment3.EntityId screenId) {
        this.screenId = screenId;
    }

    /** setScreenId under the name the trip payment screen sets its order's key by. */
    public final void setKey(app.payment3.EntityId key) {
        this.screenId = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // Binding to the app's component: bindComponent → inject. Each screen overrides the one it
    // names and sets presenter there.
    public void bindComponent(AppComponent appComponent) {
        inject(appComponent);
    }

    public void inject(AppComponent appComponent) {
        throw new IllegalStateException(getClass().getName() + " binds no component");
    }

    // The base's hook chains go on under the names the order screens override: view events
    // handleInteraction → onViewEvent → onIntent → onUiEvent; the view coming loadAccount → onActivate; the
    // exit transition getTransition → transitionType → transition → getDismissDirection, the last
    // of which gives the base's transition.

    @Override
    public void handleInteraction(EnumValueBase event) {
        onViewEvent(event);
    }

    public void onViewEvent(EnumValueBase event) {
        onIntent(event);
    }

    public void onIntent(EnumValueBase event) {
        onUiEvent(event);
    }

    public void onUiEvent(EnumValueBase event) {
    }

    @Override
    public void loadAccount() {
        onActivate();
    }

    public void onActivate() {
    }

    @Override
    public TransitionType getTransition() {
        return transitionType();
    }

    public TransitionType transitionType() {
        return transition();
    }

    public TransitionType transition() {
        return getDismissDirection();
    }

    public TransitionType getDismissDirection() {
        return super.getTransition();
    }

    public final void setOrderData(VehicleType vehicleType) {
        // Only vehicle presenters receive the vehicle type; other presenters ignore the call.
        BasePresenter current = this.presenter;
        if (current instanceof VehiclePresenter) {
            ((VehiclePresenter) current).vehicleType = vehicleType;
        }
    }

    @Override 
    public final BasePresenter getPresenter(ServiceDependencies serviceDependencies) {
        // Subclasses must assign the presenter field inside bindComponent, since it is returned
        // straight after.
        AppComponent appComponent = getApp().component;
        bindComponent(appComponent);
        return presenter;
    }
}
