// Stand-in for Stripe card scan's camera1 preview view (com.stripe.android.camera internals; Stripe card scan is not served): the view showing an opened android.hardware.Camera.
package app.scan

import android.content.Context
import android.hardware.Camera
import android.widget.FrameLayout

@Suppress("DEPRECATION")
class CameraPreviewView(context: Context) : FrameLayout(context) {
    /** The opened camera whose preview this view shows, or null before it opens. */
    @JvmField
    var camera: Camera? = null
}
