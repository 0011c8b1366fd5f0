package app.core.io

import java.io.Closeable
import java.io.IOException

object IoUtils {
    /** Closes [closeable], ignoring a null one and any IOException the close throws. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }
}
