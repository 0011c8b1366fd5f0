/*
 * Hosts the user info form and serves as its image picker host and reCAPTCHA host. The layout is
 * set in onCreate, and the form views are looked up by id on first read. The nine form parts come
 * from UserInfoViewFactory, with one index each. A picked image goes through setImage to the
 * single MediaPickerLauncher, whose result consumer is whatever setImageCallback last stored.
 */
package com.lanviren.taxi.android.presentation.view

import com.lanviren.taxi.android.R
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.presentation3.NavigationActivity
import callbacks.ImageCallback
import app.checkout.ImageSource
import lazyutil.Lazies
import app.switchmap.MediaPickerLauncher
import ui.IntentLauncher
import app.photo.CropShape
import app.recaptcha.RecaptchaClient
import app.recaptcha.RecaptchaHost
import userinfo.ImagePickerView
import userinfo.UserInfoHost
import userinfo.UserInfoViewFactory
import widgets.PhotoView

class UserInfoActivity : NavigationActivity(), ImagePickerView, UserInfoHost, RecaptchaHost {

    /**
     * Builds a new RecaptchaClient bound to this activity on every call, so a caller that needs
     * one client throughout must keep it.
     */
    override fun createClient() = RecaptchaClient(this)

    private val toolbarView: Toolbar by Lazies.create { findViewById(R.id.toolbar)!! }
    private val closeButtonView: View by Lazies.create { findViewById(R.id.closeButton)!! }
    private val progressView: View by Lazies.create { findViewById(R.id.progress)!! }
    private val imageView: ImageView by Lazies.create { findViewById(R.id.image)!! }
    private val photoEditView: View by Lazies.create { findViewById(R.id.photoEditButton)!! }
    private val firstNameView: EditText by Lazies.create { findViewById(R.id.firstNameEdit)!! }
    private val lastNameView: EditText by Lazies.create { findViewById(R.id.lastNameEdit)!! }
    private val emailView: View by Lazies.create { findViewById(R.id.emailEdit)!! }
    /**
     * Unlike the other lookups this one has no !!, so a missing error view does not throw here.
     */
    private val emailErrorView by Lazies.create { findViewById<TextView>(R.id.emailError) }
    private val genderMaleView: View by Lazies.create { findViewById(R.id.genderMale)!! }
    private val genderFemaleView: View by Lazies.create { findViewById(R.id.genderFemale)!! }
    /**
     * Created once on first read; getImageSource then returns this same instance each time.
     */
    private val photoSource: PhotoView by Lazies.create { PhotoView(this) }

    /**
     * The user info form's parts, each created on first read by [UserInfoViewFactory]; the
     * presenters read them as held (ModelSelector 16 to 28).
     */
    @JvmField val phoneField = Lazies.create(UserInfoViewFactory(this, 0))

    /**
     * Indices 1 to 8 continue the run that phoneField starts at 0, and the index is the only thing
     * telling these factories apart.
     */
    @JvmField val nameGroup = Lazies.create(UserInfoViewFactory(this, 1))

    @JvmField val nameField = Lazies.create(UserInfoViewFactory(this, 2))

    @JvmField val emailField = Lazies.create(UserInfoViewFactory(this, 3))

    @JvmField val emailGroup = Lazies.create(UserInfoViewFactory(this, 4))

    @JvmField val photoView = Lazies.create(UserInfoViewFactory(this, 5))

    @JvmField val saveButton = Lazies.create(UserInfoViewFactory(this, 6))

    @JvmField val skipButton = Lazies.create(UserInfoViewFactory(this, 7))

    @JvmField val titleView = Lazies.create(UserInfoViewFactory(this, 8))

    /**
     * Created along with the activity, before onCreate runs; the 512, 512 and CropShape.CIRCLE
     * arguments fix the picker settings for this screen.
     */
    private val imageLoader = MediaPickerLauncher(this, 512, 512, CropShape.CIRCLE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setLayout(this, R.layout.activity_user_info)
    }

    override fun getImageSource(): PhotoView = photoSource

    override fun setImage(imageSource: ImageSource) {
        imageLoader.onImageSourcePicked(imageSource)
    }

    override fun setImageCallback(callback: ImageCallback?) {
        // Null is stored as given, so passing null leaves the loader with no consumer.
        imageLoader.resultConsumer = callback
    }
}
