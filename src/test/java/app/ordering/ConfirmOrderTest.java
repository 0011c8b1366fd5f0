package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.authentication.SignInByPhoneTest;
import app.messages.*;
import app.messaging.queue.EnvelopeSendItem;
import app.messaging.queue.SendItemQueue;
import app.payment3.*;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.SignedIn;
import testing.StandIn;

/**
 * The order stream's checks on the confirm page, reached from the launcher: an order without a
 * payment method asks no ETA, an instant order without drivers has none, and the passenger's
 * preparation serves the page again.
 */
@RunWith(AppTestRunner.class)
public class ConfirmOrderTest {

    /** Whether a message of that type gets queued for the server (waits a while for one). */
    private static boolean queued(SignedIn passenger, Class<?> type) {
        SendItemQueue queue = (SendItemQueue) passenger.app.session.sendQueue.queue;
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (passenger.app.session.sendQueue) {
                if (queue.stream().anyMatch(item -> type.isInstance(((EnvelopeSendItem) item).envelope))) {
                    return true;
                }
            }
            SignInByPhoneTest.sleep();
        }
        return false;
    }

    /** The server's ETA: its drivers, the pickup in five minutes. */
    private static ClientEtaMessage eta(DriverSession... drivers) {
        ClientEtaMessage eta = new ClientEtaMessage();
        eta.etaId = new EntityId(5L, 1L);
        eta.arriveTime = 300_000L;
        eta.driverSessions = new ArrayList<>(List.of(drivers));
        return eta;
    }

    @Test
    public void anOrderWithoutAPaymentMethodAsksNoEtaAndIsNotSent() {
        RegionInfoResponse region = OrderFromMainPageTest.region();
        ((Tariff) region.companyServiceInfos.get(0).tariffs.get(0)).paymentMethodTypes = new ArrayList<>(); // the tariff takes none
        SignedIn passenger = OrderFromMainPageTest.signedIn();
        PassengerConfirmOrderActivity page = OrderFromMainPageTest.confirmPage(OrderFromMainPageTest.summary(passenger, region));
        ConfirmOrderFromLauncherTest.prepared(passenger);
        assertFalse(queued(passenger, ClientEtaRequest.class));
        OrderFromMainPageTest.order(page);
        assertFalse(queued(passenger, ConfirmOrderCustomerRequest.class));
    }

    @Test
    public void anInstantOrderWithoutDriversShowsNoEtaAndIsNotSent() {
        SignedIn passenger = OrderFromMainPageTest.signedIn(true);
        PassengerConfirmOrderActivity page = OrderFromMainPageTest.confirmPage(OrderFromMainPageTest.summary(passenger, OrderFromMainPageTest.region()));
        passenger.app.answer(ClientEtaRequest.class, eta());
        ConfirmOrderFromLauncherTest.prepared(passenger);
        assertEquals("", ((TextView) page.findViewById(R.id.panic_bttn_icon)).getText().toString()); // no minutes to the pickup
        OrderFromMainPageTest.order(page);
        assertFalse(queued(passenger, ConfirmOrderCustomerRequest.class));
    }

    @Test
    public void theReopenedPageConfirmsWithThePassengersFirstPreparation() {
        SignedIn passenger = OrderFromMainPageTest.signedIn(true);
        PassengerOrderSummaryActivity order = OrderFromMainPageTest.summary(passenger, OrderFromMainPageTest.region());
        PassengerConfirmOrderActivity page = OrderFromMainPageTest.confirmPage(order);
        passenger.app.answer(ClientEtaRequest.class, eta(new DriverSession()));
        assertNotEquals("", ((TextView) page.findViewById(R.id.panic_bttn_icon)).getText().toString()); // the minutes to the pickup
        PrepareOrderCustomerResponse prepared = ConfirmOrderFromLauncherTest.preparation();
        PrepareOrderCustomerRequest asked = passenger.app.answer(PrepareOrderCustomerRequest.class, prepared);
        assertEquals(SignedIn.login().profileId, asked.primaryCustomerOrderDetails.customerId); // for the passenger

        StandIn.click(page.findViewById(R.id.order_voucher_view)); // its back button: the summary, and its order button again
        for (int i = 0; i < 40 && !page.isFinishing(); i++) {
            SignInByPhoneTest.sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.isFinishing());
        assertFalse(order.isFinishing()); // the same summary stays: the flow's step back opens no other one
        assertEquals(null, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        page = OrderFromMainPageTest.confirmPage(order);
        ConfirmOrderFromLauncherTest.eta(passenger);
        assertFalse(queued(passenger, PrepareOrderCustomerRequest.class)); // the stored preparation serves
        OrderFromMainPageTest.order(page);
        assertEquals(prepared.confirmationId, ConfirmOrderFromLauncherTest.confirmed(passenger, prepared).confirmationId);
        assertFalse(queued(passenger, ConfirmOrderCustomerRequest.class)); // confirmed once
    }
}
