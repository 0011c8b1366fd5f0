package app.order.flow;

import app.checkout.BaseScreenPresenter;
import app.di.AppComponent;
import app.messages.VehicleType;
import presenter.BasePresenter;
import app.wiring.ServiceDependencies;
import app.vehicle.VehiclePresenter;
import app.notify.ViewContext;
import app.ui.screen.BoundProperty;

public abstract class OrderScreen extends BaseScreenPresenter {

    public BasePresenter presenter;

    public NavigationAction navAction = NavigationAction.NONE;

    /** The view showing this screen's order; CallbackAdapter (kinds 1, 2, 4) joins it while an order is attached. */
    public final OrderViewNode screen = new OrderViewNode();

    /** The order the screen shows while one is attached, else null (CallbackAdapter kinds 1, 2, 4 set and clear it); nothing is pushed to the view. */
    public final BoundProperty currentOrder = new BoundProperty(screen, null, (view, order) -> {
    });

    public OrderScreen(ViewContext viewContext) {
        super(viewContext);
    }

    // Binding to the app's component: bindComponent → inject. Each screen overrides the one it
    // names and sets presenter there.
    public void bindComponent(AppComponent appComponent) {
        inject(appComponent);
    }

    public void inject(AppComponent appComponent) {
        throw new IllegalStateException(getClass().getName() + " binds no component");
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
