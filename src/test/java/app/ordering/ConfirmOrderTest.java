package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.availability.CreateOrderPresenter;
import app.availability.OrderStreamController;
import app.core2.ServiceHub;
import app.messages.BrandConfig;
import app.messages.ClientEtaMessage;
import app.messages.ClientEtaRequest;
import app.messages.ConfirmOrderCustomerRequest;
import app.messages.ConfirmOrderCustomerResponse;
import app.messages.DriverSession;
import app.messages.OrderDetails;
import app.payment3.Address2;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.payment3.Point2;
import app.payment3.Waypoint;
import app.payment3.WaypointType;
import app.route.Route;
import app.util4.KeyValueEntry;

import createorder.CreateOrderData;
import createorder.CreateOrderFlow;

import dns.url.FallbackUrlHelper;

import io.reactivex.rxjava3.observers.TestObserver;

import itemlist.ListSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Passenger;

/** Confirming an order: the request the app sends, and what it does with the server's answer. */
@RunWith(AppTestRunner.class)
public class ConfirmOrderTest {

    private static Waypoint place(double lon, String premise) {
        Waypoint waypoint = new Waypoint(WaypointType.ADDRESS_POINT);
        waypoint.location = new Location2(52.5, lon, 0L);
        waypoint.address = new Address2(new Point2(52.5, lon));
        waypoint.address.premise = premise;
        return waypoint;
    }

    @Test
    public void confirmSendsThePreparedOrderAndTakesTheServersAnswer() throws Exception {
        Passenger app = new Passenger();
        app.session.pendingMsg = new BrandConfig(); // as signing in gives it
        // The order screen's order stream, as home.OrderScreen builds it, with a picked route.
        Route route = new Route(app.processor.tripTracker);
        OrderStreamController order = new OrderStreamController(route, app.session);
        order.start(null);
        route.add(route.wrapPoint(place(13.40, "Gate 2")));
        route.add(route.wrapPoint(place(13.45, null)));
        OrderDetails details = (OrderDetails) order.orderDetails.value;
        details.notes = "Blue door";

        // The drivers' ETA for the order, as the order stream asks its ETA step for it.
        CreateOrderFlow eta = order.searchBatchController;
        TestObserver<Object> etas = eta.refreshOrder(Optional.of(details)).test();
        ClientEtaRequest etaRequest = (ClientEtaRequest) app.sent();
        assertEquals("Blue door", etaRequest.orderDetails.notes);
        ClientEtaMessage etaReply = new ClientEtaMessage();
        etaReply.etaId = new EntityId(5L, 1L);
        etaReply.driverSessions = new ArrayList<>(List.of(new DriverSession()));
        app.answer(etaReply);
        KeyValueEntry withDrivers = (KeyValueEntry) etas.values().get(1);
        assertEquals(1, ((ListSnapshot) withDrivers.key).items.size());
        assertSame(details, withDrivers.value);
        assertTrue(eta.ownState.getValue().contains("STATE_ETA_WITH_DRIVERS_OK"));

        // The ids the order's preparation left for its confirmation.
        EntityId prepared = new EntityId(5L, 9L);
        EntityId confirmation = new EntityId(5L, 10L);
        FallbackUrlHelper ids = (FallbackUrlHelper) ((ServiceHub) order.scheduler.source).urlHelper;
        ids.activePrimaryDomain = prepared;
        ids.activeSecondaryDomain = confirmation;

        // The passenger confirms (what the order stream hands its create-order step then).
        CreateOrderPresenter confirm = order.batchSearch;
        TestObserver<Object> results = confirm.createOrderStream(
                new CreateOrderData(Optional.of(details), Optional.of(Boolean.TRUE))).test();
        ConfirmOrderCustomerRequest request = (ConfirmOrderCustomerRequest) app.sent();
        assertSame(confirm.lastOrder, request);
        assertEquals(prepared, request.orderId);
        assertEquals(confirmation, request.confirmationId);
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
        assertTrue(confirm.secondOrderActive);
    }
}
