// Stand-in for CameraX's androidx.camera.view.PreviewViewImplementation (camera-view, not served): the SurfaceView or TextureView behind a preview.
package app.preview

import app.camera.core.PreviewSurfaceRequest

/** The view that shows a preview: a SurfaceView or a TextureView. */
interface PreviewBackend {
    /** Provides the request's surface; onDone runs once it has been handed over. */
    fun attach(req: PreviewSurfaceRequest, onDone: Runnable)
}
