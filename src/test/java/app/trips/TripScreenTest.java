package app.trips;

import static org.junit.Assert.*;

import app.booking2.TripCompleteScreen;
import app.booking2.TripPaymentPresenter;
import app.checkout.Navigator;
import app.messages.CarMessage;
import app.messages.OrderStatus;
import app.passenger.ui2.TripScreenModel;
import app.passenger.ui2.TripScreenStep;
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
    public void searchingForADriverOpensTheTripScreen() {
        OnTrip trip = new OnTrip();
        trip.order(OrderStatus.SEARCH);

        TripPresenter screen = (TripPresenter) trip.screen();
        assertSame(trip.app.session.orderContainer.wrappers.get(OnTrip.ORDER), screen.tripModel);
        assertEquals(PassengerTripActivity.class.getName(), trip.opened(screen));
    }

    @Test
    public void driverAssignedAndArrivedStayOnTheTripScreen() {
        OnTrip trip = new OnTrip();
        trip.order(OrderStatus.SEARCH);
        Navigator screen = trip.screen();
        trip.opened(screen);

        trip.status(OrderStatus.ASSIGNED);
        trip.status(OrderStatus.ARRIVED);
        trip.status(OrderStatus.STARTED);
        assertSame(screen, trip.screen());
        assertNull(trip.opened(screen));
    }

    @Test
    public void liveUpdatesReachTheTripHeader() {
        OnTrip trip = new OnTrip();
        trip.driver.fullName = "Ann";
        trip.driver.car = new CarMessage();
        trip.driver.car.model = "Civic";
        trip.order(OrderStatus.SEARCH);
        trip.order(OrderStatus.ASSIGNED);
        trip.idle();
        app.passenger.ui2.TripPresenter header = (app.passenger.ui2.TripPresenter) ((TripPresenter) trip.screen()).presenter;
        TripScreenModel view = (TripScreenModel) header.view;
        assertEquals(TripScreenStep.STARTED, header.getTripState());
        assertEquals("Ann", view.driverNameText.textProperty.value);
        assertEquals("Civic", view.carModelText.textProperty.value);

        // The driver leaves, then the order is cancelled: each tells the passenger in a dialog.
        trip.status(OrderStatus.SEARCH);
        trip.idle();
        assertNotNull(view.dialogs.pendingRequest.value);
        assertEquals(TripScreenStep.SEARCH, header.getTripState());
        trip.status(OrderStatus.CANCELLED_BY_DRIVER);
        trip.idle();
        assertTrue(view.dialogs.pendingRequest.value instanceof app.request.SimpleRequest);
    }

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
