package com.lanviren.taxi.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;

import app.messages.OrderStatus;
import app.messages.UpdateOrderPassengerMessage;
import app.messages.UpdateOrderStatusMessage;
import app.payment3.EntityId;
import app.session3.LocationProcessor;
import app.trips.Session;

import com.lanviren.taxi.passenger.application.PassengerApp;
import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import testing.AppTestRunner;

/** Push messages: what the service makes of a data message once the app has started. */
@RunWith(AppTestRunner.class)
public class FirebaseCloudMessagingServiceTest {

    static RemoteMessage push(String... pairs) {
        Bundle data = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            data.putString(pairs[i], pairs[i + 1]);
        }
        return new RemoteMessage(data);
    }

    /**
     * The service as the system makes it, on the application's context. (Robolectric's service
     * controller reflects over FirebaseMessagingService, whose signatures name
     * play-services-cloud-messaging classes that are not on the classpath.)
     */
    static void receive(RemoteMessage message) {
        FirebaseCloudMessagingService service = new FirebaseCloudMessagingService();
        ReflectionHelpers.callInstanceMethod(android.content.ContextWrapper.class, service, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
        service.onMessageReceived(message);
    }

    static ShadowNotificationManager notifications() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void dataMessageIsShownOnTheChannelItsSoundNames() {
        receive(push("title", "Your driver", "message", "is waiting", "sound", "pre_booking.aac"));

        Notification shown = notifications().getNotification("Your driveris waiting", 0);
        assertEquals("pre_booking_channel", shown.getChannelId());
        assertEquals("Your driver", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("is waiting", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping it opens the launcher with the push fields.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertTrue(open.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals("pre_booking.aac", open.getStringExtra("sound"));
    }

    @Test
    public void unknownSoundFallsBackToTheDefaultChannel() {
        receive(push("message", "Hello", "sound", "bell.mp3"));

        assertEquals(1, notifications().size());
        assertEquals("channel_default", notifications().getAllNotifications().get(0).getChannelId());
    }

    @Test
    public void messageWithNeitherBodyNorTickerShowsNothing() {
        receive(push("title", "Silent"));

        assertEquals(0, notifications().size());
    }

    @Test
    public void remoteConfigPushMarksTheConfigForFetching() {
        receive(push("push_tag", "remote_config_update"));

        assertEquals("true", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("remoteConfigNeedFetch", null));
        assertEquals(0, notifications().size());
    }

    @Test
    public void finishedOrdersPushIsClearedAndNotShownAgain() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PassengerLauncherActivity activity = Robolectric.buildActivity(PassengerLauncherActivity.class, launch).setup().get();
        Session session = ((LocationProcessor) PassengerApp.from(activity).getSessionComponent().target).dispatcher;
        EntityId orderId = new EntityId(1L, 2L);
        receive(push("orderId", orderId.toString(), "message", "Driver assigned"));
        assertEquals(1, notifications().size());

        UpdateOrderPassengerMessage order = new UpdateOrderPassengerMessage();
        order.order = new app.messages.Order();
        order.order.orderId = orderId;
        order.order.orderStatus = OrderStatus.ASSIGNED;
        session.doSend(order).blockingAwait();
        UpdateOrderStatusMessage finished = new UpdateOrderStatusMessage();
        finished.orderId = orderId;
        finished.orderStatus = OrderStatus.FINISHED_PAID;
        session.doSend(finished).blockingAwait();
        assertEquals(0, notifications().size());

        receive(push("orderId", orderId.toString(), "message", "Thanks for the ride"));
        assertEquals(0, notifications().size());
    }
}
