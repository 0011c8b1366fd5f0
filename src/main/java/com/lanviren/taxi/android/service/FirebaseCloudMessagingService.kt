/*
 * Handles Firebase Cloud Messaging events. Deleted and received messages are logged to Firebase
 * Analytics. A received message with a known push_tag updates stored preferences and the
 * UrlManager, and every received message is then passed to each listener in pendingListeners. A
 * new token is posted to the main thread for the session's push notification updater, if one
 * exists.
 */
package com.lanviren.taxi.android.service

import android.os.Handler
import android.os.Looper
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lanviren.taxi.passenger.application.PassengerApp
import io.reactivex.rxjava3.core.Completable
import app.logging.Logger
import dns.url.UrlManager

class FirebaseCloudMessagingService : FirebaseMessagingService() {

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        val trackDeleted: (FirebaseAnalytics) -> Unit = {
            val event = Event.PushMessagesDeleted.build(it)
            it.logEvent(event.name, event.params)
        }
        // Analytics failures must not break message handling
        try {
            // Any Throwable from getInstance or logEvent is caught and dropped.
            trackDeleted(FirebaseAnalytics.getInstance(applicationContext))
        } catch (e: Throwable) {
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        logger.log("RemoteMessage: $remoteMessage")
        val trackReceived: (FirebaseAnalytics) -> Unit = {
            val event = Event.PushMessageReceived.RemoteMessage.build(it, remoteMessage)
            it.logEvent(event.name, event.params)
        }
        try {
            trackReceived(FirebaseAnalytics.getInstance(applicationContext))
        } catch (e: Throwable) {
        }
        val context = applicationContext
        // A message with no push_tag, or with a tag other than the two below, goes straight to the
        // listeners.
        if (remoteMessage.data.containsKey("push_tag")) {
            when (remoteMessage.data["push_tag"]) {
                "remote_config_update" -> {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                    val editor = preferences.edit()
                    // The flag is stored as the string "true", not as a boolean, so it has to be
                    // read back with getString.
                    editor.putString("remoteConfigNeedFetch", "true")
                    editor.apply()
                    UrlManager.instance?.let {
                        // No scheduler is given, so subscribe runs remoteSync at once on the
                        // calling thread, and a failure is only logged. If UrlManager.instance is
                        // null, only the flag above is saved.
                        Completable.fromAction {
                            it.settings.remoteSync()
                        }.subscribe({}, { e -> logger.log("Remote config sync error: $e") })
                    }
                }
                "set_fallback_urls_v2" -> {
                    // If fallback_urls is absent this is null, and putString with null removes the
                    // stored key.
                    val urlsFromPush = remoteMessage.data["fallback_urls"]
                    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                    val editor = preferences.edit()
                    editor.putString("fallbackUrlsFromPushV2", urlsFromPush)
                    editor.apply()
                    UrlManager.instance?.apply {
                        availableUrls = urlState.getFallbackUrls()
                        requestScan()
                    }
                }
            }
        }
        // Listeners run after the tag handling, in list order, for tagged and untagged messages
        // alike.
        for (listener in pendingListeners) {
            listener(remoteMessage)
        }
    }

    private val logger = Logger.create(FirebaseCloudMessagingService::class.java)

    override fun onNewToken(token: String) {
        logger.log("New firebase token received")
        val sessionComponent = PassengerApp.from(this).getSessionComponent()
        if (sessionComponent.pushNotificationUpdater != null) {
            // The main-looper handler makes updateToken run on the main thread. The posted lambda
            // checks the updater again because it may be cleared before the post runs.
            val handler = Handler(Looper.getMainLooper())
            handler.post { sessionComponent.pushNotificationUpdater?.updateToken(this, token) }
        }
    }

    companion object {
        val pendingListeners: ArrayList<((RemoteMessage) -> Any?)> = arrayListOf()
    }
}
