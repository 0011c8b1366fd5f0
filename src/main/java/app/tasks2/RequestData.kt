package app.tasks2

import android.net.Uri

/**
 * What a [RequestCreator] is going to load; a priority of 0 is unset.
 */
class RequestData(val uri: Uri?, val resourceId: Int) {
    var priority: Int = 0
}
