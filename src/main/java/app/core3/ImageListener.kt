package app.core3

import android.media.ImageReader
import app.dispatch3.OnImageAvailableListener
import java.util.concurrent.Executor

/**
 * Passes the android reader's callback to the proxy's listener on the given executor (or at once
 * when there is none). Nothing is passed on once the proxy's listener has been cleared.
 */
class ImageListener(
    @JvmField val proxy: TextFieldPrinter,
    @JvmField val executor: Executor?,
    @JvmField val listener: OnImageAvailableListener?
) : ImageReader.OnImageAvailableListener {
    override fun onImageAvailable(reader: ImageReader?) {
        val deliver = Runnable {
            if (!proxy.paused) {
                listener?.onImageAvailable(proxy)
            }
        }
        if (executor != null) executor.execute(deliver) else deliver.run()
    }
}
