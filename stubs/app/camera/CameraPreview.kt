// Stand-in for the Camera1 preview surface of Stripe's card-scan camera (com.stripe.android.camera,
// camera-core; not served): the view MultiTaskRunnable kind 5 puts into the preview container.
package app.camera

import android.content.Context
import android.view.SurfaceView

class CameraPreview(context: Context) : SurfaceView(context)
