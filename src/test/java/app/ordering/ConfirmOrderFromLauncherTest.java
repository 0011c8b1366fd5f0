package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.messages.*;
import app.payment3.*;
import app.payment3.PaymentMethod;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerPreorderCreatedActivity;
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerPickupDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;
import testing.SignedIn;

/** The confirm page, reached from the launcher: confirming creates the order, which the created-order screen shows. */
@RunWith(AppTestRunner.class)
public class ConfirmOrderFromLauncherTest {

    @Test
    public void confirmingSendsThePreparedOrderWhichShowsOnceCreated() {
        SignedIn passenger = OrderFromMainPageTest.signedIn();
        PassengerConfirmOrderActivity page = OrderFromMainPageTest.confirmPage(OrderFromMainPageTest.summary(passenger, OrderFromMainPageTest.region()));
        // the order's ETA (paid by the region's one method, cash) and its preparation
        ClientEtaMessage eta = new ClientEtaMessage();
        eta.etaId = new EntityId(5L, 1L);
        eta.driverSessions = new ArrayList<>(List.of(new DriverSession()));
        OrderDetails details = passenger.app.answer(ClientEtaRequest.class, eta).orderDetails;
        assertEquals(List.of(PaymentMethod.CASH), details.paymentMethodTypes);
        page.findViewById(R.id.offered_fare).performClick(); // pickup details
        Intent pickup = OrderFromMainPageTest.started();
        assertEquals(PassengerPickupDetailsActivity.class.getName(), pickup.getComponent().getClassName());
        PassengerPickupDetailsActivity screen = Robolectric.buildActivity(PassengerPickupDetailsActivity.class, pickup).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.activity_pickup_details_done).performClick();
        assertTrue(screen.isFinishing()); // saved
        shadowOf(Looper.getMainLooper()).idle();
        PrepareOrderCustomerResponse prepared = new PrepareOrderCustomerResponse();
        prepared.orderId = new EntityId(5L, 9L);
        prepared.confirmationId = new EntityId(5L, 10L);
        prepared.orderPreparationData = new OrderPreparationData();
        passenger.app.answer(PrepareOrderCustomerRequest.class, prepared);

        page.findViewById(R.id.order_note).performClick(); // order
        ConfirmOrderCustomerResponse reply = new ConfirmOrderCustomerResponse();
        reply.success = true;
        reply.orderId = prepared.orderId;
        ConfirmOrderCustomerRequest request = passenger.app.answer(ConfirmOrderCustomerRequest.class, reply);
        assertEquals(prepared.confirmationId, request.confirmationId);
        assertEquals(VehicleType.ECONOMY, request.secondaryCustomerOrderDetails.vehicleType);

        // the server's order, searching for a driver: its created-order screen opens
        UpdateOrderPassengerMessage created = new UpdateOrderPassengerMessage();
        created.order = new Order();
        created.order.orderId = prepared.orderId;
        created.order.orderDetails = details;
        created.order.orderStatus = OrderStatus.SEARCH;
        created.order.orderLog = new OrderLog();
        passenger.app.receive(created);
        assertEquals(CustomerPreorderCreatedActivity.class.getName(), OrderFromMainPageTest.started().getComponent().getClassName());
    }
}
