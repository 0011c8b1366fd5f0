/*
 * Forwards an Animation's start and end to Runnables set on its public fields, skipping either one
 * while it is null; repeats do nothing.
 */
package app.photo;

import android.view.animation.Animation;

public final class AnimationCallbacks implements Animation.AnimationListener {
    public Runnable onEndAction;
    public Runnable onStartAction;

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Reading the field once means the null check and the run use the same Runnable.
        Runnable runnable = this.onEndAction;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        Runnable runnable = this.onStartAction;
        if (runnable != null) {
            runnable.run();
        }
    }
}
