package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.authentication.SignInByPhoneTest;
import app.messages.*;
import app.payment3.*;
import app.payment3.PaymentMethod;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerPreorderCreatedActivity;
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;
import testing.SignedIn;

/** The confirm page, reached from the launcher: confirming creates the order, which the created-order screen shows. */
@RunWith(AppTestRunner.class)
public class ConfirmOrderFromLauncherTest {

    @Test
    public void confirmingSendsThePreparedOrderAndShowsItOnceCreated() {
        SignedIn passenger = OrderFromMainPageTest.passenger();
        PassengerConfirmOrderActivity page = OrderFromMainPageTest.confirmPage(passenger);
        // the order's ETA (paid by the region's one method, cash) and its preparation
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

        page.findViewById(R.id.order_note).performClick(); // order
        ConfirmOrderCustomerResponse reply = new ConfirmOrderCustomerResponse();
        reply.success = true;
        reply.orderId = prepared.orderId;
        ConfirmOrderCustomerRequest request = passenger.app.answer(ConfirmOrderCustomerRequest.class, reply);
        assertEquals(prepared.confirmationId, request.confirmationId);
        assertEquals(VehicleType.ECONOMY, request.secondaryCustomerOrderDetails.vehicleType);

        // the server's order, searching for a driver: the created-order screen shows its route
        UpdateOrderPassengerMessage created = new UpdateOrderPassengerMessage();
        created.order = new Order();
        created.order.orderId = prepared.orderId;
        created.order.orderDetails = details;
        created.order.orderStatus = OrderStatus.SEARCH;
        created.order.orderLog = new OrderLog();
        passenger.app.receive(created);
        CustomerPreorderCreatedActivity screen = Robolectric.buildActivity(CustomerPreorderCreatedActivity.class, started()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("TEXTS " + ((TextView) screen.findViewById(R.id.activity_preorder_created_destination)).getText() + " / " + ((TextView) screen.findViewById(R.id.activity_preorder_created_pickup_address)).getText()+ " / " + ((TextView) screen.findViewById(R.id.activity_preorder_created_title)).getText()+ " / " + ((TextView) screen.findViewById(R.id.activity_preorder_created_time)).getText());
    }

    @Test
    public void pickupDetailsOpenFromTheConfirmPage() {
        PassengerConfirmOrderActivity page = OrderFromMainPageTest.confirmPage(OrderFromMainPageTest.passenger());
        page.findViewById(R.id.offered_fare).performClick();
        Intent details = started();
        System.out.println("STARTED " + details);
    }

    /** The next activity started (waits: the screens open off the main thread's current step). */
    static Intent started() {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            SignInByPhoneTest.sleep();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }
}
