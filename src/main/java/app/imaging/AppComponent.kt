package app.imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser

/**
 * Reads an image from a source that can be rewound: decodes it and reports its header's
 * orientation and type (MultiTypeHolder's file-descriptor reader implements it).
 */
interface AppComponent {
    fun decodeBitmap(options: BitmapFactory.Options?): Bitmap?

    fun close()

    fun getImageOrientation(): Int

    fun getImageType(): ImageHeaderParser.ImageType
}
