/*
 * Holds the loading overlay view and the widgets inside it: an icon, a title, a subtitle and a
 * status view. Showing the overlay cancels any running animation and makes it visible at once.
 * Hiding it starts a 500 ms accelerating slide animation whose listener runs a start action and an
 * end action.
 */
package app.passenger.ui

import android.app.Activity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.photo.AnimationCallbacks
import app.widget.ImageDataWidget
import app.widget.TextViewWidget
import app.widget.ViewField
import callbacks.OverlayCallback
import com.lanviren.taxi.passenger.R
import initializers.OverlayInitializer

class LoadingOverlayHolder(activity: Activity) : ViewField(activity, R.id.ph_loading_overlay) {
    val slideAnimation: SlideAnimation
    val titleView: TextView
    val subtitleView: TextView
    val overlay: StatusViewHolder
    val iconHolder: ImageDataWidget
    val titleHolder: TextViewWidget
    val subtitleHolder: TextViewWidget
    val delayedHelper: Lazy<Any?>

    init {
        slideAnimation = generateSlideAnimation(view)
        val imageView = view.findViewById<ImageView>(R.id.ic_loading)
        titleView = view.findViewById(R.id.txtTitle)!!
        subtitleView = view.findViewById(R.id.txtSubtitle)!!
        overlay = StatusViewHolder(view, R.id.statusView)
        iconHolder = ImageDataWidget(imageView!!)
        titleHolder = TextViewWidget(titleView)
        subtitleHolder = TextViewWidget(subtitleView)
        // Built lazily without synchronization, so its first read must not race across threads.
        delayedHelper = lazy(LazyThreadSafetyMode.NONE, OverlayInitializer(4, activity, this))
        // The listener is assigned last, after every field it could reach through this holder has
        // been set.
        overlay.listener = OverlayCallback(this, 10)
    }

    override fun setVisible(value: Boolean) {
        view.apply {
            if (value) {
                clearAnimation()
                visibility = View.VISIBLE
            } else {
                // Visibility is left unchanged here; only the slide animation is started.
                startAnimation(slideAnimation)
            }
        }
    }

    private fun generateSlideAnimation(view: View): SlideAnimation = SlideAnimation().apply {
        val startAction = AnimationStartAction(0)
        val endAction = ViewActionRunnable(view, 0)
        setAnimationListener(AnimationCallbacks().apply {
            onStartAction = startAction
            onEndAction = endAction
        })
        setInterpolator(AccelerateInterpolator())
        duration = 500L
    }
}
