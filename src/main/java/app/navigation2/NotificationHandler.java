/*
 * Turns an incoming push message into a system notification. Title and body come from the
 * message's notification block when present, otherwise from its data map, with the app label as
 * the last fallback for the title. The data's sound picks the channel, an order already tracked by
 * a NotificationClearer callback is skipped, and every data entry is copied into the launch
 * intent. After building the notification it trims older active ones, posts it under the order id
 * or a title-and-body tag, and logs the request.
 */
package app.navigation2;

import app.util.StringUtils;

import app.reports.ResultComparator;

import app.filter.PredicateFactory;

import app.text.TextFormatter;

import analytics.DispatchingAction;

import app.dispatch5.DispatchingConsumer;

import app.logging.Logger;

import app.notifications2.NotificationClearer;

import app.observers.SelectionListener;

import app.photo.NotificationSounds;
import app.photo.TrackingAction;

import app.plugins.ErrorLogConsumer;

import app.support.AlertSounds;

import app.util4.CollectionUtils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.RemoteMessage;
import com.lanviren.taxi.passenger.application.PassengerApp;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotificationHandler implements Function1 {
    /**
     * Used as the Context for every system call and to reach the app component's callbacks.
     */
    public final PassengerApp app;

    public NotificationHandler(PassengerApp passengerApp) {
        this.app = passengerApp;
    }

    @java.lang.Override
    public final Object invoke(Object obj) {
        Context context = this.app;
        // Cast unchecked; any other argument throws ClassCastException.
        RemoteMessage message = (RemoteMessage) obj;
        Logger logger = NotificationSounds.log;
        Map data = message.getData();
        String ticker = (String) data.get("ticker");
        RemoteMessage.Notification notificationPayload = message.getNotification();
        String title;
        if (notificationPayload != null) {
            title = notificationPayload.getTitle();
        } else {
            title = (String) data.get("title");
        }
        // Covers both a notification block without a title and a data map without one.
        if (title == null) {
            title = context.getString(context.getApplicationInfo().labelRes);
        }
        String body;
        if (notificationPayload != null) {
            body = notificationPayload.getBody();
        } else {
            body = (String) data.get("message");
        }
        // A message is dropped when both body and ticker are empty; a title alone is not enough.
        if (!CollectionUtils.isEmpty(body) || !CollectionUtils.isEmpty(ticker)) {
            String sound = (String) data.get("sound");
            String channelId;
            // Only these three exact file names pick a custom channel; a missing or unknown sound
            // falls back to channel_default.
            if ("pre_booking.aac".equals(sound)) {
                channelId = "pre_booking_channel";
            } else if ("asap_booking.aac".equals(sound)) {
                channelId = "asap_booking_channel";
            } else if ("default_sound.aac".equals(sound)) {
                channelId = "channel_default_custom_sound";
            } else {
                channelId = "channel_default";
            }
            String orderId = (String) data.get("orderId");
            // An order already known to the dispatching controller is not shown again
            boolean containsKey;
            if (orderId != null) {
                // Takes the first callback that is a NotificationClearer; if there is none,
                // dispatchingConsumer stays null.
                Iterator iterator = ((ArrayList) PassengerApp.from(context).getAppComponent().callbacks).iterator();
                NotificationClearer dispatchingConsumer;
                while (true) {
                    if (!iterator.hasNext()) {
                        dispatchingConsumer = null;
                        break;
                    }
                    SelectionListener controller = (SelectionListener) iterator.next();
                    if (controller instanceof NotificationClearer) {
                        dispatchingConsumer = (NotificationClearer) controller;
                        break;
                    }
                }
                HashMap activeOrders;
                if (dispatchingConsumer != null && (activeOrders = dispatchingConsumer.clearedNotifications) != null) {
                    containsKey = activeOrders.containsKey(orderId);
                } else {
                    // Without a clearer map the order cannot be checked, so the action runs on the
                    // io scheduler, errors go to ErrorLogConsumer, and the notification is still
                    // shown.
                    DispatchingAction dispatchingAction = new DispatchingAction(27, context, orderId);
                    CompletableFromAction fromAction = new CompletableFromAction(dispatchingAction);
                    Scheduler scheduler = Schedulers.io();
                    Objects.requireNonNull(scheduler, "scheduler is null");
                    CompletableSubscribeOn subscribeOn = new CompletableSubscribeOn(fromAction, scheduler);
                    Completable completable = new CompletableObserveOn(subscribeOn, scheduler);
                    TrackingAction onComplete = new TrackingAction(0);
                    completable.subscribe(onComplete, new ErrorLogConsumer());
                    containsKey = false;
                }
            } else {
                containsKey = false;
            }
            if (!containsKey) {
                // Precondition: the package has a launcher activity; otherwise
                // getLaunchIntentForPackage returns null and this chain throws.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                        .setAction("android.intent.action.VIEW").addCategory("android.intent.category.LAUNCHER");
                // Every data pair becomes a string extra on the launch intent, so the opened
                // activity sees the whole payload.
                for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                    intent.putExtra((String) entry.getKey(), (String) entry.getValue());
                }
                int priority = message.getPriority();
                // Maps message priority 1 to 2 and 2 to 1; any other value, such as 0, gives 0.
                int notificationPriority = priority != 1 ? priority != 2 ? 0 : 1 : 2;
                // The channel id takes effect only from API 26; on older devices the priority and
                // sound set below apply instead.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
                builder.setAutoCancel(true);
                // 201326592 is FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT; the request code follows the
                // notification tag, so each order or message keeps its own PendingIntent.
                builder.setContentIntent(PendingIntent.getActivity(context, (orderId != null ? orderId : StringUtils.concat(title, body)).hashCode(), intent, 201326592));
                builder.setTicker(ticker);
                builder.setContentTitle(title);
                builder.setContentText(body);
                builder.setSmallIcon(2131231293);
                // 6 is DEFAULT_VIBRATE | DEFAULT_LIGHTS, leaving sound to the channel or the block
                // below; DEFAULT_LIGHTS also sets FLAG_SHOW_LIGHTS.
                builder.setDefaults(6);
                builder.setPriority(notificationPriority);
                builder.setVisibility(1);
                // BigTextStyle repeats the body and title so long messages show in full when
                // expanded.
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(body);
                style.setBigContentTitle(title);
                builder.setStyle(style);
                // Read once and reused for both version checks below.
                int sdkInt = Build.VERSION.SDK_INT;
                // Before notification channels the sound is set on the notification itself
                if (sdkInt < 26) {
                    if (AlertSounds.instance != null) {
                        AlertSounds.instance.getClass();
                    }
                    // The URI is chosen from the channel id picked above, so the same sound choice
                    // applies on both sides of API 26.
                    Uri uri = NotificationSounds.getSoundUri(context, channelId);
                    // Default stream type, with sonification content and notification usage.
                    builder.setSound(uri);
                }
                Notification notification = builder.build();
                // Untagged messages use the title-and-body string as the tag, matching the
                // PendingIntent request code, so an identical later message replaces the earlier
                // one.
                if (orderId == null) {
                    orderId = StringUtils.concat(title, body);
                }
                // getActiveNotifications needs API 23, so older devices skip the trim.
                if (sdkInt >= 23) {
                    NotificationManager systemService = (NotificationManager) context.getSystemService("notification");
                    StatusBarNotification[] activeNotifications = systemService.getActiveNotifications();
                    // Clears the notifications beyond the first 20
                    if (activeNotifications.length > 20) {
                        // Which notifications count, and which 20 are kept, depends on the filter
                        // and the comparator; the trim runs before posting, so the new
                        // notification is not among those counted.
                        Arrays.stream(activeNotifications).filter(new PredicateFactory(18)).sorted(new ResultComparator(8)).skip(20L)
                                .forEach(new DispatchingConsumer(systemService, 2));
                    }
                }
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                // Side-channel notifications are posted through the compat side channel and the
                // direct one cancelled; otherwise notify posts directly with id 0.
                notificationManagerCompat.notify(orderId, 0, notification);
                // Logs even when notifications are disabled, recording the enabled state alongside
                // the body.
                NotificationSounds.log.info(TextFormatter.builder("Notification show request with message: \"", body, "\". Notifications enabled: ")
                        .append(notificationManagerCompat.areNotificationsEnabled()).toString());
            }
        }
        // Returns Unit whether or not a notification was posted.
        return Unit.INSTANCE;
    }
}
