package runnables;

import androidx.recyclerview.widget.RecyclerView;

import itemtouch.ItemTouchHelper;
import itemtouch.SwipeAnimationListener;

/**
 * Finishes a swipe once the list is still: the swiped row leaves the pending set and the
 * callback resets it. While the list or another row is still animating, it tries again on the
 * next frame.
 */
public final class RecoverRunnable implements Runnable {
    public final ItemTouchHelper helper;
    public final SwipeAnimationListener animation;
    public final int swipeDirection;
    public final int kind;

    public RecoverRunnable(ItemTouchHelper helper, SwipeAnimationListener animation, int swipeDirection, int kind) {
        this.helper = helper;
        this.animation = animation;
        this.swipeDirection = swipeDirection;
        this.kind = kind;
    }

    @Override
    public void run() {
        RecyclerView recyclerView = helper.recyclerView;
        // A list that was let go, a row taken over by a new touch or a row no longer bound ends
        // here.
        if (recyclerView == null || !recyclerView.isAttachedToWindow() || animation.cancelled
                || animation.viewHolder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if ((animator == null || !animator.isRunning(null)) && !helper.hasRunningRecoverAnimation()) {
            if (helper.pendingRemoval.remove(animation.viewHolder.itemView)) {
                helper.callback.onSwiped(recyclerView, animation.viewHolder);
            }
        } else {
            recyclerView.post(this);
        }
    }
}
