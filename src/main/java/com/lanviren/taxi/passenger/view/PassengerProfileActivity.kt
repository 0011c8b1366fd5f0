package com.lanviren.taxi.passenger.view

import android.os.Bundle
import app.datastore.PainterFactoryLambda
import app.presentation3.NavigationActivity
import ui.IntentLauncher
import profile.ProfileView

/**
 * Profile screen with a single lazily resolved view.
 */
class PassengerProfileActivity : NavigationActivity(), ProfileView {
    val profileView = lazy(LazyThreadSafetyMode.NONE, PainterFactoryLambda(this, 7))
    /** The same list of profile items, as the profile screen reads it (ProjectionFunction kind 6). */
    @JvmField
    val listAdapterConfig: Lazy<Any?> = profileView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set unconditionally, even when the activity is finishing.
        IntentLauncher.setScreenContent(this, 2131558666)
    }
}
