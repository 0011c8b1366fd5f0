package userinfo

import app.checkout.ImageSource
import app.checkout.PickerCallback
import app.login.verification.SubjectForwarder
import callbacks.ImageCallback
import widgets.PhotoView

/**
 * A screen that picks a photo: it hands out its image source, starts the picker for a camera or
 * gallery choice, and reports picked images to the callback set last. As a picker (the profile's
 * image binding reads the screen itself) it passes each call to its image source.
 */
interface ImagePickerView : PickerCallback {
    fun getImageSource(): PhotoView

    fun setImage(imageSource: ImageSource)

    fun setImageCallback(callback: ImageCallback?)

    override fun onImageSourcePicked(imageSource: ImageSource) = getImageSource().onImageSourcePicked(imageSource)

    override fun onImagePicked(photoState: SubjectForwarder) = getImageSource().onImagePicked(photoState)
}
