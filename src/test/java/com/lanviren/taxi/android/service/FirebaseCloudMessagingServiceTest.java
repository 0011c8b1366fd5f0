/*
 * Each test builds the push service as the system would and hands it a data message made from
 * key/value pairs. It then reads Robolectric's shadow of the notification manager to check what
 * was posted: under which tag, on which channel, with which texts and tap intent, or nothing at
 * all. One test checks a preference flag instead. The last test also launches the app, so that the
 * session's order messages can clear a notification.
 */
package com.lanviren.taxi.android.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import app.messages.*;
import app.payment3.EntityId;
import app.session3.LocationProcessor;
import app.trips.Session;

import com.google.firebase.messaging.RemoteMessage;
import com.lanviren.taxi.passenger.application.PassengerApp;
import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import testing.AppTestRunner;

/** Push messages: what the service makes of a data message once the app has started. */
@RunWith(AppTestRunner.class)
public class FirebaseCloudMessagingServiceTest {

    /** The service as the system makes it, handed a data message. */
    static void receive(String... pairs) {
        // Pairs alternate key then value, so ("title", "Silent") puts one string under title; an
        // odd count makes pairs[i + 1] run past the end.
        Bundle data = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            data.putString(pairs[i], pairs[i + 1]);
        }
        // create() runs the service's onCreate before onMessageReceived, and each call builds a
        // fresh service instance.
        Robolectric.buildService(FirebaseCloudMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void dataMessageIsShownOnTheChannelItsSoundNames() {
        receive("title", "Your driver", "message", "is waiting", "sound", "pre_booking.aac");

        // The lookup relies on the tag being title and message joined with nothing between ("Your
        // driver" + "is waiting"), with id 0.
        Notification shown = notifications().getNotification("Your driveris waiting", 0);
        // The sound value pre_booking.aac selects pre_booking_channel.
        assertEquals("pre_booking_channel", shown.getChannelId());
        assertEquals("Your driver", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("is waiting", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping it opens the launcher with the push fields.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertTrue(open.hasCategory(Intent.CATEGORY_LAUNCHER));
        // The push's fields ride on the launch intent as extras.
        assertEquals("pre_booking.aac", open.getStringExtra("sound"));
    }

    @Test
    public void eachOrdersNotificationOpensItsOwnOrder() {
        String first = new EntityId(1L, 2L).toString(), second = new EntityId(1L, 3L).toString();
        receive("orderId", first, "message", "Driver assigned");
        receive("orderId", second, "message", "Driver assigned");

        // Tapping the older one opens the app with its own order, not the newer push's.
        assertEquals(first, shadowOf(notifications().getNotification(first, 0).contentIntent).getSavedIntent().getStringExtra("orderId"));
        // Each push is tagged with its own order id, so the second does not replace the first.
        assertEquals(second, shadowOf(notifications().getNotification(second, 0).contentIntent).getSavedIntent().getStringExtra("orderId"));
    }

    @Test
    public void messageWithNeitherBodyNorTickerShowsNothing() {
        // Only a title is sent; with neither message nor ticker, no notification is posted.
        receive("title", "Silent");

        assertEquals(0, notifications().size());
    }

    @Test
    public void remoteConfigPushMarksTheConfigForFetching() {
        receive("push_tag", "remote_config_update");

        // The flag is stored as the string "true" under remoteConfigNeedFetch.
        assertEquals("true", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("remoteConfigNeedFetch", null));
    }

    @Test
    public void finishedOrdersPushIsClearedAndNotShownAgain() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Starting the launcher with the launcher intent attaches the session, whose dispatcher
        // takes the order messages below.
        Session session = ((LocationProcessor) PassengerApp.from(Robolectric.buildActivity(PassengerLauncherActivity.class, launch)
                .setup().get()).getSessionComponent().target).dispatcher;
        EntityId orderId = new EntityId(1L, 2L);
        receive("orderId", orderId.toString(), "message", "Driver assigned");
        assertEquals(1, notifications().size());

        UpdateOrderPassengerMessage order = new UpdateOrderPassengerMessage();
        order.order = new app.messages.Order();
        order.order.orderId = orderId;
        order.order.orderStatus = OrderStatus.ASSIGNED;
        // The order is first made known as ASSIGNED; blockingAwait waits until the send completes,
        // so the counts checked afterwards are settled.
        session.doSend(order).blockingAwait();
        UpdateOrderStatusMessage finished = new UpdateOrderStatusMessage();
        finished.orderId = orderId;
        finished.orderStatus = OrderStatus.FINISHED_PAID;
        session.doSend(finished).blockingAwait();
        // Finishing the order removes its notification.
        assertEquals(0, notifications().size());

        receive("orderId", orderId.toString(), "message", "Thanks for the ride");
        // A later push for the same finished order is dropped.
        assertEquals(0, notifications().size());
    }
}
