// Stand-in for CameraX's androidx.camera.view.PreviewView.StreamState (camera-view, not served).
package app.preview

/** Whether the preview is showing camera frames: IDLE until the stream starts, then STREAMING. */
enum class StreamState {
    IDLE,
    STREAMING
}
