package app.navigation2;

import app.util.StringUtils;

import comparators.ResultComparator;

import app.filter.PredicateFactory;

import app.text.TextFormatter;

import analytics.DispatchingAction;

import app.dispatch5.DispatchingConsumer;

import app.logging.Logger3;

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

import com.google.firebase.messaging.h_2;
import com.google.firebase.messaging.l_2;
import com.google.firebase.messaging.p_2;
import com.lanviren.taxi.passenger.application.PassengerApp;

import e0.G_2;
import e0.J_2;
import e0.K_2;
import e0.u_2;
import e0.v_2;
import e0.w_2;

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

/**
 * Turns an incoming push message into a system notification, skipping orders the dispatching
 * controller already tracks.
 */
public final class NotificationHandler implements Function1 {
    public final PassengerApp app;

    public NotificationHandler(PassengerApp passengerApp) {
        this.app = passengerApp;
    }

    @java.lang.Override
    public final Object invoke(Object obj) {
        Context context = this.app;
        p_2 message = (p_2) obj;
        Logger3 logger = NotificationSounds.logger;
        S.f_2 data = (S.f_2) message.e();
        String ticker = (String) data.get("ticker");
        // Builds the notification payload lazily from the bundle and caches it on the message.
        if (message.c == null) {
            Bundle bundle = message.a;
            if (l_2.o(bundle)) {
                message.c = new h_2(new l_2(bundle));
            }
        }
        h_2 notificationPayload = message.c;
        String title;
        if (notificationPayload != null) {
            title = (String) notificationPayload.a;
        } else {
            title = (String) data.get("title");
        }
        // With no title anywhere the app label is used.
        if (title == null) {
            title = context.getString(context.getApplicationInfo().labelRes);
        }
        String body;
        if (notificationPayload != null) {
            body = (String) notificationPayload.b;
        } else {
            body = (String) data.get("message");
        }
        // A message with neither body nor ticker shows nothing.
        if (!CollectionUtils.isEmpty(body) || !CollectionUtils.isEmpty(ticker)) {
            String sound = (String) data.get("sound");
            String channelId;
            // The sound name picks the channel; unknown or missing sounds fall back to
            // "channel_default".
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
                Iterator iterator = ((ArrayList) PassengerApp.getComponent(context).getControllerRegistry().controllers).iterator();
                DispatchingConsumer dispatchingConsumer;
                while (true) {
                    if (!iterator.hasNext()) {
                        dispatchingConsumer = null;
                        break;
                    }
                    SelectionListener controller = (SelectionListener) iterator.next();
                    if (controller instanceof DispatchingConsumer) {
                        dispatchingConsumer = (DispatchingConsumer) controller;
                        break;
                    }
                }
                HashMap activeOrders;
                // Without a dispatching controller or its order map, a background action runs for
                // the order and the notification is still shown.
                if (dispatchingConsumer != null && (activeOrders = dispatchingConsumer.activeOrders) != null) {
                    containsKey = activeOrders.containsKey(orderId);
                } else {
                    DispatchingAction dispatchingAction = new DispatchingAction(27, context, orderId);
                    CompletableFromAction fromAction = new CompletableFromAction(dispatchingAction);
                    // subscribeOn and observeOn both use the same scheduler, so the action and its
                    // completion stay off the caller's thread.
                    Scheduler scheduler = Schedulers.c;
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
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                        .setAction("android.intent.action.VIEW").addCategory("android.intent.category.LAUNCHER");
                // Every data entry is copied as a String extra so the launched activity can read
                // the push fields.
                for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                    intent.putExtra((String) entry.getKey(), (String) entry.getValue());
                }
                int priority = message.G();
                // Maps message priority 1 to 2, 2 to 1, and anything else to 0.
                int notificationPriority = priority != 1 ? priority != 2 ? 0 : 1 : 2;
                w_2 builder = new w_2(context, channelId);
                builder.c(true);
                // 201326592 is FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT; request code -1 makes all
                // such notifications share one PendingIntent.
                builder.g = PendingIntent.getActivity(context, -1, intent, 201326592);
                builder.s.tickerText = w_2.b(ticker);
                builder.e = w_2.b(title);
                builder.f = w_2.b(body);
                Notification baseNotification = builder.s;
                baseNotification.icon = 2131231293;
                // 6 is DEFAULT_VIBRATE | DEFAULT_LIGHTS, leaving sound to the channel or the block
                // below; flag 1 is FLAG_SHOW_LIGHTS.
                baseNotification.defaults = 6;
                baseNotification.flags |= 1;
                builder.j = notificationPriority;
                builder.p = 1;
                u_2 style = new u_2();
                style.c = w_2.b(body);
                style.b = w_2.b(title);
                builder.e(style);
                int sdkInt = Build.VERSION.SDK_INT;
                // Before notification channels the sound is set on the notification itself
                if (sdkInt < 26) {
                    if (AlertSounds.instance != null) {
                        AlertSounds.instance.getClass();
                    }
                    Uri uri = NotificationSounds.getSoundUri(context, channelId);
                    Notification soundNotification = builder.s;
                    soundNotification.sound = uri;
                    soundNotification.audioStreamType = -1;
                    soundNotification.audioAttributes = v_2.a(v_2.e(v_2.c(v_2.b(), 4), 5));
                }
                Notification notification = builder.a();
                // The tag identifies the notification, so a repeat of the same order or the same
                // title and body replaces the earlier one.
                if (orderId == null) {
                    orderId = StringUtils.concat(title, body);
                }
                // getActiveNotifications exists only from API 23.
                if (sdkInt >= 23) {
                    NotificationManager systemService = (NotificationManager) context.getSystemService("notification");
                    StatusBarNotification[] activeNotifications = systemService.getActiveNotifications();
                    // Clears the notifications beyond the first 20
                    if (activeNotifications.length > 20) {
                        // With 25 active notifications, the 5 after the first 20 in sorted order
                        // are cancelled.
                        Arrays.stream(activeNotifications).filter(new PredicateFactory(18)).sorted(new ResultComparator(8)).skip(20L)
                                .forEach(new NotificationClearer(systemService, 2));
                    }
                }
                K_2 notificationManagerCompat = new K_2(context);
                Bundle extras = notification.extras;
                NotificationManager notificationManager = notificationManagerCompat.b;
                // Side-channel notifications are posted through a shared handler and the direct
                // one cancelled; otherwise notify posts directly with id 0.
                if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                    G_2 notifyTask = new G_2(context.getPackageName(), orderId, notification);
                    // The handler is created once under the lock and reuses the application
                    // context.
                    synchronized (K_2.f) {
                        if (K_2.g == null) {
                            K_2.g = new J_2(context.getApplicationContext());
                        }
                        K_2.g.b_3.obtainMessage(0, notifyTask).sendToTarget();
                    }
                    notificationManager.cancel(orderId, 0);
                } else {
                    notificationManager.notify(orderId, 0, notification);
                }
                NotificationSounds.logger.info(TextFormatter.builder("Notification show request with message: \"", body, "\". Notifications enabled: ")
                        .append(notificationManagerCompat.a()).toString());
            }
        }
        return Unit.INSTANCE;
    }
}
