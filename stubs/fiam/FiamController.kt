// Stand-in for Firebase In-App Messaging Display's show step (FirebaseInAppMessagingDisplay's runnable, firebase-inappmessaging-display, not served): the display's state, the message's views and the activity it goes on (MultiTaskRunnable kind 26 shows it).
package fiam

import android.app.Activity
import android.app.Application
import fiamdisplay.BindingWrapper
import fiamdisplay.FiamWindowHelper

/** The display's lasting parts: the window it shows messages in and the application (and, as a FiamState, the message on screen). */
class DisplayState(@JvmField val windowHelper: FiamWindowHelper, @JvmField val application: Application) : FiamState()

class FiamController(@JvmField val state: DisplayState, @JvmField val binding: BindingWrapper, @JvmField val activity: Activity)
