package com.lanviren.taxi.android.presentation.view

import app.account.flow.AccountView
import app.recaptcha.RecaptchaClient
import app.recaptcha.RecaptchaHost
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.ComponentActivity
import base.BaseActivity
import app.view.binding.CodeTextConsumer
import app.view.binding.IdentityCodeProvider
import codeinput.CodeInputView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.lanviren.taxi.android.R
import com.lanviren.taxi.design.customviews.code.CodeEdit
import consent.ConsentState
import app.switchmap.IncomingCallReceiver
import lazyutil.Lazies as LazyFactory
import receivers.ReceiverRegistrar
import sms.SmsConsentReceiver
import ui.IntentLauncher
import app.widget.CodeEditBinding

class IdentityCodeActivity :
    BaseActivity(),
    AccountView,
    RecaptchaHost {

    /** The reCAPTCHA client the code step's requester asks for a token before it resends a code. */
    override fun createClient() = RecaptchaClient(this)

    /**
     * Index 0 is codeLayout and index 1 is codeEditBinding; the other indices are plain parts, all
     * created lazily.
     */
    private val codePart6 by LazyFactory.create(IdentityCodeProvider(this, 6))

    private val codePart8 by LazyFactory.create(IdentityCodeProvider(this, 8))

    private val codePart4 by LazyFactory.create(IdentityCodeProvider(this, 4))

    /** The masked phone row (index 7); AccountPresenter reads it as held (ModelSelector 0). */
    @JvmField val phoneView = LazyFactory.create(IdentityCodeProvider(this, 7))

    /** The code entry binding (index 1), read as held by ModelSelector 1. */
    @JvmField val codeInput = LazyFactory.create(IdentityCodeProvider(this, 1))

    /** The code error text (index 2), read as held by ModelSelector 2. */
    @JvmField val errorView = LazyFactory.create(IdentityCodeProvider(this, 2))
    /**
     * The cast fails unless factory index 0 yields a CodeInputView; codeLayout is created on first
     * call here.
     */
    override fun codeInputView() = codeLayout.value

    /** The code entry (index 0); CodeTextConsumer puts received codes into its codeView. */
    val codeLayout = LazyFactory.create { IdentityCodeProvider(this, 0)() as CodeInputView }

    /** The CodeEdit itself (index 3), whose codeLength bounds a received code. */
    val codeView by LazyFactory.create { IdentityCodeProvider(this, 3)() as CodeEdit }

    /**
     * Built eagerly with the activity, so its consumer exists before any SMS arrives.
     */
    private val consentState = ConsentState(activity = this,
        codeConsumer = CodeTextConsumer(this, 0))

    /**
     * Uses synchronised lazy, unlike the other parts; it is created at registration in onCreate.
     */
    private val callStateReceiver by lazy(IdentityCodeProvider(this, 5))

    /**
     * Every receiver registered here is unregistered in onDestroy; the two methods must stay
     * paired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContentLayout(this, R.layout.activity_identity_code)
        ((codeInput.value as CodeEditBinding).view as CodeEdit).focus()
        // Start the SMS User Consent flow and listen for the retrieved message.
        SmsRetriever.getClient(consentState.activity as ComponentActivity).startSmsUserConsent(null)
        // Broadcast action the SMS Retriever sends once the user-consent prompt finishes.
        val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        // Only senders holding that permission can deliver to this receiver, so other apps cannot
        // inject a fake code.
        ReceiverRegistrar.register(
            consentState.activity as ComponentActivity,
            consentState.receiver.value as SmsConsentReceiver,
            filter,
            "com.google.android.gms.auth.api.phone.permission.SEND"
        )
        // Watches phone-state changes while the code screen is alive.
        registerReceiver(callStateReceiver as IncomingCallReceiver, IntentFilter("android.intent.action.PHONE_STATE"))
    }

    /**
     * A receiver that was never registered throws on unregister, so registration in onCreate must
     * not be skipped early.
     */
    public override fun onDestroy() {
        super.onDestroy()
        (consentState.activity as ComponentActivity).unregisterReceiver(consentState.receiver.value as SmsConsentReceiver)
        unregisterReceiver(callStateReceiver as IncomingCallReceiver)
    }
}
