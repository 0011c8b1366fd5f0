/*
 * Shows the sign-in status screen in a full-screen layout and exposes a run mode container built
 * by SignInViewFactory. Each screen view is looked up by id only on its first read through
 * Lazies.create, so any read must come after onCreate has set the layout. A view missing from the
 * layout throws at that read because of the !! after findViewById.
 */
package com.lanviren.taxi.android.presentation.view

import com.lanviren.taxi.android.R
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.presentation3.ControllerActivity
import lazyutil.Lazies
import ui.IntentLauncher
import app.compare.RunModeConfig
import app.view.binding.SignInViewFactory

class SignInStatusActivity : ControllerActivity(), RunModeConfig {

    /**
     * These four are typed as TextView, so their layout ids must point at TextView widgets or the
     * first read fails with a cast error.
     */
    private val phoneNumberTitleView: TextView by Lazies.create { findViewById(R.id.phoneNumberTitle)!! }
    private val phoneNumberView: TextView by Lazies.create { findViewById(R.id.phoneNumberLabel)!! }
    private val instructionsView: TextView by Lazies.create { findViewById(R.id.instructions)!! }
    private val codeErrorView: TextView by Lazies.create { findViewById(R.id.errorState)!! }
    private val messageSentIndicatorView: View by Lazies.create { findViewById(R.id.messageSentIndicator)!! }
    private val messageSentIndicatorText: View by Lazies.create { findViewById(R.id.messageSentIndicatorText)!! }
    private val wrongNumberView: View by Lazies.create { findViewById(R.id.wrongNumberButton)!! }
    private val signInButtonView: View by Lazies.create { findViewById(R.id.signInButton)!! }
    private val signInProgressView: View by Lazies.create { findViewById(R.id.signInProgress)!! }
    private val signInSuccessView: View by Lazies.create { findViewById(R.id.signInSuccessHint)!! }

    /** The run mode container (SignInViewFactory index 1), which SignInStatusBinder fills. */
    @JvmField val statusContainer: Lazy<Any> = Lazies.create(SignInViewFactory(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setFullScreenLayout(this, R.layout.activity_sign_in_status)
    }

    companion object {
        /** The flag the run mode binder reads before it fills the container: none set. */
        const val defaultFlag = 0
    }
}
