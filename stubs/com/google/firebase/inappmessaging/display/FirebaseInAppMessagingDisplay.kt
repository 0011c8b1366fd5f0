// Stand-in for Firebase In-App Messaging Display (firebase-inappmessaging-display, not served): FirebaseInAppMessagingDisplay's state, the message to show on the next activity.
package com.google.firebase.inappmessaging.display

import android.app.Activity
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage

class FirebaseInAppMessagingDisplay {
    var currentMessage: InAppMessage? = null
    var currentCallbacks: FirebaseInAppMessagingDisplayCallbacks? = null
    var shownOn: Activity? = null

    // A plain stand-in: it records the activity the message is for and shows no window.
    fun showForActivity(activity: Activity) {
        shownOn = activity
    }
}
