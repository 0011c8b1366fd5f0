// Stand-in for the Camera1 adapter of Stripe's card-scan camera (com.stripe.android.camera,
// camera-core; not served): it keeps the callback waiting for the opened camera and the view that
// shows the preview (MultiTaskRunnable kind 5 hands the camera over and shows the preview).
package app.camera

import android.view.ViewGroup
import java.lang.ref.WeakReference

class CameraHolder(@JvmField val container: ViewGroup) {
    /** The callback waiting for the opened camera; held weakly, set by whoever asks for the camera. */
    @JvmField
    var callbackRef: WeakReference<Any?> = WeakReference(null)
}
