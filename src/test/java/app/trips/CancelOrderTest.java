package app.trips;

import static org.junit.Assert.*;

import app.booking2.CancelOrderPresenter;
import app.messages.*;
import app.messaging.queue.SendItemQueue;
import app.order.presenter.TripPresenter;
import app.request.PendingRequest;
import app.screen3.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.OnTrip;

/** Cancelling the order from the trip screen: the cancel info, the chosen reason, the answer. */
@RunWith(AppTestRunner.class)
public class CancelOrderTest {
    OnTrip trip = new OnTrip();
    TripPresenter ride;
    CancellationInfoResponse info = new CancellationInfoResponse();

    /** The trip screen's cancel opens the cancel screen, which shows the reasons the server allows. */
    CancelOrderPresenter cancelScreen(CancelReason... reasons) {
        trip.order(OrderStatus.SEARCH);
        ride = (TripPresenter) trip.screen();
        ride.onStateEvent(new TripActionMessage(TripActionEvent.CANCEL_TRIP, null));
        CancelOrderPresenter cancel = (CancelOrderPresenter) trip.app.processor.registry.controllers.get(ride);
        info.allowedReasons = new ArrayList<>(List.of(reasons));
        assertEquals(OnTrip.ORDER, trip.answer(CancellationInfoRequest.class, info).orderId);
        assertEquals(info.allowedReasons, view(cancel).reasonsList.items);
        return cancel;
    }

    static app.cancel.CancelOrderPresenter view(CancelOrderPresenter cancel) {
        return (app.cancel.CancelOrderPresenter) cancel.presenter.view;
    }

    UpdateOrderStatusRequest answer(boolean success) {
        UpdateOrderStatusResponse done = new UpdateOrderStatusResponse();
        done.success = success;
        return trip.answer(UpdateOrderStatusRequest.class, done);
    }

    void choose(CancelOrderPresenter cancel, CancelOrderEvent event, Object value) {
        cancel.onEvent(new CancelEventMessage(event, value));
    }

    @Test
    public void driverWhoDidNotShowUpCancelsAsNoTaxi() {
        CancelOrderPresenter cancel = cancelScreen(CancelReason.DRIVER_DIDNT_SHOW_UP);
        choose(cancel, CancelOrderEvent.CANCEL_ORDER_WITH_REASON, CancelReason.DRIVER_DIDNT_SHOW_UP);
        assertEquals(OrderStatus.CANCELLED_NO_TAXI, answer(true).orderStatus);
    }

    @Test
    public void customReasonWaitsForItsText() {
        CancelOrderPresenter cancel = cancelScreen(CancelReason.CUSTOM_REASON);
        choose(cancel, CancelOrderEvent.CANCEL_ORDER_WITH_REASON, CancelReason.CUSTOM_REASON);
        SendItemQueue queue = (SendItemQueue) trip.app.session.sendQueue.queue;
        assertFalse(queue.stream().anyMatch(item -> item.envelope instanceof UpdateOrderStatusRequest));

        choose(cancel, CancelOrderEvent.CANCEL_ORDER_WITH_TEXT, "wrong address");
        UpdateOrderStatusRequest sent = answer(true);
        assertEquals(CancelReason.CUSTOM_REASON, sent.reason);
        assertEquals("wrong address", sent.comment);
    }

    @Test
    public void refusedCancellationKeepsTheScreenAndSaysSo() {
        CancelOrderPresenter cancel = cancelScreen(CancelReason.CHANGED_MY_MIND);
        choose(cancel, CancelOrderEvent.CANCEL_ORDER_WITH_REASON, CancelReason.CHANGED_MY_MIND);
        answer(false);
        assertFalse(cancel.finished);
        assertTrue(view(cancel).dialogs.pendingRequest.value instanceof PendingRequest);
    }

    @Test
    public void orderCancelledMeanwhileClosesTheCancelScreen() {
        CancelOrderPresenter cancel = cancelScreen(CancelReason.CHANGED_MY_MIND);
        trip.status(OrderStatus.CANCELLED_NO_TAXI);
        assertTrue(cancel.finished);
        assertFalse(ride.finished);
    }

    @Test
    public void repeatedCancellationsAreWarnedAbout() {
        info.cancellationWarningHappened = true;
        CancelOrderPresenter cancel = cancelScreen(CancelReason.CHANGED_MY_MIND);
        assertTrue(view(cancel).dialogs.pendingRequest.value instanceof app.request.SimpleRequest);
    }

    @Test
    public void cancellationByTheDriverIsToldOnTheCancelScreen() {
        CancelOrderPresenter cancel = cancelScreen(CancelReason.CHANGED_MY_MIND);
        trip.status(OrderStatus.CANCELLED_BY_DRIVER);
        trip.idle();
        assertFalse(cancel.finished);
        assertTrue(view(cancel).dialogs.pendingRequest.value instanceof app.request.SimpleRequest);
    }
}
