/*
 * Builds an order-related presenter for the captured order, chosen by kind, each time get is
 * called. Every branch passes the host's view context. Most branches then set a slide direction,
 * but kinds 1 and 8 return the cancel screen untouched. Kind 5 reads the order's details and
 * optional driver state to open a chat, and kind 2 alters the detail presenter's delete permission
 * before returning it.
 */
package app.factory;

import app.booking2.BookingPresenter;
import app.booking2.OrderDetailPresenter;
import app.booking2.CancelOrderPresenter;
import app.booking2.TripCompleteScreen;
import app.checkout.Navigator;
import app.messages.Driver;
import app.observers.TransitionType;
import app.payment.select.CheckoutPresenter;
import app.payment3.EntityId;
import app.trips.Order;
import wallet.topup.ChatPresenter;

import java.util.function.Supplier;

/**
 * Creates the order screen selected by {@code kind} on demand.
 */
public final class ProviderFactory implements Supplier {
    public final int kind;
    public final CheckoutInteractor host;
    public final Order repository;

    public ProviderFactory(final CheckoutInteractor host, final Order repository, final int kind) {
        this.kind = kind;
        this.host = host;
        this.repository = repository;
    }

    @Override
    public final Object get() {
        // Kinds 0 and 6 give order details sliding left to right, 1 and 8 the cancel screen, 2
        // details without delete, 3 and 9 two different checkout screens, 4 and 10 booking, 5 chat
        // and 7 the trip-complete screen. Any other value gives details sliding TO_BOTTOM.
        switch (kind) {
            case 0: {
                final Navigator navigator = new OrderDetailPresenter(host.viewContext, repository);
                navigator.direction = TransitionType.LEFT_TO_RIGHT;
                return navigator;
            }
            case 1:
                // No direction is set, so the presenter's own default transition applies.
                return new CancelOrderPresenter(host.viewContext, repository);
            case 2: {
                final OrderDetailPresenter presenter = new OrderDetailPresenter(host.viewContext, repository);
                // The flag is cleared and updateDeleteAllowed is called only when deleting was
                // allowed, so the refresh runs only on an actual change. A presenter that starts
                // with false is left as built.
                if (presenter.canDeleteOrder) {
                    presenter.canDeleteOrder = false;
                    presenter.updateDeleteAllowed();
                }
                // The direction is set after the delete flag, so kind 2 slides like kinds 0 and 6.
                presenter.direction = TransitionType.LEFT_TO_RIGHT;
                return presenter;
            }
            case 3: {
                final Navigator navigator = new CheckoutPresenter(host.viewContext, repository);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 4: {
                final Navigator navigator = new BookingPresenter(host.viewContext, repository);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 5: {
                final EntityId orderId = repository.details().orderId;
                // The lookup is null-safe: with no driver state the driver is null, and then
                // driverId below is null as well.
                final Driver driver = repository.driverState == null ? null : repository.driverState.driverSession().driver;
                final EntityId driverId = driver == null ? null : driver.id;
                // The chat opens for the order's id even when driverId is null.
                final Navigator navigator = new ChatPresenter(host.viewContext, orderId, driverId);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 6: {
                final Navigator navigator = new OrderDetailPresenter(host.viewContext, repository);
                navigator.direction = TransitionType.LEFT_TO_RIGHT;
                return navigator;
            }
            case 7: {
                final Navigator navigator = new TripCompleteScreen(host.viewContext, repository);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 8:
                return new CancelOrderPresenter(host.viewContext, repository);
            case 9: {
                // Written with its full name because the simple name CheckoutPresenter is imported
                // from the payment.select package, which kind 3 uses.
                final Navigator navigator =
                        new app.booking2.CheckoutPresenter(host.viewContext, repository);
                navigator.direction = TransitionType.LEFT_TO_RIGHT;
                return navigator;
            }
            case 10: {
                final Navigator navigator = new BookingPresenter(host.viewContext, repository);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            default: {
                final Navigator navigator = new OrderDetailPresenter(host.viewContext, repository);
                // Unlike kinds 0, 2 and 6, the fallback details screen slides TO_BOTTOM.
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
        }
    }
}
