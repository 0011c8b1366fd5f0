package com.lanviren.taxi.android.presentation.auth

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.auth.views.ViewFactory
import app.di.bindings.AppScreen
import base.BaseActivity
import com.lanviren.taxi.android.R
import ui.IntentLauncher
import ui.Views

/**
 * Phone sign-in screen; each part is built on first read by [ViewFactory] from its index, and
 * the phone number hint is launched through [phoneNumberLauncher].
 */
class AuthActivity : BaseActivity(), AppScreen {

    /** The phone block; its inner views are read by indices 4, 6 and 8. */
    @JvmField
    val codeField = Views.lazyView(ViewFactory(this, 5))

    @JvmField
    val backButton2 = Views.lazyView(ViewFactory(this, 1))

    @JvmField
    val countryPicker = Views.lazyView(ViewFactory(this, 0))

    @JvmField
    val smsReceiver = Views.lazyView(ViewFactory(this, 2))

    @JvmField
    val errorView = Views.lazyView(ViewFactory(this, 3))

    @JvmField
    val submitButton = Views.lazyView(ViewFactory(this, 4))

    @JvmField
    val progressBar = Views.lazyView(ViewFactory(this, 6))

    @JvmField
    val termsView = Views.lazyView(ViewFactory(this, 7))

    @JvmField
    val phoneField = Views.lazyView(ViewFactory(this, 8))

    @JvmField
    val resendButton = Views.lazyView(ViewFactory(this, 9))

    @JvmField
    val emptyState = Views.lazyView(ViewFactory(this, 10))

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
