package com.lanviren.taxi.android.service

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * An analytics event of the push service, named and with its parameters, ready for
 * FirebaseAnalytics.logEvent.
 */
class Event(val name: String, val params: Bundle) {

    /** The push server dropped messages that it could not deliver in time. */
    object PushMessagesDeleted {
        fun build(analytics: FirebaseAnalytics): Event = Event("push_messages_deleted", Bundle())
    }

    object PushMessageReceived {

        /** A push message arrived; its id and tag go along. */
        object RemoteMessage {
            fun build(
                analytics: FirebaseAnalytics,
                message: com.google.firebase.messaging.RemoteMessage,
            ): Event {
                val params = Bundle()
                params.putString("message_id", message.messageId)
                params.putString("push_tag", message.data["push_tag"])
                return Event("push_message_received", params)
            }
        }
    }
}
