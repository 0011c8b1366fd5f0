/*
 * Logs the Firebase Analytics event DEV_FCM_Deleted_Messages, with no parameters, each time it is
 * invoked.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics

object DeletedMessagesLogger : (FirebaseAnalytics) -> Unit {
    override fun invoke(analytics: FirebaseAnalytics) {
        OptionalActivityPredicate.logEvent(analytics, "DEV_FCM_", "Deleted_Messages")
    }
}
