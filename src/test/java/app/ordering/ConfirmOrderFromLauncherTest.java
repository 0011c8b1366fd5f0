package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.messaging.queue.EnvelopeSendItem;
import app.messaging.queue.SendItemQueue;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity;

import app.messages.*;
import app.payment3.*;
import app.payment3.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.SignedIn;

/** Confirming an order on the confirm page, reached from the launcher. */
@RunWith(AppTestRunner.class)
public class ConfirmOrderFromLauncherTest {

    @Test
    public void confirmSendsTheOrder() throws Exception {
        SignedIn passenger = OrderFromMainPageTest.passenger();
        PassengerConfirmOrderActivity page = OrderFromMainPageTest.confirmPage(passenger);
        ClientEtaMessage eta = new ClientEtaMessage();
        eta.etaId = new EntityId(5L, 1L);
        eta.driverSessions = new ArrayList<>(List.of(new DriverSession()));
        OrderDetails details = passenger.app.answer(ClientEtaRequest.class, eta).orderDetails;
        assertEquals(List.of(PaymentMethod.CASH), details.paymentMethodTypes);
        PrepareOrderCustomerResponse prepared = new PrepareOrderCustomerResponse();
        prepared.orderId = new EntityId(5L, 9L);
        prepared.confirmationId = new EntityId(5L, 10L);
        prepared.orderPreparationData = new OrderPreparationData();
        passenger.app.answer(PrepareOrderCustomerRequest.class, prepared);
        page.findViewById(R.id.order_note).performClick();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        for (Object item : (SendItemQueue) passenger.app.session.sendQueue.queue) System.out.println("QUEUED2 " + ((EnvelopeSendItem) item).envelope);
        ConfirmOrderCustomerResponse reply = new ConfirmOrderCustomerResponse();
        reply.success = true;
        reply.orderId = prepared.orderId;
        ConfirmOrderCustomerRequest request = passenger.app.answer(ConfirmOrderCustomerRequest.class, reply);
        System.out.println("CONFIRMED " + request);
        android.content.Intent next;
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        for (Object item : (SendItemQueue) passenger.app.session.sendQueue.queue) System.out.println("QUEUED3 " + ((EnvelopeSendItem) item).envelope);
        while ((next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) System.out.println("STARTED0 " + next);
        UpdateOrderPassengerMessage created = new UpdateOrderPassengerMessage();
        created.order = new Order();
        created.order.orderId = prepared.orderId;
        created.order.orderDetails = details;
        created.order.orderStatus = OrderStatus.SEARCH;
        created.order.orderLog = new OrderLog();
        passenger.app.receive(created);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        while ((next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) System.out.println("STARTED " + next);
    }
}
