/*
 * Animator listener that expands the owner's done button with AnimationHelper over the owner's
 * show duration when an animation ends. Start, repeat and cancel do nothing.
 */
package app.passenger.ui;

import app.photo.AnimationHelper;

import android.animation.Animator;

public final class ReverseAnimationListener implements Animator.AnimatorListener {
    public final RateTripFooter owner;

    public ReverseAnimationListener(RateTripFooter rateTripFooter) {
        this.owner = rateTripFooter;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        RateTripFooter rateTripFooter = this.owner;
        // A cancelled Animator still reports onAnimationEnd after onAnimationCancel, so the button
        // expands in that case too.
        AnimationHelper.expandWithAnimation(rateTripFooter.getDoneButton(), rateTripFooter.getShowDuration());
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
