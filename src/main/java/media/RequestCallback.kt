package media

import java.io.IOException

/**
 * Told when a network request ends: the URL, the status code, the failure if there was one, the
 * body and the response headers.
 */
interface RequestCallback {
    fun onRequestComplete(url: String, code: Int, e: IOException?, bar: ByteArray?, map: Map<*, *>?)
}
