package app.media

import java.io.IOException

/**
 * Receives the response of a request it sent, with the tag and the names that request carried.
 */
interface AppContext {
    fun onResponse(completed: Boolean, code: Int, e: IOException?, body: ByteArray?, tag: String, names: List<*>?)
}
