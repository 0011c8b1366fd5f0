package app.trips;

import static org.junit.Assert.*;

import app.messages.*;
import app.order.presenter.TripPresenter;
import app.payment3.EntityId;
import app.screen3.TripActionEvent;
import app.screen3.TripActionMessage;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.OnTrip;

/** Tipping the driver from the trip screen: the order update the app sends for the chosen tip. */
@RunWith(AppTestRunner.class)
public class TripTipTest {
    static final EntityId COUPON = new EntityId(3L, 3L);
    OnTrip trip = new OnTrip();

    TripPresenter rideTipped(double tips) {
        OrderDetails details = new OrderDetails();
        details.tips = tips;
        details.couponId = COUPON;
        trip.order(OrderStatus.STARTED, details);
        return (TripPresenter) trip.screen();
    }

    boolean queued(Class type) {
        return ((app.messaging.queue.SendItemQueue) trip.app.session.sendQueue.queue).stream().anyMatch(item -> type.isInstance(item.envelope));
    }

    @Test
    public void chosenTipIsSentWithTheOrdersCoupon() {
        TripPresenter screen = rideTipped(5.0);
        screen.onStateEvent(new TripActionMessage(TripActionEvent.CHANGE_TIPS, null));
        assertTrue(screen.tipsPending);

        screen.onStateEvent(new TripActionMessage(TripActionEvent.SET_TIPS, 10.0));
        assertFalse(screen.tipsPending);
        assertFalse(screen.tipsDisposable.isDisposed());
        UpdateOrderPassengerResponse done = new UpdateOrderPassengerResponse();
        done.success = true;
        UpdateOrderPassengerRequest sent = trip.answer(UpdateOrderPassengerRequest.class, done);
        assertEquals(OnTrip.ORDER, sent.orderId);
        assertEquals(COUPON, sent.couponId);
        assertEquals(10.0, sent.tips, 0);
        assertTrue(screen.tipsDisposable.isDisposed());
    }

    @Test
    public void unchangedTipSendsNothing() {
        TripPresenter screen = rideTipped(5.0);
        screen.onStateEvent(new TripActionMessage(TripActionEvent.SET_TIPS, 5.0));

        assertFalse(queued(UpdateOrderPassengerRequest.class));
        assertTrue(screen.tipsDisposable.isDisposed());
    }
}
