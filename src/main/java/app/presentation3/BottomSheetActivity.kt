/*
 * Shows a screen as a bottom sheet over a dimmed scrim. The sheet behavior sits on the scrolling
 * content view and starts hidden. In onPostCreate the status bar height becomes the expanded
 * offset, and the window is drawn edge to edge under a transparent status bar. onStart resets the
 * scrim, and setTransition closes by hiding the sheet, or by a fade when there is no controller
 * callback.
 */
package app.presentation3

import com.lanviren.taxi.passenger.R
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.widget.NestedScrollView
import compat.ColorResolver
import app.insets.InsetsHelper
import app.observers.TransitionType
import app.passenger.ui.SheetCallback
import app.runnables.Action2
import app.ui.bottombar.ClickDispatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class BottomSheetActivity : NavigationActivity() {
    var backgroundShown: Boolean = false

    /**
     * These views are resolved on first use without locking, so they must be read on the UI thread
     * after the layout is set. The !! throws if the layout lacks the view.
     */
    val scrimView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.bottom_sheet_scrim)!! }
    val contentScroll by lazy(LazyThreadSafetyMode.NONE) { findViewById<NestedScrollView>(R.id.bottom_sheet_scroll)!! }
    /**
     * BottomSheetBehavior.from throws unless the scroll view's layout params carry a
     * BottomSheetBehavior.
     */
    val sheetBehavior by lazy(LazyThreadSafetyMode.NONE) { BottomSheetBehavior.from<View>(contentScroll) }
    val sheetCallback = SheetCallback(this, 1)

    /**
     * exitAnim is ignored in both branches. With no controller callback the screen fades out
     * through a back press; otherwise the sheet animates to hidden. A destroyed activity does
     * nothing.
     */
    final override fun setTransition(exitAnim: TransitionType) {
        val callback = connector?.callback
        if (callback == null) {
            closeWithFade()
        } else if (!isDestroyed) {
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        var bottomInset = 0
        // The value is the status bar height, looked up as a platform dimension. If that resource
        // is missing (id 0), the inset stays 0.
        val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarId > 0) {
            bottomInset = resources.getDimensionPixelSize(statusBarId)
        }
        // The fully expanded sheet stops below the status bar. For example, a 63 px status bar
        // leaves a 63 px gap at the top.
        sheetBehavior.setExpandedOffset(bottomInset)
        contentScroll.addOnLayoutChangeListener(SheetLayoutListener(this, bottomInset))
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        // The callback is added only once, since onPostCreate may run again on recreation; the
        // behavior skips a callback it already holds.
        sheetBehavior.addBottomSheetCallback(sheetCallback)
        // Content may draw behind the status bar, which is why the expanded offset above is
        // needed.
        getWindow().getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        getWindow().run {
            attributes = attributes.apply {
                // The translucent flag is cleared so that statusBarColor takes effect; 0 is fully
                // transparent.
                flags = flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            }
            statusBarColor = 0
        }
    }

    final override fun onResume() {
        super.onResume()
        if (!backgroundShown) {
            // The action is posted to the content view, so it runs on the UI thread after this
            // resume returns.
            contentScroll.post(Action2(this, 18))
        }
    }

    final override fun onStart() {
        super.onStart()
        scrimView.setOnClickListener(ClickDispatcher(this, 5))
        if (!backgroundShown) {
            // Each start before the background is shown gets a new drawable, made fully
            // transparent by the next line.
            scrimView.setBackground(ColorDrawable(ColorResolver.getColor(this, R.color.scrimOverlayBack)))
            setScrimAlpha(0f)
        }
    }

    fun closeWithFade() {
        // This reaches the parent's setTransition rather than the override above, so it cannot
        // loop back into hiding the sheet.
        super.setTransition(TransitionType.FADE)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        onBackPressed()
    }

    fun applyInsetMargin(sheetFooter: Int) {
        InsetsHelper.applyInsets(findViewById<View>(sheetFooter), R.dimen.content_margin)
    }

    fun setScrimAlpha(alpha: Float) {
        // Maps 0..1 to drawable alpha 0..92 out of 255, so the scrim is at most about 36% opaque;
        // 0.5 gives 46. Nothing happens if the scrim has no background.
        scrimView.getBackground()?.setAlpha((alpha * 92).toInt())
    }
}
