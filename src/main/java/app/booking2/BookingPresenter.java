package app.booking2;

import app.checkout.ConstructorArgs;
import app.injection.AppComponent;
import app.notify.ViewContext;
import app.order.flow.OrderScreen;
import app.screen3.MenuEvent;
import app.screens.ScreenDelegate;
import app.trips.Order;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import checks.Checks;

/**
 * The booking screen of the order flows: opened either in a mode (RouteFactory kinds 0 and 9) or
 * for an order (ProviderFactory kinds 4 and 10), which it keeps. Mode 2 (the side menu's settings,
 * RouteFactory kind 0) is the settings screen: ScreenDelegate kind 10, the settings rows list of
 * CustomerSettingsActivity, left by its back button.
 */
public final class BookingPresenter extends OrderScreen {
    /** The mode the screen was opened in (0 or 2); -1 when it was opened for an order. */
    public int mode;
    /** The order the screen was opened for; null when opened in a mode. */
    public final Order order;

    public BookingPresenter(ViewContext viewContext, int mode) {
        // Kept for inject, which the base constructor runs before this one sets the field.
        super(ConstructorArgs.keep(mode, viewContext));
        this.mode = mode;
        this.order = null;
    }

    public BookingPresenter(ViewContext viewContext, Order order) {
        super(ConstructorArgs.keep(-1, viewContext));
        this.mode = -1;
        this.order = order;
    }

    @Override
    public void inject(AppComponent appComponent) {
        mode = ConstructorArgs.take(mode);
        if (mode != 2) {
            // The other modes and the order's screen bind nothing yet (the base says so).
            super.inject(appComponent);
            return;
        }
        ServiceDependencies dependencies = appComponent.serviceDependencies();
        Checks.checkNotNull(dependencies);
        presenter = new ScreenDelegate(dependencies, 10);
    }

    @Override
    public void onUiEvent(EnumValueBase event) {
        // The settings screen's back button (MenuEvent.EXIT) leaves it.
        if (event.kind == MenuEvent.EXIT) {
            dismiss();
        }
    }
}
