/*
 * Holds untyped fields whose meaning depends on the constructor and methods in use, so each
 * instance serves one role at a time. In the notification role, showNotification reads message
 * parameters from target, a Context from secondary and an image executor from primary, then
 * resolves the channel, icon, sound, intents, style and image before posting. In the bar-queue
 * role, target is a lock, primary the bar on screen and secondary the bar waiting; enqueueBar,
 * clear and hide take that lock, and showNextBar takes no lock of its own. In the call role,
 * target is the call whose executor receives each listener event. In the session role, obtain and
 * release reference-count one LocationProcessor among holders and carry the push token across
 * restarts, while the encoding and route roles read their collaborators from primary, secondary
 * and target.
 */
package app.notify

import app.bottombar.BottomBarAnimator
import app.rx.DisposableUtils
import app.core2.TaggedWrapper
import app.core.io.CallProgress
import app.core.io.ListenerEventTask
import app.core.io.MessageProducer
import app.core.io.PaymentViewModel
import app.core.io.ReadyTask
import app.core.io.TextStyleSwitchMap
import app.core.io.ViewWidget
import app.dispatch.InsightBuilder
import app.events.TagStore
import hooks.Callbacks
import app.tasks3.TaskRunner
import app.dispatch3.MultiTaskRunnable
import com.lanviren.taxi.android.service.FirebaseCloudMessagingService
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.maps.marker.RouteTracker
import app.messaging.queue.NoOpSendItem
import androidx.core.app.NotificationCompat.BigPictureStyle as ExpandedPictureStyle
import androidx.core.app.NotificationCompat.BigTextStyle as ExpandedTextStyle
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import app.observers.SelectionListener
import app.parcel.Preconditions
import app.payment3.LogoutInvocation
import app.payment3.Point2
import app.payment3.SessionExitType
import app.platform.compat.ServiceCompat
import compat.ColorResolver
import app.rpc.Headers as CallMetadata
import app.rpc.CallStatus
import app.rpc.CallType
import app.rpc.DestinationAddressMode
import app.rpc.StatusCode
import app.session3.LocationProcessor
import app.support.MainHandler
import app.tasks.TaskDispatcher
import app.trace.Tracer
import app.websocket2.NettyClientResources
import app.writer.ThrowingBiConsumer
import app.writer.ThrowingSink
import app.writer.WriteException
import protobuf.encoding.ProtobufEncoderContext
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.messaging.ImageDownload as k_2
import com.google.firebase.messaging.NotificationParams as l_2
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.core.graphics.drawable.IconCompat
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.function.Consumer

/**
 * The override methods sendMessage, request, onReady and start implement TextStyleSwitchMap by
 * forwarding each call event to the call's executor as a task.
 */
class ViewContext : TextStyleSwitchMap {
    /**
     * Role-dependent: the notification parameters, the bar-queue lock, the call for listener
     * events, the fallback encoder, or the session's processor. In the session role it is null
     * until obtain and is reset to null by the last release.
     */
    @JvmField
    var target: Any? = null

    /**
     * Role-dependent: the image-download executor, the bar on screen, the route consumer, the
     * class-to-encoder map, or the TagStore passed to each new processor.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Role-dependent: the Context, the pending bar, the second encoder map, or the HashSet of
     * holders keeping the processor alive.
     */
    @JvmField
    var secondary: Any? = null

    /** Recaptcha role: the attached host and the client it created. */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /** Recaptcha role: the code requester that token results go to. */
    @JvmField
    var listener: Any? = null

    /** Route role: the connective routes before the first and after the last route point. */
    @JvmField
    var start: Any? = null

    @JvmField
    var end: Any? = null

    /** Session role: the push token a stopped processor's session knew, handed to the next one. */
    @JvmField
    var pushToken: String? = null

    /**
     * Gives target a fresh object so the synchronized blocks in enqueueBar, clear and hide have a
     * non-null lock. On an instance with a null target, their target!! throws before any locking.
     */
    constructor() {
        this.target = Any()
    }

    /**
     * Encoding role: the two maps and the fallback sink are passed unchanged to
     * ProtobufEncoderContext by encode.
     */
    constructor(`in`: HashMap<*, *>, out: HashMap<*, *>, err: ThrowingSink?) {
        this.primary = `in`
        this.secondary = out
        this.target = err
    }

    /**
     * Route role: buildBounds passes each route it creates to this consumer exactly once.
     */
    constructor(routeConsumer: Consumer<RouteTracker>) {
        this.primary = routeConsumer
    }

    /**
     * The tag argument is not stored, and every field starts as null.
     */
    constructor(tag: Int)

    /**
     * Returns true when the message was consumed, either because it carries the no-UI flag or
     * because a notification was posted. Returns false only when the keyguard is not restricting
     * input and this process is in the foreground, so the caller can deliver the message to the
     * app instead.
     */
    fun showNotification(): Boolean {
        val params = target as l_2

        // Messages flagged as no-UI are handled without showing anything.
        if (params.getBoolean("gcm.n.noui")) {
            return true
        }

        val context = secondary as Context

        // On a restricted keyguard the foreground check is skipped entirely, so a notification is
        // posted even while the process is in the foreground.
        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        if (!km.inKeyguardRestrictedInputMode()) {
            // Nothing is shown while this app's own process is in the foreground.
            val myPid = android.os.Process.myPid()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null process list skips the check and falls through to posting.
            val processes = am.getRunningAppProcesses()
            if (processes != null) {
                for (process in processes) {
                    if (process.pid == myPid) {
                        if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            return false
                        }
                        // Only this process's entry matters, so the loop stops at the first
                        // matching pid whatever its importance.
                        break
                    }
                }
            }
        }

        // An empty or missing image key means no download is started and no picture style is
        // applied later.
        val imageUrl = params.getString("gcm.n.image")
        var imageDownload: k_2? = null

        // Start downloading the image if the message carries a valid URL.
        if (!TextUtils.isEmpty(imageUrl)) {
            var url: URL? = null
            url = try {
                URL(imageUrl)
            } catch (e: MalformedURLException) {
                android.util.Log.w(
                    "FirebaseMessaging",
                    "Not downloading image, bad URL: $imageUrl"
                )
                null
            }

            if (url != null) {
                // The URL object only rejects malformed strings; the download itself is created
                // from the raw string.
                imageDownload = k_2.create(imageUrl)
            }
        }

        if (imageDownload != null) {
            // The download runs on the executor and completes the download's task with the bitmap.
            imageDownload.start(primary as ExecutorService)
        }

        // Missing application info degrades to an empty Bundle, so the later channel, icon and
        // colour metadata lookups return their defaults (null or 0) instead of throwing.
        val metaData: Bundle = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w(
                "FirebaseMessaging",
                "Couldn't get own application info: $e"
            )
            null
        } ?: Bundle.EMPTY

        var channelId: String? = params.getString("gcm.n.android_channel_id")
        // The channel stays null below API 26 or when the app targets below API 26. Otherwise the
        // first match wins: the requested channel if it exists, then the manifest default if it
        // exists, then the fixed fallback id. The fallback channel is created here only when
        // the manager has no channel of that id yet.
        channelId = run {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return@run null
            }
            try {
                if (context.packageManager.getApplicationInfo(context.packageName, 0).targetSdkVersion
                    < Build.VERSION_CODES.O
                ) {
                    return@run null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                return@run null
            }
            // Channel lookups need the platform NotificationManager, which exists from API 26 on;
            // the two earlier returns keep this code from running below that level.
            val manager = ServiceCompat.getNotificationManagerService(context) as NotificationManager
            if (!TextUtils.isEmpty(channelId)) {
                if (manager.getNotificationChannel(channelId) != null) {
                    return@run channelId
                }
                Log.w(
                    "FirebaseMessaging", "Notification Channel requested ("
                            + channelId
                            + ") has not been created by the app. Manifest configuration, or "
                            + "default, value will be used."
                )
            }
            val defaultChannelId =
                metaData.getString("com.google.firebase.messaging.default_notification_channel_id")
            if (!TextUtils.isEmpty(defaultChannelId)) {
                if (manager.getNotificationChannel(defaultChannelId) != null) {
                    return@run defaultChannelId
                }
                Log.w(
                    "FirebaseMessaging",
                    "Notification Channel set in AndroidManifest.xml has not been created by the app."
                            + " Default value will be used."
                )
            } else {
                Log.w(
                    "FirebaseMessaging",
                    "Missing Default Notification Channel metadata in AndroidManifest. Default "
                            + "value will be used."
                )
            }
            if (manager.getNotificationChannel("fcm_fallback_notification_channel") == null) {
                val resId = context.resources.getIdentifier(
                    "fcm_fallback_notification_channel_label",
                    "string",
                    context.packageName
                )
                val channelName: String
                // getIdentifier returns 0 when no string resource of that name exists, so the
                // hard-coded label is used.
                if (resId == 0) {
                    Log.e(
                        "FirebaseMessaging",
                        "String resource \"fcm_fallback_notification_channel_label\" is not found. Using default string channel name."
                    )
                    channelName = "Misc"
                } else {
                    channelName = context.getString(resId)
                }
                manager.createNotificationChannel(
                    android.app.NotificationChannel("fcm_fallback_notification_channel", channelName, NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            "fcm_fallback_notification_channel"
        }

        val packageName = context.getPackageName()
        val resources = context.getResources()
        // appInfo is the PackageManager; it supplies the app icon and the launch intent below.
        val appInfo = context.getPackageManager()
        // The channel id is null below API 26, where notifications have no channel.
        val notificationBuilder = NotificationBuilder(context)
        if (channelId != null) {
            notificationBuilder.setChannelId(channelId)
        }

        val title = params.getPossiblyLocalizedString(
            resources,
            packageName,
            "gcm.n.title"
        )
        if (!TextUtils.isEmpty(title)) {
            notificationBuilder.setContentTitle(title)
        }

        // The body also fills the expanded text style; a successfully downloaded image later
        // replaces that style with the picture style.
        val body = params.getPossiblyLocalizedString(
            resources,
            packageName,
            "gcm.n.body"
        )

        if (!TextUtils.isEmpty(body)) {
            notificationBuilder.setContentText(body)
            val style = ExpandedTextStyle()
            style.bigText(body)
            notificationBuilder.setStyle(style)
        }

        val iconName: String? = params.getString("gcm.n.icon")

        // Prefer the icon named in the message, then the manifest default, then the app icon.
        val iconRes = run {
            if (!TextUtils.isEmpty(iconName)) {
                // Drawable is tried before mipmap. A lookup counts only if it is nonzero and
                // NotificationSupport.isValidIcon accepts it; otherwise the next source is tried.
                var resId = resources.getIdentifier(iconName, "drawable", packageName)
                if (resId != 0 && NotificationSupport.isValidIcon(resources, resId)) {
                    return@run resId
                }
                resId = resources.getIdentifier(iconName, "mipmap", packageName)
                if (resId != 0 && NotificationSupport.isValidIcon(resources, resId)) {
                    return@run resId
                }
                android.util.Log.w(
                    "FirebaseMessaging",
                    "Icon resource $iconName not found. Notification will use default icon."
                )
            }
            // The manifest icon is kept only if it is nonzero and a valid icon. Otherwise the app
            // icon is tried, then the platform default, so the result is never 0.
            var resId = metaData.getInt("com.google.firebase.messaging.default_notification_icon", 0)
            if (resId == 0 || !NotificationSupport.isValidIcon(resources, resId)) {
                try {
                    resId = appInfo.getApplicationInfo(packageName, 0).icon
                } catch (e: PackageManager.NameNotFoundException) {
                    android.util.Log.w(
                        "FirebaseMessaging",
                        "Couldn't get own application info: $e"
                    )
                }
            }
            if (resId == 0 || !NotificationSupport.isValidIcon(resources, resId)) {
                resId = android.R.drawable.sym_def_app_icon
            }
            resId
        }
        notificationBuilder.setSmallIcon(iconRes)

        // sound2 takes precedence; the older sound key is read only when sound2 is empty or
        // absent.
        var soundName: String? = params.getString("gcm.n.sound2")
        if (TextUtils.isEmpty(soundName)) {
            soundName = params.getString("gcm.n.sound")
        }

        var sound: Uri? = null
        if (TextUtils.isEmpty(soundName)) {
            sound = null
        } else if ("default"
                .equals(soundName) || resources.getIdentifier(soundName, "raw", packageName) == 0
        ) {
            sound = RingtoneManager.getDefaultUri(2)
        } else {
            sound = Uri.parse(
                "android.resource://" + packageName + "/raw/" + soundName
            )
        }
        if (sound != null) {
            // Played as a notification sound (sonification content, notification usage).
            notificationBuilder.setSound(sound)
        }

        // Intent choice: a click action becomes an intent with that action, restricted to this
        // package. Otherwise a link (link_android preferred over link) opens a VIEW intent in this
        // package, otherwise the app's launch intent is used. If none resolves, the notification
        // has no content intent.
        var contentIntent: Intent? = null
        val clickAction = params.getString("gcm.n.click_action")
        if (!TextUtils.isEmpty(clickAction)) {
            contentIntent = Intent(clickAction)
            contentIntent.setPackage(packageName)
            contentIntent.setFlags(268435456)
        } else {
            var link: Uri? = null
            var linkAction = params.getString("gcm.n.link_android")
            if (TextUtils.isEmpty(linkAction)) {
                linkAction = params.getString("gcm.n.link")
            }
            if (!TextUtils.isEmpty(linkAction)) {
                link = Uri.parse(linkAction)
            }
            if (link != null) {
                contentIntent = Intent("android.intent.action.VIEW")
                contentIntent.setPackage(packageName)
                contentIntent.setData(link)
            } else {
                contentIntent = appInfo.getLaunchIntentForPackage(packageName)
                if (contentIntent == null) {
                    android.util.Log.w("FirebaseMessaging", "No activity found to launch app")
                }
            }
        }

        // Every message parameter except reserved keys is copied into the extras, and analytics
        // data is added only when google.c.a.e is set.
        val intent: PendingIntent? = if (contentIntent == null) {
            null
        } else {
            contentIntent.addFlags(67108864)
            contentIntent.putExtras(params.paramsWithReservedKeysRemoved())
            if (params.getBoolean("google.c.a.e")) {
                contentIntent.putExtra("gcm.n.analytics_data", params.paramsForAnalyticsIntent())
            }
            PendingIntent.getActivity(
                context,
                NotificationSupport.requestCodes.incrementAndGet(),
                contentIntent,
                if (Build.VERSION.SDK_INT >= 23) 1140850688 else 1073741824
            )
        }
        notificationBuilder.setContentIntent(intent)
        // A delete intent exists only for messages with google.c.a.e set. The dismiss action is
        // wrapped as an extra inside a RECEIVE broadcast addressed to this package.
        val deleteIntent: PendingIntent? = if (!params.getBoolean("google.c.a.e")) {
            null
        } else {
            val dismissIntent = Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS")
                .putExtras(params.paramsForAnalyticsIntent())
            PendingIntent.getBroadcast(
                context,
                NotificationSupport.requestCodes.incrementAndGet(),
                Intent("com.google.android.c2dm.intent.RECEIVE")
                    .setPackage(context.getPackageName())
                    .putExtra("wrapped_intent", dismissIntent),
                if (Build.VERSION.SDK_INT >= 23) 1140850688 else 1073741824
            )
        }

        if (deleteIntent != null) {
            notificationBuilder.setDeleteIntent(deleteIntent)
        }

        // Colour priority: a parseable message colour first, then the manifest colour resource. A
        // bad value in either is logged and skipped, and if both fail no colour is set.
        var colorArgb: Int? = null

        val color = params.getString("gcm.n.color")
        if (!TextUtils.isEmpty(color)) {
            try {
                colorArgb = Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                android.util.Log.w(
                    "FirebaseMessaging",
                    "Color is invalid: $color. Notification will use default color."
                )
            }
        }
        if (colorArgb == null) {
            val colorRes = metaData.getInt("com.google.firebase.messaging.default_notification_color", 0)
            if (colorRes != 0) {
                try {
                    colorArgb = ColorResolver.getColor(context, colorRes)
                } catch (e: Resources.NotFoundException) {
                    android.util.Log.w(
                        "FirebaseMessaging",
                        "Cannot find the color resource referenced in AndroidManifest."
                    )
                }
            }
        }
        if (colorArgb != null) {
            notificationBuilder.setColor(colorArgb)
        }
        // Sticky messages stay after being tapped; local-only ones are not bridged to other
        // devices.
        notificationBuilder.setAutoCancel(!params.getBoolean("gcm.n.sticky"))
        notificationBuilder.setLocalOnly(params.getBoolean("gcm.n.local_only"))
        val ticker: String? = params.getString("gcm.n.ticker")
        if (ticker != null) {
            notificationBuilder.setTicker(ticker)
        }
        // Priority is accepted only within -2 to 2. For example, 3 is logged and no priority is
        // set, leaving the builder's default.
        val notifyPriority = params.getInteger("gcm.n.notification_priority")
        val priority = if (notifyPriority == null) {
            null
        } else if (notifyPriority < -2 || notifyPriority > 2) {
            android.util.Log.w(
                "FirebaseMessaging",
                "notificationPriority is invalid " + notifyPriority + ". Skipping setting notificationPriority."
            )
            null
        } else {
            notifyPriority
        }
        if (priority != null) {
            notificationBuilder.setPriority(priority)
        }

        // Visibility is accepted only within -1 to 1, and out-of-range values are logged and
        // ignored.
        val notifyVisibility = params.getInteger("gcm.n.visibility")
        val visibility = if (notifyVisibility == null) {
            null
        } else if (notifyVisibility < -1 || notifyVisibility > 1) {
            android.util.Log.w(
                "NotificationParams",
                "visibility is invalid: " + notifyVisibility.toString() + ". Skipping setting visibility."
            )
            null
        } else {
            notifyVisibility
        }
        if (visibility != null) {
            notificationBuilder.setVisibility(visibility)
        }

        // A negative count is logged and skipped, while zero is still applied.
        val notifyCount = params.getInteger("gcm.n.notification_count")
        val count = if (notifyCount == null) {
            null
        } else if (notifyCount < 0) {
            android.util.Log.w(
                "FirebaseMessaging",
                "notificationCount is invalid: " + notifyCount + ". Skipping setting notificationCount."
            )
            null
        } else {
            notifyCount
        }
        if (count != null) {
            notificationBuilder.setNumber(count)
        }

        // An event time both sets the timestamp and turns on its display.
        val millis: Long? = params.getLong("gcm.n.event_time")
        if (millis != null) {
            notificationBuilder.setShowWhen(true)
            notificationBuilder.setWhen(millis)
        }

        val vibrateTimings: LongArray? = params.getVibrateTimings()
        if (vibrateTimings != null) {
            notificationBuilder.setVibrate(vibrateTimings)
        }

        // Indexes 0 to 2 are read as colour, on duration and off duration, so a non-null result
        // must hold at least three values.
        val lightSettings: IntArray? = NotificationSupport.lightSettings(params)
        if (lightSettings != null) {
            val lightColor = lightSettings[0]
            val lightOnMs = lightSettings[1]
            val lightOffMs = lightSettings[2]
            // Blinking (FLAG_SHOW_LIGHTS) is enabled only when both durations are nonzero; for
            // example, on 1000 and off 0 leaves the flag cleared.
            notificationBuilder.setLights(lightColor, lightOnMs, lightOffMs)
        }

        var defaults = 0
        if (params.getBoolean("gcm.n.default_sound")) {
            defaults = defaults or Notification.DEFAULT_SOUND
        }
        if (params.getBoolean("gcm.n.default_vibrate_timings")) {
            defaults = defaults or Notification.DEFAULT_VIBRATE
        }
        if (params.getBoolean("gcm.n.default_light_settings")) {
            defaults = defaults or Notification.DEFAULT_LIGHTS
        }
        // This replaces any defaults set earlier rather than adding to them. Default lights also
        // set FLAG_SHOW_LIGHTS, or the lights default would have no effect.
        notificationBuilder.setDefaults(defaults)

        // Without a message tag, each notification gets a unique uptime-based tag and does not
        // replace an earlier one. With the fixed id 0, two messages that share a tag replace each
        // other.
        var tag: String? = params.getString("gcm.n.tag")

        if (TextUtils.isEmpty(tag)) {
            tag = "FCM-Notification:" + SystemClock.uptimeMillis()
        }

        // The image is awaited last, for at most 5 seconds, so the download overlaps all of the
        // building above. Every caught failure still posts the notification, just without the
        // image.
        if (imageDownload != null) {
            try {
                val task = imageDownload.task
                Preconditions.checkNotNull(task)
                val bitmap = Tasks.await(task, 5L, TimeUnit.SECONDS) as Bitmap?
                notificationBuilder.setLargeIcon(bitmap)
                val style = ExpandedPictureStyle()
                style.bigPicture(bitmap)
                // The large icon is hidden while the picture is expanded.
                style.bigLargeIcon(null as Bitmap?)
                notificationBuilder.setStyle(style)
            } catch (e: InterruptedException) {
                android.util.Log.w(
                    "FirebaseMessaging",
                    "Interrupted while downloading image, showing notification without it"
                )
                // The download is closed on interrupt and timeout. The interrupt flag is then
                // restored so code further up the thread still sees the interruption.
                imageDownload.close()
                Thread.currentThread().interrupt()
            } catch (e: ExecutionException) {
                android.util.Log.w(
                    "FirebaseMessaging",
                    "Failed to download image: " + e.cause
                )
            } catch (e: TimeoutException) {
                android.util.Log.w(
                    "FirebaseMessaging",
                    "Failed to download image in time, showing notification without it"
                )
                imageDownload.close()
            }
        }

        // The id is always 0, so the tag alone separates notifications.
        val notificationId = 0
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Showing notification")
        }
        val notificationManager =
            (secondary as Context).getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(tag, notificationId, notificationBuilder.build())
        return true
    }

    companion object {
        /**
         * Makes bar the pending one with its callbacks wired back to barPool. If a bar is already
         * on screen, that bar is told to hide and the new one waits in secondary; otherwise it is
         * shown at once. A second enqueue before the pending bar shows overwrites secondary, so
         * the earlier pending bar is never shown.
         */
        @JvmStatic
        fun enqueueBar(
            barPool: ViewContext,
            bar: BottomBarAnimator,
            onShown: Runnable?,
            onHidden: Runnable?,
            onDismissed: Runnable?,
            defaultMask: Int
        ) {
            var shown = onShown
            var hidden = onHidden
            var dismissed = onDismissed
            // Each set bit of defaultMask leaves the matching callback at its default of null.
            if ((defaultMask and 2) != 0) {
                shown = null
            }
            if ((defaultMask and 4) != 0) {
                hidden = null
            }
            if ((defaultMask and 8) != 0) {
                dismissed = null
            }
            // The lock is the object from the no-arg constructor. The same lock guards clear and
            // hide, so the pending and current slots change together.
            synchronized(barPool.target!!) {
                bar.callbacks = Callbacks(hidden, barPool, shown, dismissed)
                barPool.secondary = bar

                val current = barPool.primary as BottomBarAnimator?
                if (current != null) {
                    current.params = null
                    current.hide(4)
                } else {
                    barPool.showNextBar()
                }
            }
        }
    }

    /**
     * Hands the message to the call's executor as a ListenerEventTask; the Tracer calls run before
     * the handoff on the calling thread.
     */
    override fun sendMessage(message: MessageProducer) {
        val candidate = this.target as PaymentViewModel
        Tracer.startTask()
        Tracer.linkIn()
        Tracer.linkOut()
        candidate.executor.execute(ListenerEventTask(this, message))
    }

    /**
     * Headers take the same path as messages: a ListenerEventTask on the call's executor.
     */
    override fun request(headers: CallMetadata?) {
        val candidate = this.target as PaymentViewModel
        Tracer.startTask()
        Tracer.linkIn()
        Tracer.linkOut()
        candidate.executor.execute(ListenerEventTask(this, headers))
    }

    override fun onReady() {
        val candidate = this.target as PaymentViewModel

        // For UNARY and SERVER_STREAMING calls readiness is dropped silently and no task is
        // queued.
        val callType = candidate.method.type as CallType
        // Only forwarded for client-streaming and bidirectional calls.
        if (callType !== CallType.UNARY && callType !== CallType.SERVER_STREAMING) {
            Tracer.startTask()
            Tracer.linkIn()
            Tracer.linkOut()
            candidate.executor.execute(ReadyTask(this))
        }
    }

    /**
     * Posts the final status and trailers to the call's executor as a ViewWidget task. The
     * parameters are shadowed by vars because the deadline case below replaces both.
     */
    fun notifyClose(status: CallStatus, trailers: CallMetadata?) {
        val candidate = this.target as PaymentViewModel
        var status = status
        var trailers = trailers
        val deadline: DestinationAddressMode? = candidate.options.deadline
        if ((status.code === StatusCode.CANCELLED) && (deadline != null) && deadline.isExpired()) {
            // A cancellation after the deadline has passed is reported as a deadline failure.
            val insight = InsightBuilder(1)
            candidate.stream.appendInsight(insight)
            status = CallStatus.DEADLINE_EXCEEDED.withDescription("ClientCall was cancelled at or after deadline. " + insight)
            // Trailers from the cancelled call are discarded in favour of empty metadata.
            trailers = CallMetadata()
        }

        Tracer.linkOut()
        candidate.executor.execute(ViewWidget(this, status, trailers))
    }

    /**
     * start runs startTask and linkIn, and notifyClose then runs linkOut. Calling notifyClose
     * directly therefore runs only linkOut.
     */
    override fun start(status: CallStatus, progress: CallProgress?, trailers: CallMetadata?) {
        Tracer.startTask()
        Tracer.linkIn()
        notifyClose(status, trailers)
    }

    /**
     * Keeps at most one connective route between two landmarks. With both points present, the
     * given route, or a new one first passed to the primary consumer, receives exactly those two
     * points. If either point is null, any given route is disposed and null is returned so the
     * caller drops its reference.
     */
    fun buildBounds(
        route: RouteTracker?,
        landmark: Point2?,
        destinationLandmark: Point2?,
    ): RouteTracker? {
        if (landmark != null && destinationLandmark != null) {
            var result = route
            if (result == null) {
                result = RouteTracker("CONNECTIVE_ROUTE")
                (primary as Consumer<RouteTracker>).accept(result)
            }
            result.setRoutePoints(Arrays.asList(landmark, destinationLandmark))
            return result
        }
        route?.dispose()
        return null
    }

    /**
     * Looks up the encoder by msg's exact runtime class, so a subclass does not match an entry for
     * its superclass, and a class with no entry throws WriteException. A null message writes
     * nothing and does not throw.
     */
    @Throws(IOException::class)
    fun encode(msg: Any?, output: ByteArrayOutputStream?) {
        val encoders = this.primary as Map<Class<*>, ThrowingSink?>
        val writer = ProtobufEncoderContext(
            output,
            encoders,
            this.secondary as Map<Class<*>, *>,
            this.target as ThrowingSink?
        )

        if (msg != null) {
            val wr: ThrowingBiConsumer? = encoders[msg.javaClass]
            if (wr == null) {
                throw WriteException("No encoder for ${msg.javaClass}")
            }
            wr.accept(msg, writer)
        }
    }

    /**
     * The first holder creates and starts a LocationProcessor seeded with the push token saved by
     * the last release, and later holders only join the set. Because the set is a HashSet,
     * attaching the same holder twice counts once, and a single release removes it.
     */
    @Synchronized
    @JvmName("attachClient")
    fun obtain(holder: Any?): LocationProcessor {
        if (this.target as LocationProcessor? == null) {
            val processor = LocationProcessor(
                this,
                this.primary as TagStore
            )
            this.target = processor
            // The token is set before start(), so the new processor's session holds it from the
            // moment it starts.
            processor.dispatcher.pushToken = pushToken
            processor.start()
        }
        (this.secondary as HashSet<Any?>).add(holder)
        return this.target as LocationProcessor
    }

    /** [obtain] under the name the dialog controllers call it by. */
    fun attach(holder: Any?): LocationProcessor = obtain(holder)

    /**
     * What FirebaseCloudMessagingService hands a new push token to: the session component
     * itself, which sends the token through its processor ([updateToken]).
     */
    val pushNotificationUpdater: ViewContext?
        get() = this

    /**
     * Stores [token] and sends it to the server through the processor, holding the processor
     * for [service] while it does (MultiTaskRunnable kind 4).
     */
    fun updateToken(service: FirebaseCloudMessagingService, token: String) {
        // run() is called directly, so the token work happens on the caller's thread rather than
        // being posted elsewhere.
        MultiTaskRunnable(this, service, token, 4).run()
    }

    /** [release] under the name ControllerActivity calls it by, the counterpart of [attach]. */
    fun unregister(holder: Any?) = release(holder)

    /**
     * Removes [holder] from the processor's holders and, once the last one has left, shuts the
     * processor down and clears it.
     *
     * @see obtain
     */
    @Synchronized
    @JvmName("detach")
    fun release(holder: Any?) {
        // Removing a holder that is not in the set returns false, so an extra release, or one for
        // an unknown holder, never stops the processor.
        val holders = this.secondary as HashSet<Any?>
        if (holders.remove(holder) && holders.isEmpty()) {
            val processor = this.target as LocationProcessor
            val logger = processor.log
            logger.info("Processor({}) is stopping...", processor)
            val listeners = processor.callbacks
            if (listeners != null) {
                // Listeners are notified in reverse order.
                for (index in listeners.size - 1 downTo 0) {
                    (listeners[index] as SelectionListener).onDeselect(processor)
                }
            }
            // The monitor's callback is cleared and its broadcast receiver unregistered, so
            // location updates stop reaching the stopped processor.
            val monitor = processor.getLocationProvider()
            if (monitor != null) {
                monitor.callback = null
                monitor.appContext.unregisterReceiver(monitor.receiver)
            }
            val session = processor.dispatcher
            // A logout is built only when a connection reference exists and is sent only if the
            // session is also connected. "Exit sent." is logged whenever a reference exists, even
            // if nothing was sent.
            if (session.connectionRef.get() != null) {
                val reason = SessionExitType.EXIT
                val invocation = LogoutInvocation(reason)
                if (session.isConnected()) {
                    session.send(NoOpSendItem(invocation))
                }
                logger.debug("Exit sent.")
            }
            DisposableUtils.dispose(processor.subscription)
            val connection = processor.profileController
            // After the profile connection disconnects, the network event loop is shut down and
            // awaited uninterruptibly, so release can block until that shutdown finishes.
            connection.disconnect(true)
            (processor.serviceLocator.locationProvider.get() as NettyClientResources).eventLoopGroup
                .shutdownGracefully().syncUninterruptibly()
            (processor.analyticsTracker as MainHandler).removeCallbacksAndMessages(null)
            // The session timer is disabled before it is cancelled.
            val timer = processor.sessionManager
            timer.enabled = false
            timer.cancel()
            processor.controllers.clear()
            processor.registry.unregister(processor)
            logger.info("Processor({}) is stopped.", processor)
            // The session's token may have changed while the processor ran, so it is read back
            // here for the next obtain to pass on.
            pushToken = processor.dispatcher.pushToken
            // Cleared so that the next obtain creates and starts a fresh processor.
            this.target = null
        }
    }

    /**
     * Promotes the pending bar to current and empties the pending slot, or clears the current slot
     * when nothing is pending. A bar that is already animating is only promoted, not attached or
     * started again.
     */
    fun showNextBar() {
        val callAfterObs = secondary as BottomBarAnimator?
        if (callAfterObs != null) {
            primary = callAfterObs
            secondary = null
            if (!callAfterObs.animating) {
                // Add to parent if necessary
                val view = callAfterObs.view
                // A view that already has a parent is not added again and keeps its place and
                // behaviour.
                if (view.parent == null) {
                    if (!callAfterObs.blocking) {
                        // Non-blocking bars can be swiped away.
                        val params = view.layoutParams
                        if (params is CoordinatorLayout.LayoutParams) {
                            val behavior = SwipeDismissBehavior<View>()
                            // The clamps keep both fade distances within 0 to 1; these constants
                            // are already inside that range, giving 0.1 and 0.6.
                            behavior.setStartAlphaSwipeDistance(Math.min(Math.max(0f, 0.1f), 1f))
                            behavior.setEndAlphaSwipeDistance(Math.min(Math.max(0f, 0.6f), 1f))
                            behavior.setSwipeDirection(0)
                            behavior.setListener(TaggedWrapper(callAfterObs, 11))

                            params.setBehavior(behavior)
                            params.gravity = Gravity.BOTTOM
                        }
                    }
                    // The view enters the parent invisible, and the task posted below runs once
                    // the view's thread reaches it.
                    view.visibility = View.INVISIBLE
                    callAfterObs.parent.addView(view)
                }

                // The flag is set before posting, so a repeated showNextBar for the same bar skips
                // this block and does not post a second task.
                callAfterObs.animating = true
                view.post(TaskDispatcher(callAfterObs, 16))
            }

        } else {
            primary = null
        }
    }

    /**
     * Drops the current and the pending bar under the same lock, so none outlives the screen.
     */
    fun clear() {
        synchronized(target!!) {
            primary = null
            secondary = null
        }
    }

    /**
     * Asks the current and pending bars to hide under the queue lock. Unlike clear, this keeps
     * both references in their fields.
     */
    fun hide() {
        synchronized(target!!) {
            (primary as BottomBarAnimator?)?.hide(3)
            (secondary as BottomBarAnimator?)?.hide(3)
        }
    }
}
