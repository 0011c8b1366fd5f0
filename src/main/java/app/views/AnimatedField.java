package app.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * A row's fade: runs its animator, hands each frame to onUpdate and runs the end action once
 * the fade is over.
 */
public final class AnimatedField {
    public final ValueAnimator animator;
    public ValueAnimator.AnimatorUpdateListener onUpdate;

    public AnimatedField(ValueAnimator animator) {
        this.animator = animator;
    }

    public final void start(Runnable onEnd) {
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        if (onUpdate != null) {
            animator.addUpdateListener(onUpdate);
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.run();
            }
        });
        animator.start();
    }
}
