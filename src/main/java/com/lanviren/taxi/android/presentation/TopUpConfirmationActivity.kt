package com.lanviren.taxi.android.presentation

import android.os.Bundle
import confirmation.ConfirmationContract
import base.BaseActivity
import screens.ConfirmationFactory
import ui.IntentLauncher

class TopUpConfirmationActivity : BaseActivity(), ConfirmationContract {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the layout without inset handling, unlike the bottom sheet screens.
        IntentLauncher.setContentView(this, 2131558718)
    }

    /**
     * Views are created lazily on the main thread; the Int chooses the factory branch, whose
     * numbering differs from the declaration order. The presenters read them as held
     * (CipherFormatter kinds 0 to 3).
     */
    @JvmField val titleView = lazy(LazyThreadSafetyMode.NONE, ConfirmationFactory(this, 3))
    @JvmField val descriptionView = lazy(LazyThreadSafetyMode.NONE, ConfirmationFactory(this, 0))
    @JvmField val listConfig = lazy(LazyThreadSafetyMode.NONE, ConfirmationFactory(this, 1))
    @JvmField val valueView = lazy(LazyThreadSafetyMode.NONE, ConfirmationFactory(this, 2))
}
