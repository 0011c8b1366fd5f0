package app.tasks2

import android.net.Uri
import java.util.concurrent.atomic.AtomicInteger

/**
 * Options of one load before it is built into a [LoadRequest]: whether the view is cleared while
 * loading, and whether the image fades in.
 */
class RequestCreator(val loader: ImageLoader, uri: Uri?) {
    val data = RequestData(uri, 0)
    var setPlaceholder: Boolean = true
    var noFade: Boolean = false

    companion object {
        /** Ids of the requests built so far. */
        @JvmField
        val nextId = AtomicInteger()
    }
}
