// Stand-in for CameraX's androidx.camera.view.TextureViewImplementation (camera-view, not served): a preview over a TextureView.
package app.preview

import android.graphics.Matrix
import android.view.TextureView
import app.camera.core.PreviewSurfaceRequest
import java.util.concurrent.atomic.AtomicReference

/** Preview over a TextureView added to the owner view. */
class TextureBackedPreview(@JvmField val owner: CameraPreviewView, @JvmField val transform: Matrix) : PreviewBackend {
    @JvmField
    var surfaceReady = false

    @JvmField
    var completerRef: AtomicReference<Runnable?> = AtomicReference()

    override fun attach(req: PreviewSurfaceRequest, onDone: Runnable) {
        val view = TextureView(owner.context)
        view.setTransform(transform)
        owner.removeAllViews()
        owner.addView(view)
        completerRef.set(onDone)
        surfaceReady = view.isAvailable
        if (surfaceReady) {
            completerRef.getAndSet(null)?.run()
        }
    }
}
