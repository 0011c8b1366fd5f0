package app.dispatch3

import android.view.Surface
import app.core3.ImageProxy
import java.util.concurrent.Executor

/**
 * An image reader as the camera code uses it: images come out wrapped, and listeners run on an
 * executor of the caller's choice.
 */
interface ImageReaderProxy {
    fun acquireLatestImage(): ImageProxy?

    fun acquireNextImage(): ImageProxy?

    fun close()

    fun getHeight(): Int

    fun getWidth(): Int

    fun getImageFormat(): Int

    fun getMaxImages(): Int

    fun getSurface(): Surface?

    fun setOnImageAvailableListener(listener: OnImageAvailableListener?, executor: Executor?)

    fun clearOnImageAvailableListener()
}
