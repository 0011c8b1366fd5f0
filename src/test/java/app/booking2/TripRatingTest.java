package app.booking2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.core2.ComponentFactory;
import app.factory.*;
import app.messages.*;
import app.messaging.queue.SendItem;
import app.order.flow.NavigationAction;
import app.payment3.EntityId;
import app.screen3.*;
import app.session3.LocationProcessor;
import app.trips.Session;

import com.lanviren.taxi.passenger.application.PassengerApp;
import com.lanviren.taxi.passenger.view.*;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;
import testing.SignedIn;

/**
 * Rating the trip: the rate screen the order flow opens once the server reports the trip finished,
 * the passenger's choices fed in as its view hands them on, and what it queues for the server.
 */
@RunWith(AppTestRunner.class)
public class TripRatingTest {
    static final EntityId ORDER = new EntityId(1L, 2L);
    Session session;
    TripCompleteScreen screen;

    @Before
    public void openRateScreen() {
        // From the launcher to the main page; the server reports the trip paid and finished.
        SignedIn passenger = new SignedIn();
        session = passenger.app.session;
        UpdateOrderPassengerMessage finished = new UpdateOrderPassengerMessage();
        finished.order = new app.messages.Order();
        finished.order.orderId = ORDER;
        finished.order.orderStatus = OrderStatus.FINISHED_PAID;
        passenger.app.receive(finished);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened;
        do {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!PassengerRateTripActivity.class.getName().equals(opened.getComponent().getClassName()));
        assertFalse(Robolectric.buildActivity(PassengerRateTripActivity.class, opened).setup().get().isFinishing());
        screen = (TripCompleteScreen) passenger.app.processor.registry.controllers.values().stream()
                .filter(TripCompleteScreen.class::isInstance).findFirst().get();
    }

    void choose(TripRateEvent event, Object value) {
        screen.handleInteraction(new TripRateEventMessage(event, value));
        // A high rating waits for the store review flow, run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<SendItem> sent() {
        return (List<SendItem>) session.sendQueue.queue;
    }

    @Test
    public void fiveStarsSendTheRatingWithTheCommentAndClose() {
        choose(TripRateEvent.COMMENT_CHANGED, "Smooth ride");
        choose(TripRateEvent.RATE, 5);

        RateRequest rate = (RateRequest) sent().get(0).envelope;
        assertEquals(ORDER, rate.orderId);
        assertEquals(Integer.valueOf(5), rate.rating);
        assertEquals("Smooth ride", rate.comment);
        assertTrue(screen.finished);
        assertEquals(NavigationAction.PICKUP_LOCATION, screen.navAction);
        // The store review counts the rated orders and their stars.
        app.sync.PreferenceStore counters = (app.sync.PreferenceStore) screen.reviewPrefs.preferences;
        assertEquals("1", counters.getString("store_review_orders_count_tag", null));
        assertEquals("5", counters.getString("store_review_rating_sum_tag", null));
    }

    @Test
    public void lowRatingWaitsForDone() {
        choose(TripRateEvent.RATE, 2);
        assertTrue(sent().isEmpty());
        assertFalse(screen.finished);

        choose(TripRateEvent.DONE, null);
        assertEquals(Integer.valueOf(2), ((RateRequest) sent().get(0).envelope).rating);
        assertTrue(screen.finished);
    }

    @Test
    public void exitLeavesWithoutRating() {
        choose(TripRateEvent.EXIT, null);

        assertTrue(sent().isEmpty());
        assertTrue(screen.finished);
    }
}
