package app.preview

import androidx.lifecycle.MutableLiveData
import app.support.CameraHandle

/** Publishes the camera's stream state (streaming or idle) for the preview backend. */
class StreamStateObserver(
    @JvmField val info: CameraHandle.Info,
    @JvmField val streamState: MutableLiveData<Int>,
    @JvmField val backend: PreviewBackend
) {
    fun onNewState(state: Int) {
        streamState.postValue(state)
    }
}
