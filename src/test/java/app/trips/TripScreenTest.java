package app.trips;

import static org.junit.Assert.*;

import app.booking2.TripCompleteScreen;
import app.booking2.TripPaymentPresenter;
import app.checkout.Navigator;
import app.messages.OrderStatus;
import app.order.presenter.TripPresenter;
import app.screen3.TripActionEvent;
import app.screen3.TripActionMessage;

import com.lanviren.taxi.passenger.view.*;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.OnTrip;

/** The screen the order flow opens for the order's state as the server reports it. */
@RunWith(AppTestRunner.class)
public class TripScreenTest {

    @Test
    public void paymentReplacesTheTripScreenWithTheTripTotal() {
        OnTrip trip = new OnTrip();
        trip.order(OrderStatus.STARTED);
        Navigator ride = trip.screen();
        trip.opened(ride);

        trip.status(OrderStatus.PAYMENT);
        assertTrue(ride.finished);
        Navigator total = trip.screen();
        assertTrue(total instanceof TripPaymentPresenter);
        assertEquals(PassengerTripTotalActivity.class.getName(), trip.opened(total));
    }

    @Test
    public void finishedOrderOpensTheRating() {
        OnTrip trip = new OnTrip();
        trip.order(OrderStatus.FINISHED_PAID);

        Navigator rate = trip.screen();
        assertTrue(rate instanceof TripCompleteScreen);
        assertEquals(PassengerRateTripActivity.class.getName(), trip.opened(rate));
    }

    @Test
    public void acknowledgedCancellationLeavesTheTripScreen() {
        OnTrip trip = new OnTrip();
        trip.order(OrderStatus.SEARCH);
        TripPresenter screen = (TripPresenter) trip.screen();
        trip.status(OrderStatus.CANCELLED_NO_TAXI);
        // The trip screen stays to tell the passenger.
        assertSame(screen, trip.screen());

        screen.onStateEvent(new TripActionMessage(TripActionEvent.HANDLE_ORDER_CANCELLATION, null));
        assertTrue(screen.finished);
        assertNull(trip.screen());
        assertEquals(1, trip.flow.state);
    }
}
