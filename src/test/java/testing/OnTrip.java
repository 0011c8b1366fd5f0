package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.checkout.Navigator;
import app.messages.*;
import app.order.flow.OrderEventConsumer;
import app.order.flow.OrderFlowController;
import app.payment3.EntityId;
import app.proto3.Message2;

import org.robolectric.RuntimeEnvironment;

/**
 * The started app's order screen, whose order flow follows the session's orders, and the server's
 * reports of one order. Nothing in the tree opens the order screen yet (no sign-in step shows the
 * main page, and its activity cannot take the screen's view: views.ScreenView looks its rows up in
 * a View), so it is built on the screens' context and its flow follows the session's order stream
 * as its onStart sets it to.
 */
public final class OnTrip {
    public static final EntityId ORDER = new EntityId(1L, 2L), DRIVER = new EntityId(7L, 7L);
    /** The signed-in profile (AuthSucceededResponse.profileId), which the places are kept under. */
    public static final EntityId PROFILE = new EntityId(5L, 6L);
    public final Passenger app = new Passenger();
    public final home.OrderScreen main;
    public final OrderFlowController flow;
    /** The driver the server reports on an assigned order. */
    public final Driver driver = new Driver();

    public OnTrip() {
        // The launch's own page (the sign-in status: no server answers) is not the trip's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // What signing in gives the session.
        app.session.pendingMsg = new BrandConfig();
        app.session.clientConfig = new PassengerProperties();
        app.session.orderId = PROFILE;
        main = new home.OrderScreen(app.screens.viewContext);
        flow = main.flowController;
        flow.started = true;
        app.session.activeSubject.subscribe(new OrderEventConsumer(flow, 3));
        driver.id = DRIVER;
    }

    /** The server reports the passenger's order (UpdateOrderPassengerMessage). */
    public void order(OrderStatus status) {
        order(status, new OrderDetails());
    }

    public void order(OrderStatus status, OrderDetails details) {
        UpdateOrderPassengerMessage message = new UpdateOrderPassengerMessage();
        message.order = new Order();
        message.order.orderId = ORDER;
        message.order.orderStatus = status;
        message.order.orderLog = new OrderLog();
        message.order.orderDetails = details;
        message.order.tariff = new Tariff();
        if (status != OrderStatus.SEARCH) {
            message.driverSession = new DriverSession();
            message.driverSession.driver = driver;
        }
        app.receive(message);
    }

    /** The server reports the order's new status (UpdateOrderStatusMessage). */
    public void status(OrderStatus status) {
        UpdateOrderStatusMessage message = new UpdateOrderStatusMessage();
        message.orderId = ORDER;
        message.orderStatus = status;
        message.event = new OrderEvent();
        message.event.status = status;
        message.event.timestamp = 100L;
        app.receive(message);
    }

    /** The server's answer to the queued request of the given type (Passenger.answer). */
    public <T extends Message2> T answer(Class<T> type, Message2 reply) {
        return app.answer(type, reply);
    }

    /** Runs the main looper: the open screens' views take the states posted to them. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the order flow has open over the order screen. */
    public Navigator screen() {
        return (Navigator) app.processor.registry.controllers.get(main);
    }

    /** The activity last started, checked to show the given screen; null when none was started. */
    public String opened(Navigator screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        if (intent.getIntExtra("controller_id", -1) != screen.getOrRegisterId()) {
            throw new AssertionError("started for another screen: " + intent);
        }
        return intent.getComponent().getClassName();
    }
}
