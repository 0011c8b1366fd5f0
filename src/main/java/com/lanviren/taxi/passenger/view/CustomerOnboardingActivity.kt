/*
 * Shows the onboarding screen. It inflates activity_customer_onboarding, applies window insets to
 * the onboarding view through a ViewAdjuster, and paints that view with a radial gradient taken
 * from the light palette. Six values come from OnboardingViewsFactory, each built on first read
 * without synchronization.
 */
package com.lanviren.taxi.passenger.view

import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.view.View
import app.presentation3.NavigationActivity
import com.lanviren.taxi.passenger.R
import ui.IntentLauncher
import app.ui.theme.RadialGradientFactory
import app.topup.ui.ViewAdjuster
import onboarding.ViewBindingOwner
import app.passenger.ui.OnboardingViewsFactory
import app.ui.colors.ColorPalette

class CustomerOnboardingActivity : NavigationActivity(), ViewBindingOwner {

    /**
     * Factory indices are 1, 4, 0, 2, 3 and 5 in declaration order.
     */
    val lazyFirst by lazy(LazyThreadSafetyMode.NONE, OnboardingViewsFactory(this, 1))
    val lazySecond by lazy(LazyThreadSafetyMode.NONE, OnboardingViewsFactory(this, 4))
    val lazyThird by lazy(LazyThreadSafetyMode.NONE, OnboardingViewsFactory(this, 0))
    val lazyFourth by lazy(LazyThreadSafetyMode.NONE, OnboardingViewsFactory(this, 2))
    val lazyFifth by lazy(LazyThreadSafetyMode.NONE, OnboardingViewsFactory(this, 3))
    val storyLine by lazy(LazyThreadSafetyMode.NONE, OnboardingViewsFactory(this, 5))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setRootContent(this, R.layout.activity_customer_onboarding)

        // findViewById returns null when the layout lacks R.id.onboarding, and the !! then throws,
        // so the layout must keep that id.
        val view = findViewById<View>(R.id.onboarding)
        IntentLauncher.applyInsets(this, ViewAdjuster(view!!, 1))

        // The background is a rectangle PaintDrawable whose shader blends light-palette colors 1
        // and 2 radially; the shader factory rebuilds it when the drawable's bounds change.
        val colorPalette = ColorPalette.of(this)
        val drawable: ShapeDrawable = PaintDrawable()
        drawable.shape = RectShape()
        drawable.shaderFactory = RadialGradientFactory(
            intArrayOf(
                colorPalette.getLightPalette().colorAt(1),
                colorPalette.getLightPalette().colorAt(2),
            ),
            0
        )
        view.background = drawable
    }
}
