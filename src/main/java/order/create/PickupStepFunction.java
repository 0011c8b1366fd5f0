/*
 * Works as both a Function and a Predicate, with behaviour chosen by kind. As a function, kind 0
 * completes every waypoint of an order through the places coordinator and then re-emits the order.
 * Other kinds run the region check for a location through CreateOrderCompletableFunction. As a
 * predicate, kind 1 matches the order whose terms are pending, and other kinds absorb one kind of
 * timestamps error by choosing the only slot.
 */
package order.create;

import app.messages.OrderDetails;

import app.provider.DataProvider;
import app.screen.bindings.EntryMapper;
import app.screen.bindings.PlacesCoordinator;
import app.payment3.Location2;
import app.booking3.BookingPresenter;
import app.trips.Order;
import app.availability.OrderStreamController;
import errors.TimestampsException;
import formatting.PaymentFormatter;
import eta.EtaInput;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

public final class PickupStepFunction implements Function, Predicate {

    public final int kind;

    public final BookingPresenter presenter;

    public PickupStepFunction(BookingPresenter bookingPresenter, int kind) {
        this.kind = kind;
        this.presenter = bookingPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Order order = (Order) obj;
                DataProvider dataProvider = this.presenter.dataProvider;
                OrderDetails orderDetails = order.snapshot().orderDetails;
                // If the order has no details an empty list is used, since fromIterable rejects a null
                // source.
                ArrayList arrayList = orderDetails != null ? orderDetails.waypoints : new ArrayList();
                PlacesCoordinator placesCoordinator = (PlacesCoordinator) dataProvider.coordinator;
                // All waypoint Completables must finish before the order is emitted. The first
                // waypoint error ends the stream without the order.
                return Observable.fromIterable(arrayList).flatMapCompletable(new EntryMapper(placesCoordinator, 0)).andThen(Observable.just(order));
            default:
                Location2 location2 = (Location2) obj;
                BookingPresenter bookingPresenter = this.presenter;
                // Loads region info, maps it to a supported flag with kind 1, then applies it with
                // kind 0; the busy flag is reset on success or error alike.
                return new SingleFlatMapCompletable(new SingleMap(bookingPresenter.measurement.l(location2), new CreateOrderCompletableFunction(bookingPresenter, location2, 1)), new CreateOrderCompletableFunction(bookingPresenter, location2, 0)).doOnTerminate(new CreateOrderAction(bookingPresenter, 1));
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 1:
                // This is reference equality: only the very Order object stored by
                // CreateOrderEventConsumer kind 1 passes, not an equal copy.
                return (Order) obj == this.presenter.pendingTerms;
            default:
                Throwable error = (Throwable) obj;
                BookingPresenter bookingPresenter = this.presenter;
                boolean isTimestampsError = error instanceof TimestampsException;
                boolean handled = false;
                // Code 6: the only offered timestamp was not picked automatically, so pick it here.
                if (isTimestampsError && ((TimestampsException) error).code == 6) {
                    OrderStreamController orderStreamController = bookingPresenter.streamController;
                    // Precondition: the time slot state holds a present list with at least one
                    // entry, since get(0) throws on an empty list.
                    List list = (List) ((Optional) PaymentFormatter.requireValue(orderStreamController.timeSlotState)).get();
                    bookingPresenter.logger.info("Autoselect of single pickup timestamp have not worked");
                    orderStreamController.etaInput.update(Optional.of((EtaInput) list.get(0)));
                    handled = true;
                }
                // True tells the caller the error was handled; every error other than timestamps
                // code 6 yields false.
                return handled;
        }
    }
}
