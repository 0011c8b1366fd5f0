/*
 * One animator listener serves several unrelated targets, and kind decides how target is cast and
 * what each callback does, so a kind paired with the wrong target fails with a ClassCastException.
 * Kind 0 drives the bottom bar, 3 tints a holder, 4 resets an action bar overlay, 5 forwards to a
 * SlideController, 1, 2 and 6 act only on end, and any other kind shrinks a dismissed view on end.
 * The file-level suppression lets the code write the overlay layout's internal fields.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.bottombar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import androidx.core.graphics.drawable.DrawableCompat as TintCompat
import dismiss.HeightAnimatorListener
import dismiss.LayoutUpdater
import dismiss.TouchDismissListener
import drawables.TintHolder
import handlers.ActionHandler
import reveal.RevealController
import slide.SlideController
import tinting.TintEntry

class CallbackAnimatorListener(
    val target: Any,
    val kind: Int
) : AnimatorListenerAdapter() {

    /**
     * The view argument is unused; this form always sets kind 5.
     */
    constructor(controller: SlideController, view: View) : this(controller, 5)

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
                val owner = target as BottomBarAnimator
                val hideDuration = owner.hideDuration
                val showDuration = owner.showDuration
                // The range is derived from the two resource durations, e.g. hide 300 and show 200
                // give setRange(100, 200).
                owner.view.setRange(hideDuration - showDuration, showDuration)
            }
            3 -> {
                val holder = target as TintHolder
                // Iterates a copy, so changes to holder.entries during the loop don't affect it.
                val entries = ArrayList<Any?>(holder.entries)
                for (i in 0 until entries.size) {
                    val source = (entries[i] as TintEntry).source
                    val tintList = source.tintList
                    if (tintList != null) {
                        // Each entry that has a tint list overwrites the tint, so the last such
                        // entry wins; the color matches the source's state set or falls back to
                        // the default color.
                        TintCompat.setTint(holder, tintList.getColorForState(source.stateSet, tintList.defaultColor))
                    }
                }
            }
            5 -> {
                (target as SlideController).onStart()
            }
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            4 -> {
                val layout = target as ActionBarOverlayLayout
                // Cancel and end reset the same fields, so an interrupted animation leaves no
                // stale animator reference.
                layout.mCurrentActionBarTopAnimator = null
                layout.mAnimatingForFling = false
            }
            5 -> {
                (target as SlideController).onCancel()
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val owner = target as BottomBarAnimator
                // animating is cleared before the pending action runs, so that action sees the bar
                // as idle.
                owner.animating = false
                val callbacks = owner.callbacks
                if (callbacks != null) {
                    (callbacks.pendingAction as Runnable?)?.run()
                }
            }
            1 -> {
                (target as HideBottomViewOnScrollBehavior<*>).currentAnimator = null
            }
            2 -> {
                (target as RevealController).finishReveal()
                // Removing itself means a reused animator won't call finishReveal again.
                animation.removeListener(this)
            }
            3 -> {
                val holder = target as TintHolder
                val entries = ArrayList<Any?>(holder.entries)
                for (i in 0 until entries.size) {
                    val tintList = (entries[i] as TintEntry).source.tintList
                    if (tintList != null) {
                        // On end the full state list replaces the single color set at start.
                        TintCompat.setTintList(holder, tintList)
                    }
                }
            }
            4 -> {
                val layout = target as ActionBarOverlayLayout
                layout.mCurrentActionBarTopAnimator = null
                layout.mAnimatingForFling = false
            }
            5 -> {
                (target as SlideController).onEnd()
            }
            6 -> {
                val handler = target as ActionHandler
                handler.prepare()
                // prepare runs first so the animator starts from prepared values.
                handler.animator.start()
            }
            else -> {
                // Any kind outside 0 to 6, including negative ones, reaches this branch.
                val listener = target as TouchDismissListener
                val view = listener.view
                val layoutParams = view.layoutParams
                val originalHeight = view.height
                // Shrinks to 1 rather than 0 over animationTime, e.g. a 120 px view animates from
                // 120 to 1.
                val heightAnimator = ValueAnimator.ofInt(originalHeight, 1).setDuration(listener.animationTime)
                heightAnimator.addListener(HeightAnimatorListener(listener, layoutParams, originalHeight))
                heightAnimator.addUpdateListener(LayoutUpdater(listener, layoutParams))
                heightAnimator.start()
            }
        }
    }

}
