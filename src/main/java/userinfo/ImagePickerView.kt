package userinfo

import app.checkout.ImageSource
import callbacks.ImageCallback
import widgets.PhotoView

/**
 * A screen that picks a photo: it hands out its image source, starts the picker for a camera or
 * gallery choice, and reports picked images to the callback set last.
 */
interface ImagePickerView {
    fun getImageSource(): PhotoView

    fun setImage(imageSource: ImageSource)

    fun setImageCallback(callback: ImageCallback?)
}
