/*
 * Wraps one view's property animator behind a weak reference, so each call first resolves the view
 * and does nothing once it has been collected. The setters return this so they can be chained.
 * setListener adapts the platform's Animator callbacks into AnimationSettings calls that receive
 * the view itself.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * One view's property animation. The view is held weakly, so a view that is gone is skipped.
 */
public final class AnimationItem {
    /**
     * Weak, so this item does not keep a removed view alive.
     */
    public final WeakReference<View> viewRef;

    public AnimationItem(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final AnimationItem setDuration(long duration) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
        return this;
    }

    /**
     * Reports the view's animation events to listener; a null listener removes the current one.
     */
    public final AnimationItem setListener(AnimationSettings listener) {
        View view = this.viewRef.get();
        if (view != null) {
            if (listener == null) {
                view.animate().setListener(null);
            } else {
                // The adapter hands the view captured here, not the Animator, to the listener;
                // repeat events are not forwarded.
                view.animate().setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        listener.onAnimationStart(view);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        listener.onAnimationEnd(view);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        listener.onAnimationCancel(view);
                    }
                });
            }
        }
        return this;
    }

    public final void cancel() {
        View view = this.viewRef.get();
        if (view != null) {
            // Stops the view's running property animation; a collected view makes cancel a no-op.
            view.animate().cancel();
        }
    }
}
