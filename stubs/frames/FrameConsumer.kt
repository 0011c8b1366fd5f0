// Stand-in for Glide's decode callback (an older Glide's internal interface, not in the served version): hands a decoded bitmap back with the pool it came from.
package frames

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

interface FrameConsumer {
    fun recycleBitmap(bitmapPool: BitmapPool, bitmap: Bitmap)
}
