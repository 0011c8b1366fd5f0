/*
 * Routes RecyclerView touch events into an ItemTouchHelper so that items can be dragged or swiped.
 * Every event first goes to the helper's gesture detector and velocity tracker.
 * onInterceptTouchEvent claims the gesture once an item is selected, and after that RecyclerView
 * delivers the stream to onTouchEvent. A down on an item that is still animating back resumes
 * control of it from its animated position instead of restarting. Lifting or cancelling releases
 * the item through select(null, 0, null) and sets the active pointer to -1, which makes
 * onTouchEvent ignore further events.
 */
package itemtouch;

import app.recycler.RecyclerViewHolder;
import app.scroll.TouchListener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import scrolling.PeekRunnable;

public final class ItemTouchListener implements TouchListener {
    public final ItemTouchHelper helper;

    public ItemTouchListener(ItemTouchHelper itemTouchHelper) {
        this.helper = itemTouchHelper;
    }

    /**
     * Returning true hands the rest of the gesture to onTouchEvent; it is true only while the
     * helper has a selected holder.
     */
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View findChildViewUnder;
        int findPointerIndex;
        ItemTouchHelper itemTouchHelper = this.helper;
        ((GestureDetector) itemTouchHelper.gestureHolder.detector).onTouchEvent(motionEvent);
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == 0) {
            itemTouchHelper.activePointerId = motionEvent.getPointerId(0);
            itemTouchHelper.initialTouchX = motionEvent.getX();
            itemTouchHelper.initialTouchY = motionEvent.getY();
            // A fresh tracker on each down keeps samples from an earlier gesture out of the new
            // gesture's readings.
            VelocityTracker velocityTracker = itemTouchHelper.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            itemTouchHelper.velocityTracker = VelocityTracker.obtain();
            if (itemTouchHelper.selected == null) {
                SwipeAnimationListener swipeAnimationListener = null;
                if (!itemTouchHelper.recoverAnimations.isEmpty()) {
                    findChildViewUnder = itemTouchHelper.findChildViewUnder(motionEvent);
                    // Scans the recover animations from the newest, so the last-added animation
                    // for the touched view is the one taken.
                    int size = itemTouchHelper.recoverAnimations.size() - 1;
                    while (true) {
                        if (size < 0) {
                            break;
                        }
                        SwipeAnimationListener swipeAnimationListener2 = (SwipeAnimationListener) itemTouchHelper.recoverAnimations.get(size);
                        if (swipeAnimationListener2.viewHolder.itemView == findChildViewUnder) {
                            swipeAnimationListener = swipeAnimationListener2;
                            break;
                        }
                        size--;
                    }
                }
                if (swipeAnimationListener != null) {
                    ItemTouchHelper itemTouchHelper2 = this.helper;
                    // Shifting the start point by the animated offset keeps the item under the
                    // finger where it currently is, instead of letting it jump back to its rest
                    // position.
                    itemTouchHelper2.initialTouchX -= swipeAnimationListener.animatedX;
                    itemTouchHelper2.initialTouchY -= swipeAnimationListener.animatedY;
                    RecyclerViewHolder recyclerViewHolder = swipeAnimationListener.viewHolder;
                    itemTouchHelper2.stopRecovering(recyclerViewHolder, true);
                    // A swipe that finished but is still waiting in pendingRemoval is reported
                    // now, before the item is reselected.
                    if (itemTouchHelper2.pendingRemoval.remove(recyclerViewHolder.itemView)) {
                        itemTouchHelper2.callback.onSwiped(itemTouchHelper2.recyclerView, recyclerViewHolder);
                    }
                    // Reselects with the animation's own action state, so a drag stays a drag and
                    // a swipe stays a swipe.
                    itemTouchHelper2.select(recyclerViewHolder, swipeAnimationListener.actionState, null);
                    ItemTouchHelper itemTouchHelper3 = this.helper;
                    itemTouchHelper3.updateDxDy(itemTouchHelper3.selectedFlags, 0, motionEvent);
                }
            }
        } else if (actionMasked == 3 || actionMasked == 1) {
            itemTouchHelper.activePointerId = -1;
            itemTouchHelper.select(null, 0, null);
        } else {
            // Other actions are processed only while the tracked pointer is still present in this
            // event.
            int i = this.helper.activePointerId;
            if (i != -1 && (findPointerIndex = motionEvent.findPointerIndex(i)) >= 0) {
                this.helper.processTouch(actionMasked, findPointerIndex, motionEvent);
            }
        }
        VelocityTracker velocityTracker2 = this.helper.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.addMovement(motionEvent);
        }
        return this.helper.selected != null;
    }

    /**
     * Handles the gesture after interception; nothing happens until a down has set an active
     * pointer.
     */
    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        ItemTouchHelper itemTouchHelper = this.helper;
        ((GestureDetector) itemTouchHelper.gestureHolder.detector).onTouchEvent(motionEvent);
        VelocityTracker velocityTracker = itemTouchHelper.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        if (this.helper.activePointerId == -1) {
            return;
        }
        int actionMasked = motionEvent.getActionMasked();
        int findPointerIndex2 = motionEvent.findPointerIndex(this.helper.activePointerId);
        if (findPointerIndex2 >= 0) {
            this.helper.processTouch(actionMasked, findPointerIndex2, motionEvent);
        }
        // With no selection, only the processTouch call above has any effect.
        RecyclerViewHolder recyclerViewHolder = this.helper.selected;
        if (recyclerViewHolder == null) {
            return;
        }
        int i2 = 0;
        if (actionMasked != 1) {
            if (actionMasked != 2) {
                if (actionMasked != 3) {
                    // Action 6 is a secondary pointer going up; any other action not listed here
                    // is ignored.
                    if (actionMasked != 6) {
                        return;
                    }
                    int actionIndex = motionEvent.getActionIndex();
                    if (motionEvent.getPointerId(actionIndex) == this.helper.activePointerId) {
                        // When the active pointer lifts, tracking moves to another pointer that is
                        // still down: index 1 if the lifted one was at index 0, otherwise index 0.
                        if (actionIndex == 0) {
                            i2 = 1;
                        }
                        this.helper.activePointerId = motionEvent.getPointerId(i2);
                        ItemTouchHelper itemTouchHelper2 = this.helper;
                        itemTouchHelper2.updateDxDy(itemTouchHelper2.selectedFlags, actionIndex, motionEvent);
                        return;
                    }
                    return;
                }
                // A cancel clears the velocity samples, then falls through to the same release as
                // an up.
                VelocityTracker velocityTracker2 = itemTouchHelper.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.clear();
                }
            } else if (findPointerIndex2 >= 0) {
                // On a move, the offset is updated and the helper reorders items if needed. The
                // scroll step then runs immediately, and removing the posted copy first keeps it
                // from running twice.
                itemTouchHelper.updateDxDy(itemTouchHelper.selectedFlags, findPointerIndex2, motionEvent);
                itemTouchHelper.moveIfNeeded(recyclerViewHolder);
                RecyclerView recyclerView2 = itemTouchHelper.recyclerView;
                PeekRunnable peekRunnable = itemTouchHelper.scrollRunnable;
                recyclerView2.removeCallbacks(peekRunnable);
                peekRunnable.run();
                // Redraws so the child appears at its new offset.
                itemTouchHelper.recyclerView.invalidate();
                return;
            } else {
                return;
            }
        }
        // Reached by both up and cancel; the selection is released before the pointer is cleared.
        itemTouchHelper.select(null, 0, null);
        itemTouchHelper.activePointerId = -1;
    }

    /**
     * A child asking to handle touches itself ends any drag or swipe in progress.
     */
    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean z) {
        if (!z) {
            return;
        }
        this.helper.select(null, 0, null);
    }
}
