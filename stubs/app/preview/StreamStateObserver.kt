// Stand-in for CameraX's androidx.camera.view.PreviewStreamStateObserver (camera-view, not served): publishes the preview's stream state.
package app.preview

import androidx.lifecycle.MutableLiveData
import app.support.CameraHandle

/** Publishes the camera's stream state (idle or streaming) for the preview backend. */
class StreamStateObserver(
    @JvmField val info: CameraHandle.Info,
    @JvmField val streamState: MutableLiveData<StreamState>,
    @JvmField val backend: PreviewBackend
) {
    /** The work started for the current stream (waiting for its first frame); null when none. */
    @JvmField
    var pendingFuture: Any? = null

    private var state: StreamState? = null

    /** Posts a state that differs from the last one posted. */
    fun updateState(newState: StreamState) {
        synchronized(this) {
            if (state == newState) {
                return
            }
            state = newState
        }
        streamState.postValue(newState)
    }
}
