/*
 * Starts a drag from a long press. The helper's gesture detector reports the press, and this
 * listener finds the item under it and asks the callback for its movement flags. If the item
 * allows it, the item is selected with action state 2. Setting enabled to false turns long-press
 * drags off without detaching the detector.
 */
package itemtouch;

import app.recycler.RecyclerViewHolder;

import viewcompat.ViewCompat2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class LongPressDetectorListener extends GestureDetector.SimpleOnGestureListener {
    public final ItemTouchHelper helper;
    public boolean enabled = true;

    public LongPressDetectorListener(ItemTouchHelper itemTouchHelper) {
        this.helper = itemTouchHelper;
    }

    /**
     * Returning true on down lets GestureDetector keep tracking the sequence, which it needs in
     * order to report a long press.
     */
    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        if (!this.enabled) {
            return;
        }
        View findChildViewUnder = this.helper.findChildViewUnder(motionEvent);
        if (findChildViewUnder != null) {
            RecyclerViewHolder childViewHolder = (RecyclerViewHolder) this.helper.recyclerView.getChildViewHolder(findChildViewUnder);
            if (childViewHolder != null) {
                ItemTouchHelper itemTouchHelper = this.helper;
                ItemTouchCallback itemTouchCallback = itemTouchHelper.callback;
                RecyclerView recyclerView = itemTouchHelper.recyclerView;
                int movementFlags = itemTouchCallback.getMovementFlags(recyclerView, childViewHolder);
                WeakHashMap viewMap = ViewCompat2.viewMap;
                // Only items whose flags, made relative to the layout direction, have a bit set in
                // the 16711680 mask can be started this way.
                if ((ItemTouchCallback.toRelativeFlags(movementFlags, recyclerView.getLayoutDirection()) & 16711680) != 0) {
                    int pointerId = motionEvent.getPointerId(0);
                    int i = this.helper.activePointerId;
                    // Acts only when the pressing pointer is the one ItemTouchListener recorded on
                    // down.
                    if (pointerId == i) {
                        int findPointerIndex = motionEvent.findPointerIndex(i);
                        float x = motionEvent.getX(findPointerIndex);
                        float y = motionEvent.getY(findPointerIndex);
                        ItemTouchHelper itemTouchHelper2 = this.helper;
                        itemTouchHelper2.initialTouchX = x;
                        itemTouchHelper2.initialTouchY = y;
                        // Zeroes the offsets and places the start at the press point, so the drag
                        // begins where the finger rests.
                        itemTouchHelper2.dY = 0.0f;
                        itemTouchHelper2.dX = 0.0f;
                        itemTouchHelper2.callback.getClass();
                        this.helper.select(childViewHolder, 2, null);
                    }
                }
            }
        }
    }
}
