package app.booking2;

import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import app.messages.*;
import app.payment3.EntityId;
import app.session3.LocationProcessor;
import app.trips.Session;
import app.trips.Order;
import app.factory.*;
import app.core2.ComponentFactory;
import app.screen3.*;
import com.lanviren.taxi.passenger.application.PassengerApp;
import com.lanviren.taxi.passenger.view.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import testing.AppTestRunner;

@RunWith(AppTestRunner.class)
public class RateProbe {
    @Test
    public void probe() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PassengerLauncherActivity activity = Robolectric.buildActivity(PassengerLauncherActivity.class, launch).setup().get();
        LocationProcessor p = (LocationProcessor) PassengerApp.from(activity).getSessionComponent().target;
        Session s = p.dispatcher;
        UpdateOrderPassengerMessage m = new UpdateOrderPassengerMessage();
        m.order = new app.messages.Order();
        m.order.orderId = new EntityId(1L, 2L);
        m.order.orderStatus = OrderStatus.FINISHED_PAID;
        m.order.orderLog = new app.messages.OrderLog();
        s.doSend(m).blockingAwait();
        Order o = (Order) s.orderContainer.wrappers.get(m.order.orderId);
        System.out.println("configStore " + s.configStore + " host " + p.sessionController);
        CheckoutInteractor in = ((ComponentFactory) s.configStore).checkoutInteractor();
        in.dialogs.show(p.sessionController, new ProviderFactory(in, o, 7), new ActivityNavigator(in, 3)).subscribe();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + (next == null ? null : next.getExtras()));
        Object screen = p.registry.controllers.get(p.sessionController);
        System.out.println("SCREEN " + screen);
        PassengerRateTripActivity rate = Robolectric.buildActivity(PassengerRateTripActivity.class, next).setup().get();
        System.out.println("RATE finishing=" + rate.isFinishing());
        TripCompleteScreen t = (TripCompleteScreen) screen;
        t.handleInteraction(new TripRateEventMessage(TripRateEvent.RATE, 5));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        System.out.println("QUEUE " + s.sendQueue.queue + " pending " + s.sendQueue.pendingQueue + " finished " + t.finished);
    }
}
