// Stand-in for Firebase In-App Messaging Display (firebase-inappmessaging-display, not served): FirebaseInAppMessagingDisplay's state, the message to show on the next activity.
package fiam.display

import android.app.Activity
import fiam.core.DisplayCallbacks
import fiam.model.InAppMessage

class MessageDisplayer {
    var currentMessage: InAppMessage? = null
    var currentCallbacks: DisplayCallbacks? = null
    var shownOn: Activity? = null

    // A plain stand-in: it records the activity the message is for and shows no window.
    fun showForActivity(activity: Activity) {
        shownOn = activity
    }
}
