package app.order.presenter;

import androidx.core.app.NotificationManagerCompat;

import api.OrderApi;
import app.compat2.OptionalHolder;
import app.messages.Driver;
import app.messages.DriverSession;
import app.payment3.EntityId;
import app.state.DriverSessionState;
import app.trips.Order;
import app.util4.KeyValueEntry;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Objects;
import java.util.Optional;

/**
 * The trip screen's tests and steps on its streams; kind picks which, and what the value is.
 */
public final class TripPresenterFunction implements Predicate, Function {
    public final TripPresenter presenter;
    public final int kind;

    public TripPresenterFunction(TripPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    private boolean isThisOrder(Order order) {
        return order != null && Objects.equals(order.getId(), presenter.tripModel.getId());
    }

    @Override
    public final boolean test(Object value) {
        switch (kind) {
            case 1: {
                // A location update of the driver assigned to this order.
                DriverSessionState state = presenter.tripModel.driverState;
                DriverSession session = state == null ? null : state.driverSession();
                Driver driver = session == null ? null : session.driver;
                return driver != null && Objects.equals(driver.id, value);
            }
            case 2:
            case 4:
                return isThisOrder((Order) value);
            case 5:
                // A payment event: the order with its payment.
                return isThisOrder((Order) ((KeyValueEntry) value).key);
            default:
                throw new IllegalStateException("Unknown predicate kind " + kind);
        }
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0:
                // Whether this app's notifications are off, asked when the order gets a driver.
                return Single.fromCallable(() -> !NotificationManagerCompat.from(presenter.processor.getPreferences().getContext()).areNotificationsEnabled());
            case 3: {
                // The coupon chosen on the coupon screen goes on the order with its current tip;
                // no choice changes nothing.
                Optional chosen = (Optional) value;
                if (!chosen.isPresent()) {
                    return Completable.complete();
                }
                Order order = presenter.tripModel;
                OrderApi api = (OrderApi) ((OptionalHolder) presenter.tipUpdater.holder).value;
                return api.updateTip(order.getId(), (EntityId) chosen.get(), order.tip());
            }
            default:
                throw new IllegalStateException("Unknown function kind " + kind);
        }
    }
}
