package widgets

import app.checkout.ImageSource
import app.checkout.PickerCallback
import app.login.verification.SubjectForwarder
import callbacks.ImageCallback
import userinfo.ImagePickerView

/**
 * The image source a photo-picking screen hands out: a camera or gallery choice starts that
 * screen's picker, and the picked images go to the given forwarder.
 */
class PhotoView(private val view: ImagePickerView) : PickerCallback {

    override fun onImageSourcePicked(imageSource: ImageSource) {
        view.setImage(imageSource)
    }

    override fun onImagePicked(photoState: SubjectForwarder) {
        view.setImageCallback(ImageCallback { photoState.accept(it) })
    }
}
