/*
 * Launches the passenger launcher under the test application runner and checks the start-up state:
 * the session wiring, the server label, the status-change notification channel, and the
 * self-restart when the activity is opened without the launcher intent.
 */
package com.lanviren.taxi.passenger.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;

import config.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;

@RunWith(AppTestRunner.class)
public class PassengerAppStartTest {

    @Test
    public void launcherStartsTheSessionUnderTheApplication() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() drives the activity through create, start and resume.
        PassengerLauncherActivity activity = Robolectric.buildActivity(PassengerLauncherActivity.class, launch).setup().get();

        assertFalse(activity.isFinishing());
        // The session controller (id 0) answers the launcher's connector.
        assertEquals(0, activity.getConnector().controllerId);
        assertNotNull(activity.getConnector().callback);
        // Reference identity: the session component's primary is the very same app component
        // object.
        assertTrue(PassengerApp.from(activity).getSessionComponent().primary == PassengerApp.from(activity).getAppComponent());
        TextView server = activity.findViewById(2131362298);
        // The label shows the configured server info value as a string.
        assertEquals((String) ServerConfig.serverInfo.value, server.getText().toString());
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must already exist after launch.
        assertNotNull(notifications.getNotificationChannel("channel_status_change"));
    }

    @Test
    public void launcherOpenedWithoutTheLauncherIntentRestartsItself() {
        // No intent is passed, and only create() runs.
        PassengerLauncherActivity activity = Robolectric.buildActivity(PassengerLauncherActivity.class).create().get();

        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, restart.getAction());
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER));
        // Equality with the exact OR means the restart carries these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }
}
