/*
 * Dispatches a presenter callback chosen by kind. The received value is cast to what that kind
 * expects, such as a route entry, order, point info, location config, order state, optional
 * estimate, state set, location or error. That value is then written into presenter fields or
 * published as an OrderCreationState. Several kinds change confirm-related fields and then call
 * updateConfirmState. Kind 1 starts checkout, kind 10 derives the creating overlay and the pickup
 * pin from the state set, and the default kind turns create-order errors into notifications or log
 * lines.
 */
package order.create;

import app.factory.TripScreenRouter;
import app.factory.ProviderFactory;
import app.factory.CheckoutInteractor;

import app.presenter.state.PointInfo;
import app.presenter.state.OrderCreationState;

import app.booking3.BookingPresenter;
import app.availability.OrderState;
import app.availability.OrderStreamController;
import app.trips.Order;
import app.route.Route;
import app.route.RoutePoint;
import app.util4.KeyValueEntry;
import app.util4.CollectionUtils;
import location.permission.LocationConfig;
import app.order.flow.NavigationAction;
import app.map.style.PickupLocationPresenter;
import app.logging.Logger;
import app.payment3.Location2;
import jalrinia.TimeConverter;
import errors.TariffException;
import errors.TimestampsException;
import app.maps.options.MarkerVisibility;
import formatting.PaymentFormatter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;

import app.rx.DisposableUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import messages.MessageBuilder;

public final class CreateOrderEventConsumer implements Consumer {

    // Selects which presenter callback this consumer runs.
    public final int kind;

    public final BookingPresenter presenter;

    public CreateOrderEventConsumer(BookingPresenter bookingPresenter, int kind) {
        this.kind = kind;
        this.presenter = bookingPresenter;
    }

    @Override
    public final void accept(Object obj) {
        NavigationAction navigationAction = NavigationAction.PICKUP_LOCATION;
        RoutePoint routePoint = null;
        BookingPresenter bookingPresenter = this.presenter;
        switch (this.kind) {
            case 0:
                KeyValueEntry keyValueEntry = (KeyValueEntry) obj;
                RoutePoint routePoint2 = (RoutePoint) keyValueEntry.value;
                OrderCreationState orderCreationState = OrderCreationState.SHOW_CURRENT_ITEM;
                Route route = bookingPresenter.route;
                // On a closed route routePoint stays null, so SHOW_CURRENT_ITEM is published with
                // null and no point is shown.
                if (!route.closed) {
                    routePoint = routePoint2;
                }
                bookingPresenter.setState(orderCreationState, routePoint);
                return;
            case 1:
                Order order = (Order) obj;
                // The order is kept as pendingTerms while checkout runs. PickupStepFunction kind 1
                // tests orders against this same reference, and kind 10 keeps the creating overlay
                // hidden while it is set.
                bookingPresenter.pendingTerms = order;
                bookingPresenter.navAction = navigationAction;
                CheckoutInteractor checkoutInteractor = bookingPresenter.checkoutInteractor;
                // The checkout subscription joins the presenter's disposables, so it is disposed
                // with them, and CreateOrderAction kind 2 refreshes the presenter when it
                // completes.
                bookingPresenter.disposables.addAll(new Disposable[]{checkoutInteractor.execute(bookingPresenter, new ProviderFactory(checkoutInteractor, order, 4), new TripScreenRouter(checkoutInteractor, 24)).subscribe(new CreateOrderAction(bookingPresenter, 2))});
                return;
            case 2:
                Order order2 = (Order) obj;
                // pendingTerms is cleared before the refresh, so kind 10 can show the creating
                // overlay again and PickupStepFunction kind 1 stops matching the old order.
                bookingPresenter.pendingTerms = null;
                bookingPresenter.navAction = navigationAction;
                bookingPresenter.refresh();
                return;
            case 3:
                PointInfo pointInfo = (PointInfo) obj;
                bookingPresenter.setState(OrderCreationState.SET_POINT_STATE, pointInfo);
                return;
            case 4:
                KeyValueEntry keyValueEntry2 = (KeyValueEntry) obj;
                // confirmPending is cleared here and set again by kind 12 when an error arrives.
                bookingPresenter.confirmPending = false;
                return;
            case 5:
                LocationConfig locationConfig = (LocationConfig) obj;
                bookingPresenter.setState(OrderCreationState.REQUEST_LOCATION_SERVICES, locationConfig);
                return;
            case 6:
                OrderState orderState = (OrderState) obj;
                // Only order states whose kind matches 2 clear the driver and notify; every other
                // order state is ignored.
                if (MessageBuilder.matches(orderState.kind, 2)) {
                    bookingPresenter.streamController.highlightedDriver.update(Optional.empty());
                    bookingPresenter.setState(OrderCreationState.NOTIFY_ERROR_ON_CREATE_ORDER, orderState.error);
                    return;
                }
                return;
            case 7:
                Optional optional = (Optional) obj;
                // The estimate's presence sets termsAccepted: the one confirm flag that starts
                // false (pickupValid, dropoffValid and priceOk start true) and so needs a writer.
                bookingPresenter.termsAccepted = optional.isPresent();
                bookingPresenter.updateConfirmState();
                return;
            case 8:
                bookingPresenter.onPriceUpdate((Optional) obj);
                return;
            case 9:
                bookingPresenter.stepStates = (Set) obj;
                bookingPresenter.updateConfirmState();
                return;
            case 10:
                Set set = (Set) obj;
                boolean showCreating = false;
                // The flow counts as busy while any state of the triggered action is active.
                boolean creating = set.contains("STATE_USER_TRIGGER_CREATE") ? CollectionUtils.containsAny(set, Arrays.asList(new String[]{"STATE_TIMESTAMPS_REQUESTING", "STATE_ETA_WITH_DRIVERS_WORKING", "STATE_CREATE_ORDER_CREATING", "STATE_CREATE_ORDER_OK"})) : set.contains("STATE_USER_TRIGGER_CANCEL") ? CollectionUtils.containsAny(set, Arrays.asList(new String[]{"STATE_CREATE_ORDER_CANCELLING", "STATE_CREATE_ORDER_NOT_CANCELED"})) : false;
                OrderCreationState orderCreationState2 = OrderCreationState.SHOW_ORDER_CREATING;
                // While checkout terms are pending the overlay stays hidden even when creating is
                // true.
                if (creating && bookingPresenter.pendingTerms == null) {
                    showCreating = true;
                }
                bookingPresenter.setState(orderCreationState2, Boolean.valueOf(showCreating));
                boolean idle = !creating;
                Boolean valueOf = Boolean.valueOf(idle);
                PickupLocationPresenter pickupLocationPresenter = bookingPresenter.pickupPresenter;
                // The compass is shown only while the flow is idle.
                pickupLocationPresenter.mapController.compass.update(valueOf);
                // The pin is republished only when idleness changes, so repeated emissions with
                // the same busy state do not reset it. When the flow turns idle, the pin's
                // visibility is rebuilt from the current mode.
                if (pickupLocationPresenter.visible != idle) {
                    pickupLocationPresenter.visible = idle;
                    int mode = pickupLocationPresenter.mode;
                    MarkerVisibility pinVisibility = idle ? pickupLocationPresenter.createVisibility(mode) : MarkerVisibility.INVISIBLE;
                    pickupLocationPresenter.mapController.visibility.update(pinVisibility);
                }
                return;
            case 11:
                Location2 location2 = (Location2) obj;
                // Marks the region as loading (busy); CreateOrderAction kind 1 posts FALSE when the load
                // ends.
                bookingPresenter.busySubject.onNext(Boolean.TRUE);
                return;
            case 12:
                Throwable error = (Throwable) obj;
                bookingPresenter.confirmPending = true;
                return;
            default:
                Throwable throwable = (Throwable) obj;
                boolean isTariffError = throwable instanceof TariffException;
                OrderStreamController orderStreamController = bookingPresenter.streamController;
                OrderCreationState command;
                // Tariff codes 1 and 2 become notifications. Any other tariff code returns after
                // clearing the highlighted driver, without setting a state.
                if (isTariffError) {
                    orderStreamController.highlightedDriver.update(Optional.empty());
                    int tariffCode = ((TariffException) throwable).code;
                    if (tariffCode == 1) {
                        command = OrderCreationState.NOTIFY_NO_SUITABLE_TARIFFS;
                    } else if (tariffCode != 2) {
                        return;
                    } else {
                        command = OrderCreationState.NOTIFY_NO_AVAILABLE_DRIVERS;
                    }
                } else if (throwable instanceof TimestampsException) {
                    orderStreamController.highlightedDriver.update(Optional.empty());
                    int timestampsCode = ((TimestampsException) throwable).code;
                    Logger logger = bookingPresenter.logger;
                    // Timestamps code 1 and codes 4 and 5 only log a warning. Codes 2 and 3 log
                    // the scheduled pickup time and notify, and any other code returns silently.
                    // Every timestamps path clears the highlighted driver first.
                    if (timestampsCode == 1) {
                        logger.warn("Oh..timestamps failed.");
                        return;
                    } else if (timestampsCode == 2) {
                        command = OrderCreationState.SHOW_NON_EXISTENT_PICKUP_TIME;
                        logger.warn("YYYYPPPIIII....user select not existen pickup time =). PickupTime = " + PaymentFormatter.requireValue(orderStreamController.scheduledTime));
                    } else if (timestampsCode == 3) {
                        command = OrderCreationState.SHOW_DOUBLE_PICKUP_TIME;
                        logger.warn("YYYYPPPIIII....user select double pickup time =). PickupTime = " + PaymentFormatter.requireValue(orderStreamController.scheduledTime));
                    } else {
                        String message;
                        if (timestampsCode == 4) {
                            message = "TimestampsNode is ok, but wrong count of received timestamps. Times: " + ((List) ((Optional) PaymentFormatter.requireValue(orderStreamController.timeSlotState)).get());
                        } else if (timestampsCode == 5) {
                            // The current order stream states are joined into the warning so the
                            // log shows which tags were active.
                            message = "Unexpected state of timestampsNode. Tags: " + TimeConverter.joinTags((Set) DisposableUtils.blockingValue((Observable) orderStreamController.orderStreamSource.states));
                        } else {
                            return;
                        }
                        logger.warn(message);
                        return;
                    }
                } else {
                    // Errors that are neither tariff nor timestamps errors are only logged, and
                    // the highlighted driver is left as it is.
                    bookingPresenter.logger.error("Unhandled error on create order.", throwable);
                    return;
                }
                // Only tariff codes 1 and 2 and timestamps codes 2 and 3 reach this line.
                bookingPresenter.setState(command, null);
                return;
        }
    }
}
