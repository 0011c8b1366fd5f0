/*
 * Shows the top-up status layout edge to edge, applies window insets to its container and paints
 * that container with a radial gradient of two light palette colours. Five public Lazy fields wrap
 * TopUpViewFactory indices 0 to 4. Outside readers trigger each factory call on their first
 * access; onCreate does not.
 */
package com.lanviren.taxi.android.presentation.topupstatus

import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.view.View
import base.BaseActivity
import app.ui.colors.ColorPalette
import com.lanviren.taxi.android.R
import status.TopUpStatusHost
import app.ui.theme.RadialGradientFactory
import app.topup.ui.TopUpViewFactory
import app.topup.ui.ViewAdjuster
import ui.IntentLauncher

class TopUpStatusActivity : BaseActivity(), TopUpStatusHost {

    /** The presenters read these as held (CipherFormatter kinds 9 to 13). */
    @JvmField val statusImage = lazy(LazyThreadSafetyMode.NONE, TopUpViewFactory(this, 4))
    /**
     * These fields hold the Lazy itself rather than delegating to it, so a reader gets the view
     * only through value, and isInitialized shows whether the factory has run.
     */
    @JvmField val titleView = lazy(LazyThreadSafetyMode.NONE, TopUpViewFactory(this, 2))
    @JvmField val messageView = lazy(LazyThreadSafetyMode.NONE, TopUpViewFactory(this, 1))
    @JvmField val amountView = lazy(LazyThreadSafetyMode.NONE, TopUpViewFactory(this, 3))
    @JvmField val detailsButton = lazy(LazyThreadSafetyMode.NONE, TopUpViewFactory(this, 0))

    override fun onCreate(sis: Bundle?) {
        super.onCreate(sis)
        IntentLauncher.setEdgeToEdgeLayout(this, R.layout.activity_top_up_status_web)
        // The layout must already be set for this lookup to find the container. If the id is
        // absent, the !! below throws.
        val activityTopUpStatusWeb = findViewById<View>(
            R.id.container_top_up_status
        )
        IntentLauncher.applyInsets(
            this,
            ViewAdjuster(activityTopUpStatusWeb!!, 0)
        )
        // Background gradient built from the first two palette colours.
        val background = ColorPalette
            .of(this)
            .let {
                it
                    .lightPalette
                    .colorAt(1) to
                        it
                            .lightPalette
                            .colorAt(2)
            }
            .let {
                RadialGradientFactory(
                    intArrayOf(
                        it.first,
                        it.second
                    ),
                    0
                )
            }
            .let {
                // A PaintDrawable asks its shaderFactory for a new shader whenever its bounds
                // change, so the gradient is rebuilt to fit the container's size.
                PaintDrawable().apply {
                    setShape(RectShape())
                    shaderFactory = it
                }
            }
        activityTopUpStatusWeb.background = background
    }
}
