// Stand-in for CameraX's androidx.camera.view.SurfaceViewImplementation (camera-view, not served): a preview over a SurfaceView.
package app.preview

import android.graphics.Matrix
import android.view.SurfaceView
import app.camera.core.PreviewSurfaceRequest

/** Preview over a SurfaceView added to the owner view. */
class SurfaceBackedPreview(@JvmField val owner: CameraPreviewView, @JvmField val transform: Matrix) : PreviewBackend {
    override fun attach(req: PreviewSurfaceRequest, onDone: Runnable) {
        val view = SurfaceView(owner.context)
        owner.removeAllViews()
        owner.addView(view)
        onDone.run()
    }
}
