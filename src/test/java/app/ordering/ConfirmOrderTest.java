package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.availability.OrderStreamController;
import app.instrument.OrderGroupMapper;
import app.instrument.OrderRepository;
import app.messages.*;
import app.payment3.*;
import app.payment3.PaymentMethod;
import app.route.Route;
import app.tuple.EtaPair;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Passenger;

/**
 * Ordering a ride: once the route is picked, the order stream checks the region's tariffs, asks
 * the drivers' ETA and, the order prepared, confirming sends it with the preparation's ids.
 */
@RunWith(AppTestRunner.class)
public class ConfirmOrderTest {
    private final Passenger app = new Passenger();
    private OrderStreamController order;

    private static Waypoint place(double lon, String premise) {
        Waypoint waypoint = new Waypoint(WaypointType.ADDRESS_POINT);
        waypoint.location = new Location2(52.5, lon, 0L);
        waypoint.address = new Address2(new Point2(52.5, lon));
        waypoint.address.premise = premise;
        return waypoint;
    }

    /**
     * The order screen's order stream (as home.OrderScreen builds it) for an economy order paid by
     * the given methods, a picked route, and the server's answers to the pickup's lookups: its time
     * zone, then a region whose economy tariff around the pickup takes cash.
     */
    private void pickRoute(PaymentMethod... paidBy) {
        app.session.pendingMsg = new BrandConfig(); // as signing in gives it, with the profile id
        app.session.balanceSubject.onNext(Optional.of(new EntityId(5L, 2L)));
        Route route = new Route(app.processor.tripTracker);
        order = new OrderStreamController(route, app.session);
        OrderDetails details = new OrderDetails();
        details.vehicleType = VehicleType.ECONOMY;
        details.tariffType = BillingMode.PRECISE;
        details.notes = "Blue door";
        details.paymentMethods = new ArrayList<>();
        for (PaymentMethod method : paidBy) details.paymentMethods.add(new PaymentMethod2(method));
        order.start(details);
        // The booking screen follows the order stream's create-order results from its start.
        ((Observable<Object>) order.batchSearch.valueStream).test();
        route.add(route.wrapPoint(place(13.40, "Gate 2")));
        route.add(route.wrapPoint(place(13.45, null)));
        TimeZoneResponse zone = new TimeZoneResponse();
        zone.timeZoneId = "Europe/Berlin";
        app.answer(zone);

        assertTrue(app.first() instanceof RegionInfoRequest);
        app.answer(OrderFromMainPageTest.region());
    }

    private static ClientEtaMessage eta(DriverSession... drivers) {
        ClientEtaMessage eta = new ClientEtaMessage();
        eta.etaId = new EntityId(5L, 1L);
        eta.driverSessions = new ArrayList<>(List.of(drivers));
        return eta;
    }

    private static PrimaryCustomerOrderDetails customer(long id) {
        PrimaryCustomerOrderDetails customer = new PrimaryCustomerOrderDetails();
        customer.customerId = new EntityId(5L, id);
        return customer;
    }

    /** The order's preparation for the customer (the price stream's step per order, not yet joined by it). */
    private TestObserver<Object> prepare(PrimaryCustomerOrderDetails customer) {
        return ((Observable<Object>) new OrderGroupMapper(order.scheduler).apply(new EtaPair(customer, UnitSystem.METRIC))).test();
    }

    private PrepareOrderCustomerResponse prepared(long orderId) {
        PrepareOrderCustomerResponse reply = new PrepareOrderCustomerResponse();
        reply.orderId = new EntityId(5L, orderId);
        reply.confirmationId = new EntityId(5L, orderId + 1);
        reply.orderPreparationData = new OrderPreparationData();
        return reply;
    }

    /** The passenger confirms (the booking screen's create-order action). */
    private ConfirmOrderCustomerRequest confirm() {
        order.highlightedDriver.update(Optional.of(Boolean.TRUE));
        return (ConfirmOrderCustomerRequest) app.sent();
    }

    @Test
    public void theTariffCheckRefusesAnOrderWithoutAPaymentMethod() {
        pickRoute();
        assertTrue(order.driverSearchCoordinator.ownState.getValue().contains("STATE_CHECK_AVAILABLE_TARIFFS_ORDER_DETAILS_NOT_VALID"));
        assertNull(app.first()); // no ETA asked
    }

    @Test
    public void anInstantOrderWithoutDriversFailsTheEtaStep() {
        pickRoute(PaymentMethod.CASH);
        app.answer(eta());
        assertTrue(order.searchBatchController.ownState.getValue().contains("STATE_ETA_WITH_DRIVERS_FAILED_NO_DRIVERS_FOR_INSTANT_ORDER"));
        assertFalse(order.searchBatchController.ownState.getValue().contains("STATE_ETA_WITH_DRIVERS_OK"));
    }

    @Test
    public void aPreparationServesItsCustomerAgainAndIsRenewedForAnother() {
        pickRoute(PaymentMethod.CASH);
        app.answer(eta(new DriverSession()));
        prepare(customer(3L));
        PrepareOrderCustomerResponse first = prepared(9L);
        app.answer(first);

        // The same customer's order takes the stored preparation; nothing is sent.
        prepare(customer(3L)).assertValues(OrderRepository.EMPTY, first.orderPreparationData);
        assertNull(app.first());

        // Another customer's order prepares the stored order again, and its answer's ids replace it.
        prepare(customer(4L));
        assertEquals(first.orderId, ((PrepareOrderCustomerRequest) app.sent()).orderId);
        PrepareOrderCustomerResponse second = prepared(20L);
        app.answer(second);
        ConfirmOrderCustomerRequest request = confirm();
        assertEquals(second.orderId, request.orderId);
        assertEquals(second.confirmationId, request.confirmationId);
    }
}
