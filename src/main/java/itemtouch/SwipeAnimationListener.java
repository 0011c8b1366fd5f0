/*
 * Tracks one item's settle animation after a swipe or drag is released. The constructor creates a
 * 0→1 ValueAnimator whose updates reach fraction through AnimationUpdateListener kind 0, and
 * registers this object for start and end callbacks. When the animation ends, the holder becomes
 * recyclable again and the end callback runs. Unless the listener is cancelled, the swipe is then
 * reported to the callback at once, or queued in the helper's pendingRemoval for a RecoverRunnable
 * posted to the RecyclerView. ItemTouchListener reads animatedX, animatedY and actionState to take
 * the item back if it is touched mid-animation.
 */
package itemtouch;

import runnables.RecoverRunnable;

import app.recycler.RecyclerViewHolder;
import app.tasks3.TaskRunner;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public final class SwipeAnimationListener implements Animator.AnimatorListener {
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final ItemTouchHelper touchHelper;
    public boolean cancelled;
    public final int actionState;
    public final Runnable endCallback;
    public final ValueAnimator animator;
    /**
     * A value of zero or less reports the swipe as soon as the animation ends; a positive value
     * defers it through pendingRemoval.
     */
    public final int retryDelay;
    public final RecyclerViewHolder targetHolder;
    public final RecyclerViewHolder viewHolder;
    public float fraction;
    public float animatedX;
    public float animatedY;
    /**
     * Despite the name, this is set once the animation has ended; it makes the recyclable reset
     * run only once.
     */
    public boolean started;
    public boolean removalPending;

    public SwipeAnimationListener(ItemTouchHelper itemTouchHelper, RecyclerViewHolder recyclerViewHolder, int i, float f, float f2, float f3, float f4, TaskRunner taskRunner, int i2, RecyclerViewHolder recyclerViewHolder2) {
        this.touchHelper = itemTouchHelper;
        this.endCallback = taskRunner;
        this.retryDelay = i2;
        this.targetHolder = recyclerViewHolder2;
        this.cancelled = false;
        this.started = false;
        this.viewHolder = recyclerViewHolder;
        this.actionState = i;
        this.startX = f;
        this.startY = f2;
        this.endX = f3;
        this.endY = f4;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animator = ofFloat;
        ofFloat.addUpdateListener(new AnimationUpdateListener(this, 0));
        ofFloat.setTarget(recyclerViewHolder.itemView);
        ofFloat.addListener(this);
        this.fraction = 0.0f;
    }

    public final void markEnded(Animator animator) {
        if (!this.started) {
            this.viewHolder.setIsRecyclable(true);
        }
        this.started = true;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // A cancelled animation counts as complete for anything that reads fraction.
        this.fraction = 1.0f;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        markEnded(animator);
        Runnable runnable = this.endCallback;
        if (runnable != null) {
            runnable.run();
        }
        // A cancelled listener still runs the end callback but skips reporting the swipe.
        if (this.cancelled) {
            return;
        }
        int i = this.retryDelay;
        RecyclerViewHolder recyclerViewHolder = this.targetHolder;
        ItemTouchHelper itemTouchHelper = this.touchHelper;
        if (i <= 0) {
            itemTouchHelper.callback.onSwiped(itemTouchHelper.recyclerView, recyclerViewHolder);
        } else {
            // Listing the view here lets a touch on it, before the posted runnable runs, report
            // the swipe through ItemTouchListener.
            itemTouchHelper.pendingRemoval.add(recyclerViewHolder.itemView);
            this.removalPending = true;
            if (i > 0) {
                itemTouchHelper.recyclerView.post(new RecoverRunnable(itemTouchHelper, this, i, 1));
            }
        }
        // Clears overdrawChild only when it is this item's view.
        View view = itemTouchHelper.overdrawChild;
        View view2 = recyclerViewHolder.itemView;
        if (view != view2 || view2 != view) {
            return;
        }
        itemTouchHelper.overdrawChild = null;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
