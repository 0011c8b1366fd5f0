package app.cancel;

import static org.junit.Assert.*;

import app.messages.*;
import app.order.presenter.TripPresenter;
import app.screen3.*;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.OnTrip;

@RunWith(AppTestRunner.class)
public class CancelOrderTest {
    OnTrip trip = new OnTrip();

    @Test
    public void cancelWithReason() {
        trip.order(OrderStatus.SEARCH);
        TripPresenter screen = (TripPresenter) trip.screen();
        trip.opened(screen);
        screen.onStateEvent(new TripActionMessage(TripActionEvent.CANCEL_TRIP, null));
        System.out.println("screen now " + trip.screen());
        System.out.println("controllers " + trip.app.processor.registry.controllers);
        System.out.println("queue " + trip.app.first());
        CancellationInfoResponse info = new CancellationInfoResponse();
        info.allowedReasons = new java.util.ArrayList<>(java.util.List.of(CancelReason.CHANGED_MY_MIND, CancelReason.CUSTOM_REASON));
        CancellationInfoRequest asked = trip.answer(CancellationInfoRequest.class, info);
        System.out.println("asked " + asked.orderId);
        app.booking2.CancelOrderPresenter cancel = (app.booking2.CancelOrderPresenter) trip.app.processor.registry.controllers.get(screen);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("idled");
        cancel.onEvent(new CancelEventMessage(CancelOrderEvent.CANCEL_ORDER_WITH_REASON, CancelReason.CHANGED_MY_MIND));
        System.out.println("queue " + trip.app.first());
        UpdateOrderStatusResponse done = new UpdateOrderStatusResponse();
        done.success = true;
        UpdateOrderStatusRequest sent = trip.answer(UpdateOrderStatusRequest.class, done);
        System.out.println("sent " + sent);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("idled2 " + trip.app.processor.registry.controllers);
        System.out.println("dialog " + ((app.cancel.CancelOrderPresenter) cancel.presenter.view).dialogs.pendingRequest.value);
        trip.status(OrderStatus.CANCELLED_DECIDED_NOT_TO_GO);
        System.out.println("after status " + trip.app.processor.registry.controllers + " " + cancel.finished + " " + screen.finished);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("idled3 " + trip.app.processor.registry.controllers);
    }
}
