package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.availability.CreateOrderPresenter;
import app.availability.OrderStreamController;
import app.instrument.OrderGroupMapper;
import app.instrument.OrderRepository;
import app.messages.BrandConfig;
import app.messages.ClientEtaMessage;
import app.messages.ClientEtaRequest;
import app.messages.ConfirmOrderCustomerRequest;
import app.messages.ConfirmOrderCustomerResponse;
import app.messages.DriverSession;
import app.messages.OrderDetails;
import app.messages.OrderPreparationData;
import app.messages.PrepareOrderCustomerRequest;
import app.messages.PrepareOrderCustomerResponse;
import app.messages.PrimaryCustomerOrderDetails;
import app.messages.RegionInfo;
import app.messages.RegionInfoRequest;
import app.messages.RegionInfoResponse;
import app.payment3.Address2;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.payment3.Point2;
import app.payment3.TimeZoneRequest;
import app.payment3.TimeZoneResponse;
import app.payment3.UnitSystem;
import app.payment3.Waypoint;
import app.payment3.WaypointType;
import app.route.Route;
import app.route.estimate.EtaPair;
import app.util4.KeyValueEntry;

import createorder.CreateOrderData;
import createorder.CreateOrderFlow;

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
 * Ordering a ride: the order stream's pickup lookups (time zone, region) and tariff check, its ETA
 * step, the order's preparation and the confirmation sent with the ids the preparation stored.
 */
@RunWith(AppTestRunner.class)
public class ConfirmOrderTest {
    private final Passenger app = new Passenger();
    private OrderStreamController order;
    private TimeZoneRequest zoneRequest;
    private RegionInfoRequest regionRequest;

    private static Waypoint place(double lon, String premise) {
        Waypoint waypoint = new Waypoint(WaypointType.ADDRESS_POINT);
        waypoint.location = new Location2(52.5, lon, 0L);
        waypoint.address = new Address2(new Point2(52.5, lon));
        waypoint.address.premise = premise;
        return waypoint;
    }

    /**
     * The order screen's order stream (as home.OrderScreen builds it) with a picked route, and the
     * server's answers to its pickup lookups: the pickup's time zone, then its region.
     */
    private OrderDetails pickRoute() {
        app.session.pendingMsg = new BrandConfig(); // as signing in gives it, with the profile id
        app.session.balanceSubject.onNext(Optional.of(new EntityId(5L, 2L)));
        Route route = new Route(app.processor.tripTracker);
        order = new OrderStreamController(route, app.session);
        order.start(null);
        // The booking screen follows the order stream's create-order results from its start.
        ((Observable<Object>) order.batchSearch.valueStream).test();
        route.add(route.wrapPoint(place(13.40, "Gate 2")));
        route.add(route.wrapPoint(place(13.45, null)));
        zoneRequest = (TimeZoneRequest) app.first();
        TimeZoneResponse zone = new TimeZoneResponse();
        zone.timeZoneId = "Europe/Berlin";
        zone.timezoneOffset = 3_600_000L;
        app.answer(zone);
        regionRequest = (RegionInfoRequest) app.first();
        RegionInfoResponse region = new RegionInfoResponse();
        region.info = new RegionInfo();
        app.answer(region);
        return (OrderDetails) order.orderDetails.value;
    }

    private static PrimaryCustomerOrderDetails customer(long id) {
        PrimaryCustomerOrderDetails customer = new PrimaryCustomerOrderDetails();
        customer.customerId = new EntityId(5L, id);
        return customer;
    }

    /** The order's preparation for the customer (the step the price stream runs per order). */
    private TestObserver<Object> prepare(PrimaryCustomerOrderDetails customer) {
        Observable<Object> preparation = (Observable<Object>) new OrderGroupMapper(order.scheduler).apply(new EtaPair(customer, UnitSystem.METRIC));
        return preparation.test();
    }

    private PrepareOrderCustomerResponse prepared(long orderId) {
        PrepareOrderCustomerResponse reply = new PrepareOrderCustomerResponse();
        reply.orderId = new EntityId(5L, orderId);
        reply.confirmationId = new EntityId(5L, orderId + 1);
        reply.orderPreparationData = new OrderPreparationData();
        return reply;
    }

    @Test
    public void confirmSendsThePreparedOrderAndTakesTheServersAnswer() {
        OrderDetails details = pickRoute();
        details.notes = "Blue door";

        // The order takes the pickup's time zone, and the order stream keeps the pickup's region.
        assertEquals(13.40, zoneRequest.point.longitude, 0.0);
        assertEquals("Europe/Berlin", details.timezoneId);
        assertEquals(3_600_000L, details.timezoneOffset);
        assertEquals(13.40, regionRequest.longitude, 0.0);
        assertTrue(order.ordersStream.ownState.getValue().contains("STATE_REGION_INFO_OK_EMPTY"));
        // The picked order reaches the tariff check, which takes none without a service class.
        assertTrue(order.driverSearchCoordinator.ownState.getValue().contains("STATE_CHECK_AVAILABLE_TARIFFS_ORDER_DETAILS_NOT_VALID"));

        // The drivers' ETA for the order, as the order stream asks its ETA step for it.
        CreateOrderFlow eta = order.searchBatchController;
        TestObserver<Object> etas = eta.refreshOrder(Optional.of(details)).test();
        assertEquals("Blue door", ((ClientEtaRequest) app.sent()).orderDetails.notes);
        ClientEtaMessage etaReply = new ClientEtaMessage();
        etaReply.etaId = new EntityId(5L, 1L);
        etaReply.driverSessions = new ArrayList<>(List.of(new DriverSession()));
        app.answer(etaReply);
        assertSame(details, ((KeyValueEntry) etas.values().get(1)).value);
        assertTrue(eta.ownState.getValue().contains("STATE_ETA_WITH_DRIVERS_OK"));

        // The order's preparation: a new order, whose ids the server's answer gives.
        PrimaryCustomerOrderDetails customer = customer(3L);
        TestObserver<Object> preparation = prepare(customer);
        PrepareOrderCustomerRequest prepareRequest = (PrepareOrderCustomerRequest) app.sent();
        assertNull(prepareRequest.orderId);
        assertSame(customer, prepareRequest.primaryCustomerOrderDetails);
        PrepareOrderCustomerResponse preparedReply = prepared(9L);
        app.answer(preparedReply);
        preparation.assertValues(OrderRepository.EMPTY, preparedReply.orderPreparationData);

        // The passenger confirms (what the order stream hands its create-order step then).
        CreateOrderPresenter confirm = order.batchSearch;
        TestObserver<Object> results = confirm.createOrderStream(
                new CreateOrderData(Optional.of(details), Optional.of(Boolean.TRUE))).test();
        ConfirmOrderCustomerRequest request = (ConfirmOrderCustomerRequest) app.sent();
        assertEquals(preparedReply.orderId, request.orderId);
        assertEquals(preparedReply.confirmationId, request.confirmationId);
        assertEquals("Blue door", request.secondaryCustomerOrderDetails.notes);
        assertEquals("Gate 2", request.secondaryCustomerOrderDetails.premise);
        assertTrue(confirm.ownState.getValue().contains("STATE_CREATE_ORDER_CREATING"));

        ConfirmOrderCustomerResponse reply = new ConfirmOrderCustomerResponse();
        reply.success = true;
        reply.orderId = new EntityId(5L, 11L);
        app.answer(reply);
        results.assertComplete();
        assertEquals(reply.orderId, ((KeyValueEntry) results.values().get(1)).key);
        assertTrue(confirm.ownState.getValue().contains("STATE_CREATE_ORDER_OK"));

        // A second confirmation by the same order stream sends nothing.
        confirm.createOrderStream(new CreateOrderData(Optional.of(details), Optional.of(Boolean.TRUE))).test();
        assertNull(app.first());
        assertTrue(confirm.ownState.getValue().contains("STATE_CREATE_ORDER_FAILURE"));
    }

    @Test
    public void aPreparationServesItsCustomerAgainAndIsRenewedForAnother() {
        pickRoute();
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
        order.batchSearch.createOrderStream(new CreateOrderData(Optional.of((OrderDetails) order.orderDetails.value), Optional.of(Boolean.TRUE))).test();
        ConfirmOrderCustomerRequest request = (ConfirmOrderCustomerRequest) app.sent();
        assertEquals(second.orderId, request.orderId);
        assertEquals(second.confirmationId, request.confirmationId);
    }
}
