package com.lanviren.taxi.android.presentation.auth

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.auth.views.ViewFactory
import app.di.bindings.AppScreen
import app.recaptcha.CallbackField
import app.recaptcha.RecaptchaClient
import app.recaptcha.RecaptchaHost
import base.BaseActivity
import com.lanviren.taxi.android.R
import ui.IntentLauncher
import ui.Views

/**
 * Phone sign-in screen; each part is built on first read by [ViewFactory] from its index (the
 * screen's presenters read them through ActivityFieldGetter: the number field is the phone block's,
 * the international number a display that hands on what is given to it), and the phone number hint
 * is launched through [phoneNumberLauncher].
 */
class AuthActivity : BaseActivity(), AppScreen, RecaptchaHost {

    /** The phone block; its inner views are read by indices 4, 6 and 8. */
    @JvmField
    val codeField = Views.lazyView(ViewFactory(this, 5))

    @JvmField
    val backButton2 = Views.lazyView(ViewFactory(this, 1))

    @JvmField
    val countryPicker = Views.lazyView(ViewFactory(this, 0))

    @JvmField
    val smsReceiver = Views.lazyView(ViewFactory(this, 8))

    /** The reCAPTCHA client the code requester asks for a token before it resends a code. */
    val recaptchaClient = Views.lazyView(ViewFactory(this, 2))

    override fun createClient() = recaptchaClient.value as RecaptchaClient

    @JvmField
    val errorView = Views.lazyView(ViewFactory(this, 3))

    @JvmField
    val submitButton = Views.lazyView(ViewFactory(this, 4))

    @JvmField
    val progressBar = Views.lazyView(ViewFactory(this, 6))

    @JvmField
    val termsView = Views.lazyView(ViewFactory(this, 7))

    @JvmField
    val phoneField = Views.lazyView(ViewFactory(this, 10))

    @JvmField
    val resendButton = Views.lazyView(ViewFactory(this, 9))

    @JvmField
    val emptyState = Views.lazyView { CallbackField() }

    /**
     * Launches the Phone Number Hint picker; it is registered while the activity is constructed,
     * as registerForActivityResult requires. The tree holds no reader of the picked number.
     */
    val phoneNumberLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        IntentLauncher.setContentLayout(this, R.layout.activity_auth)
    }
}
