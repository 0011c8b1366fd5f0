package app.ui.binding

import androidx.lifecycle.MutableLiveData
import util.ProgressValue

/**
 * A view with a countdown bar; progress values may be posted from any thread.
 */
interface TimerView {
    val progress: MutableLiveData<ProgressValue>
}
