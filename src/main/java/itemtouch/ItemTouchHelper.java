/*
 * Lets the user swipe and drag the rows of a RecyclerView by hooking into the list as an item
 * decoration, an item touch listener and a child attach listener. Touch moves reach processTouch,
 * which picks a row to swipe, and updateDxDy, which keeps the pointer offsets dX and dY. Every
 * move of the selected row or release of it goes through select, which turns a released row into a
 * recover animation. onDraw then hands each animating row and the selected row to the callback for
 * drawing, and scrollIfNecessary scrolls the list while a dragged row sits past an edge.
 * attachToRecyclerView must run first, since all of these read the recyclerView field.
 */
package itemtouch;

import app.recyclerlist.SwipeCallback;
import app.tasks3.TaskRunner;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import scrolling.PeekRunnable;

/**
 * Lets the user swipe and drag the rows of a RecyclerView. The callback says which directions
 * each row may move in and draws the moved row; the helper tracks the touch, animates released
 * rows back or away, and scrolls the list while a row is dragged past its edge.
 *
 * Direction flags: 1 up, 2 down, 4 left, 8 right, 16 start, 32 end. The callback's movement
 * flags hold the idle directions in bits 0-7, the swipe directions in bits 8-15 and the drag
 * directions in bits 16-23. Action states: 0 idle, 1 swipe, 2 drag.
 */
public class ItemTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {

    /** Holds the gesture detector that turns a long press into the start of a drag. */
    public static final class GestureHolder {
        /**
         * Holds the GestureDetector built in attachToRecyclerView, which is cleared again when the
         * helper is detached.
         */
        public final Object detector;

        public GestureHolder(Object detector) {
            this.detector = detector;
        }
    }

    /**
     * An action state also picks a byte of the movement flags: shifting right by state *
     * DIRECTION_FLAG_COUNT brings that state's directions down to bits 0-7.
     */
    static final int ACTION_STATE_IDLE = 0;
    static final int ACTION_STATE_SWIPE = 1;
    static final int ACTION_STATE_DRAG = 2;
    static final int UP = 1;
    static final int DOWN = 2;
    static final int LEFT = 4;
    static final int RIGHT = 8;
    /**
     * Marks that no pointer is tracked; the velocity checks only run while activePointerId is
     * above it.
     */
    static final int ACTIVE_POINTER_ID_NONE = -1;
    static final int DIRECTION_FLAG_COUNT = 8;
    /**
     * Movement flags 0x0C00 give (0x0C00 & 0xff00) >> 8 = 0x0C, that is LEFT | RIGHT allowed for
     * swiping.
     */
    static final int ACTION_MODE_SWIPE_MASK = 0xff00;
    static final int ACTION_MODE_DRAG_MASK = 0xff0000;
    /**
     * Durations in milliseconds; select uses the drag one for a row released from a drag and the
     * swipe one for all others.
     */
    static final long DEFAULT_DRAG_ANIMATION_DURATION = 200L;
    static final long DEFAULT_SWIPE_ANIMATION_DURATION = 250L;
    /** Part of a row's size that a swipe must pass to count when released slowly. */
    static final float SWIPE_THRESHOLD = 0.5f;

    /** Views whose swipe ended and that wait for the callback to reset them. */
    public final List<View> pendingRemoval = new ArrayList<>();
    /**
     * Scratch space that getSelectedDxDy fills, reused by onDraw and select.
     */
    public final float[] tmpPosition = new float[2];
    /**
     * The row being swiped or dragged, or null when none is.
     */
    public RecyclerViewHolder selected;
    /**
     * Pointer position that dX and dY are measured from.
     */
    public float initialTouchX;
    public float initialTouchY;
    /**
     * Both velocities are in pixels per second, scaled from dp by attachToRecyclerView.
     */
    public float swipeEscapeVelocity;
    public float maxSwipeVelocity;
    /**
     * Pointer offset from the initial touch, clamped by updateDxDy to the directions the row may
     * move in.
     */
    public float dX;
    public float dY;
    /**
     * The row's left and top when it was selected, so selectedStartX + dX is where the row is
     * drawn.
     */
    public float selectedStartX;
    public float selectedStartY;
    public int activePointerId = ACTIVE_POINTER_ID_NONE;
    public final ItemTouchCallback callback;
    public int actionState = ACTION_STATE_IDLE;
    /**
     * The directions of the current action state only, already shifted down into bits 0-7 by
     * select.
     */
    public int selectedFlags;
    /** Animations of released rows, oldest first. */
    public final List<SwipeAnimationListener> recoverAnimations = new ArrayList<>();
    public int slop;
    public RecyclerView recyclerView;
    public final PeekRunnable scrollRunnable = new PeekRunnable(this);
    public VelocityTracker velocityTracker;
    /**
     * Set to the dragged row's view when a drag starts and cleared when the helper is detached.
     */
    public View overdrawChild;
    public GestureHolder gestureHolder;
    public LongPressDetectorListener longPressListener;
    public final ItemTouchListener touchListener = new ItemTouchListener(this);
    /**
     * Long.MIN_VALUE means the dragged row is not past an edge; otherwise it is the time edge
     * scrolling began.
     */
    public long dragScrollStartTimeInMs = Long.MIN_VALUE;
    /**
     * Receives the decoration insets of the selected row in scrollIfNecessary.
     */
    private final Rect tmpRect = new Rect();

    public ItemTouchHelper(ItemTouchCallback callback) {
        this.callback = callback;
    }

    /** Attaches the helper to the given list, or detaches it from its current one with null. */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Attaching to the same list again does nothing, so its listeners are never registered
        // twice.
        if (this.recyclerView == recyclerView) {
            return;
        }
        // The old list loses every hook before the new one is taken.
        if (this.recyclerView != null) {
            destroyCallbacks();
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            // 120 dp/s and 800 dp/s in pixels: at density 2 these are 240 and 1600 pixels per
            // second.
            swipeEscapeVelocity = recyclerView.getResources().getDisplayMetrics().density * 120.0f;
            maxSwipeVelocity = recyclerView.getResources().getDisplayMetrics().density * 800.0f;
            slop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            recyclerView.addItemDecoration(this);
            recyclerView.addOnItemTouchListener(touchListener);
            recyclerView.addOnChildAttachStateChangeListener(this);
            // Each attach builds a new long-press listener; destroyCallbacks switches the old one
            // off.
            longPressListener = new LongPressDetectorListener(this);
            gestureHolder = new GestureHolder(new GestureDetector(recyclerView.getContext(), longPressListener));
        }
    }

    /**
     * Only called while recyclerView is non-null, since it unregisters from that list.
     */
    private void destroyCallbacks() {
        recyclerView.removeItemDecoration(this);
        recyclerView.removeOnItemTouchListener(touchListener);
        recyclerView.removeOnChildAttachStateChangeListener(this);
        // The running animations are ended so that their rows are reset before the list is let go.
        for (SwipeAnimationListener animation : new ArrayList<>(recoverAnimations)) {
            animation.animator.cancel();
            callback.onSwiped(recyclerView, animation.viewHolder);
        }
        // The loop above walks a copy, and the list is emptied only afterwards.
        recoverAnimations.clear();
        overdrawChild = null;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        if (longPressListener != null) {
            longPressListener.enabled = false;
            longPressListener = null;
        }
        gestureHolder = null;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Offsets stay zero when nothing is selected; they are only used in that case below.
        float selectedDx = 0.0f;
        float selectedDy = 0.0f;
        if (selected != null) {
            getSelectedDxDy(tmpPosition);
            selectedDx = tmpPosition[0];
            selectedDy = tmpPosition[1];
        }
        // Recovering rows are drawn in list order, oldest first, and the selected row last so it
        // lies over them.
        for (SwipeAnimationListener animation : recoverAnimations) {
            updatePosition(animation);
            // Each draw is wrapped in save and restore so a callback's canvas changes do not reach
            // the next row.
            int count = canvas.save();
            callback.onChildDraw(canvas, parent, animation.viewHolder, animation.animatedX, animation.animatedY, false);
            canvas.restoreToCount(count);
        }
        if (selected != null) {
            int count = canvas.save();
            callback.onChildDraw(canvas, parent, selected, selectedDx, selectedDy, true);
            canvas.restoreToCount(count);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The helper adds no space around rows; it is a decoration only to draw.
        outRect.setEmpty();
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // A detached selected row is released; any other row loses its recover animation and, if
        // it waited for removal, is reported to the callback.
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder == null) {
            return;
        }
        if (selected != null && holder == selected) {
            select(null, ACTION_STATE_IDLE, null);
        } else {
            stopRecovering((RecyclerViewHolder) holder, false);
            // remove returns true only when the view was listed, so onSwiped runs at most once per
            // pending view.
            if (pendingRemoval.remove(holder.itemView)) {
                callback.onSwiped(recyclerView, (RecyclerViewHolder) holder);
            }
        }
    }

    /** Moves the recovering row to where its animation has got to. */
    private void updatePosition(SwipeAnimationListener animation) {
        // An axis with equal start and end does not move, so the row's current translation is
        // kept; otherwise it is interpolated, e.g. start 0, end 1080, fraction 0.25 gives 270.
        if (animation.startX == animation.endX) {
            animation.animatedX = animation.viewHolder.itemView.getTranslationX();
        } else {
            animation.animatedX = animation.startX + animation.fraction * (animation.endX - animation.startX);
        }
        if (animation.startY == animation.endY) {
            animation.animatedY = animation.viewHolder.itemView.getTranslationY();
        } else {
            animation.animatedY = animation.startY + animation.fraction * (animation.endY - animation.startY);
        }
    }

    private void getSelectedDxDy(float[] out) {
        // The offset is relative to where the row is laid out now: start left 100, dX 30 and a row
        // moved by layout to left 40 give 100 + 30 - 40 = 90.
        if ((selectedFlags & (LEFT | RIGHT)) != 0) {
            out[0] = selectedStartX + dX - selected.itemView.getLeft();
        } else {
            out[0] = selected.itemView.getTranslationX();
        }
        if ((selectedFlags & (UP | DOWN)) != 0) {
            out[1] = selectedStartY + dY - selected.itemView.getTop();
        } else {
            out[1] = selected.itemView.getTranslationY();
        }
    }

    /**
     * Starts moving the given row in the given action state, or releases the row moved so far when
     * the row is null. A released row animates back to rest, or off the list when its swipe went
     * far or fast enough; endAction runs when that animation ends.
     */
    public void select(RecyclerViewHolder holder, int state, Runnable endAction) {
        // Selecting the same row in the same state again does nothing.
        if (holder == selected && state == actionState) {
            return;
        }
        // Any edge scrolling starts over with the next selection.
        dragScrollStartTimeInMs = Long.MIN_VALUE;
        int previousState = actionState;
        // If the new row was still recovering, its animation is ended and marked cancelled.
        stopRecovering(holder, true);
        actionState = state;
        if (state == ACTION_STATE_DRAG) {
            if (holder == null) {
                throw new IllegalArgumentException("Must pass a ViewHolder when dragging");
            }
            overdrawChild = holder.itemView;
        }
        // The mask keeps the flags up to the state's byte: swipe (state 1) gives (1 << 16) - 1 =
        // 0xffff, drag (state 2) gives 0xffffff, idle gives 0xff.
        int actionStateMask = (1 << (DIRECTION_FLAG_COUNT + DIRECTION_FLAG_COUNT * state)) - 1;
        boolean preventLayout = false;

        if (selected != null) {
            RecyclerViewHolder previous = selected;
            if (previous.itemView.getParent() != null) {
                // A row released from a drag never goes off the list, so it always animates back
                // to rest.
                int swipeDir = previousState == ACTION_STATE_DRAG ? 0 : swipeIfNecessary(previous);
                // The tracker is recycled only after swipeIfNecessary has read its velocity.
                releaseVelocityTracker();
                float targetX;
                float targetY;
                // A horizontal swipe ends a whole list width away in the sign of dX: dX -300 on a
                // 1080 wide list targets -1080.
                switch (swipeDir) {
                    case LEFT:
                    case RIGHT:
                    case 16:
                    case 32:
                        targetY = 0.0f;
                        targetX = Math.signum(dX) * recyclerView.getWidth();
                        break;
                    case UP:
                    case DOWN:
                        targetX = 0.0f;
                        targetY = Math.signum(dY) * recyclerView.getHeight();
                        break;
                    default:
                        targetX = 0.0f;
                        targetY = 0.0f;
                }
                // animationType only decides the duration set below.
                int animationType = previousState == ACTION_STATE_DRAG ? 8 : swipeDir > 0 ? 2 : 4;
                // The animation starts from the row's current offset, so the row does not jump on
                // release.
                getSelectedDxDy(tmpPosition);
                float currentX = tmpPosition[0];
                float currentY = tmpPosition[1];
                // A row swiped off goes, once its animation ends, to its list's swipe callback (TaskRunner 7).
                TaskRunner swiped = swipeDir > 0 && callback instanceof SwipeCallback ? new TaskRunner(7, ((SwipeCallback) callback).getListController(), previous) : null;
                SwipeAnimationListener animation = new SwipeAnimationListener(this, previous, previousState,
                        currentX, currentY, targetX, targetY, swiped, swipeDir, previous);
                long duration = animationType == 8 ? DEFAULT_DRAG_ANIMATION_DURATION : DEFAULT_SWIPE_ANIMATION_DURATION;
                animation.animator.setDuration(duration);
                if (endAction != null) {
                    animation.animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            endAction.run();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                }
                // The row's holder is kept from being recycled while it animates; preventLayout
                // skips the simple-animation request below.
                recoverAnimations.add(animation);
                previous.setIsRecyclable(false);
                animation.animator.start();
                preventLayout = true;
            } else {
                // A row that is no longer in a parent cannot animate, so the callback resets it at
                // once.
                callback.onSwiped(recyclerView, previous);
            }
            selected = null;
        }
        if (holder != null) {
            // E.g. movement flags 0x0C0C00 selected for swiping: & 0xffff gives 0x0C00, >> 8 gives
            // 0x0C.
            selectedFlags = (getAbsoluteMovementFlags(holder) & actionStateMask) >> (actionState * DIRECTION_FLAG_COUNT);
            selectedStartX = holder.itemView.getLeft();
            selectedStartY = holder.itemView.getTop();
            selected = holder;
            if (state == ACTION_STATE_DRAG) {
                // Only a drag gives haptic feedback when it starts.
                holder.itemView.performHapticFeedback(0);
            }
        }
        ViewParent parent = recyclerView.getParent();
        if (parent != null) {
            // While a row is selected an enclosing parent may not intercept touches; releasing the
            // row lets it intercept again.
            parent.requestDisallowInterceptTouchEvent(selected != null);
        }
        if (!preventLayout) {
            recyclerView.getLayoutManager().requestSimpleAnimationsInNextLayout();
        }
        // Redraws the list so onDraw shows the new state.
        recyclerView.invalidate();
    }

    private int getAbsoluteMovementFlags(RecyclerViewHolder holder) {
        // The callback's flags run through ItemTouchCallback.toRelativeFlags with the list's
        // layout direction.
        return ItemTouchCallback.toRelativeFlags(callback.getMovementFlags(recyclerView, holder), recyclerView.getLayoutDirection());
    }

    /**
     * Ends the recover animation of the given row; returns its action state, or 0 when the row was
     * not recovering. With override the animation's end no longer reports the row.
     */
    public int stopRecovering(RecyclerViewHolder holder, boolean override) {
        // Searches newest first and stops at the first animation of the row.
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            SwipeAnimationListener animation = recoverAnimations.get(i);
            if (animation.viewHolder == holder) {
                // The override only ever sets the cancelled flag, never clears it.
                animation.cancelled |= override;
                // The animator is cancelled only while its started flag is still false.
                if (!animation.started) {
                    animation.animator.cancel();
                }
                recoverAnimations.remove(i);
                return animation.actionState;
            }
        }
        // 0 is also the idle action state.
        return 0;
    }

    /** True while some recover animation has not ended yet. */
    public boolean hasRunningRecoverAnimation() {
        // True when any animation's started flag is false; an empty list gives false.
        for (SwipeAnimationListener animation : recoverAnimations) {
            if (!animation.started) {
                return true;
            }
        }
        return false;
    }

    /** The child under the touch point: the selected row first, then recovering rows, then any. */
    public View findChildViewUnder(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (selected != null) {
            View selectedView = selected.itemView;
            // The selected row is hit-tested where it is dragged to, from its start position plus
            // the offsets.
            if (hitTest(selectedView, x, y, selectedStartX + dX, selectedStartY + dY)) {
                return selectedView;
            }
        }
        // Newest first, matching onDraw, where the newest recovering row is drawn on top.
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            SwipeAnimationListener animation = recoverAnimations.get(i);
            View view = animation.viewHolder.itemView;
            if (hitTest(view, x, y, animation.animatedX, animation.animatedY)) {
                return view;
            }
        }
        // With no moving row under the point, the list's own lookup decides.
        return recyclerView.findChildViewUnder(x, y);
    }

    private static boolean hitTest(View child, float x, float y, float left, float top) {
        // Edges count as inside: left 100 and width 200 take x from 100 to 300.
        return x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight();
    }

    /** Moves the drag or swipe offsets to the pointer, keeping only the allowed directions. */
    public void updateDxDy(int directionFlags, int pointerIndex, MotionEvent event) {
        // Each disallowed direction clamps its side to zero: with only RIGHT allowed, a move of
        // -40 gives dX 0, and with neither LEFT nor RIGHT dX is always 0.
        float x = event.getX(pointerIndex);
        float y = event.getY(pointerIndex);
        dX = x - initialTouchX;
        dY = y - initialTouchY;
        if ((directionFlags & LEFT) == 0) {
            dX = Math.max(0.0f, dX);
        }
        if ((directionFlags & RIGHT) == 0) {
            dX = Math.min(0.0f, dX);
        }
        if ((directionFlags & UP) == 0) {
            dY = Math.max(0.0f, dY);
        }
        if ((directionFlags & DOWN) == 0) {
            dY = Math.min(0.0f, dY);
        }
    }

    /**
     * Starts a swipe when a move goes past the touch slop in a direction that the row under the
     * pointer may be swiped in.
     */
    public void processTouch(int action, int pointerIndex, MotionEvent event) {
        // Only a move with no row selected and no drag running can start a swipe.
        if (selected != null || action != MotionEvent.ACTION_MOVE || actionState == ACTION_STATE_DRAG) {
            return;
        }
        // While the list itself is being scrolled by the finger no swipe starts.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }
        RecyclerViewHolder holder = findSwipedView(event);
        if (holder == null) {
            return;
        }
        // The swipe byte of the row's flags, shifted down into LEFT, RIGHT, UP and DOWN bits.
        int swipeFlags = (getAbsoluteMovementFlags(holder) & ACTION_MODE_SWIPE_MASK) >> (DIRECTION_FLAG_COUNT * ACTION_STATE_SWIPE);
        if (swipeFlags == 0) {
            return;
        }
        float x = event.getX(pointerIndex);
        float y = event.getY(pointerIndex);
        float moveX = x - initialTouchX;
        float moveY = y - initialTouchY;
        float absX = Math.abs(moveX);
        float absY = Math.abs(moveY);
        // Moves inside the touch slop on both axes are ignored.
        if (absX < slop && absY < slop) {
            return;
        }
        // The longer axis decides: a move of (-20, 5) with slop 8 on a row that may only go RIGHT
        // starts nothing.
        if (absX > absY) {
            if (moveX < 0 && (swipeFlags & LEFT) == 0) {
                return;
            }
            if (moveX > 0 && (swipeFlags & RIGHT) == 0) {
                return;
            }
        } else {
            if (moveY < 0 && (swipeFlags & UP) == 0) {
                return;
            }
            if (moveY > 0 && (swipeFlags & DOWN) == 0) {
                return;
            }
        }
        // The offsets start from zero; the next updateDxDy measures them again from the initial
        // touch.
        dX = 0.0f;
        dY = 0.0f;
        activePointerId = event.getPointerId(0);
        select(holder, ACTION_STATE_SWIPE, null);
    }

    private RecyclerViewHolder findSwipedView(MotionEvent event) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a tracked pointer or a layout manager there is nothing to swipe.
        if (activePointerId == ACTIVE_POINTER_ID_NONE || layoutManager == null) {
            return null;
        }
        int pointerIndex = event.findPointerIndex(activePointerId);
        float absX = Math.abs(event.getX(pointerIndex) - initialTouchX);
        float absY = Math.abs(event.getY(pointerIndex) - initialTouchY);
        if (absX < slop && absY < slop) {
            return null;
        }
        // A move along the scrolling axis scrolls the list instead of swiping.
        if (absX > absY && layoutManager.canScrollHorizontally()) {
            return null;
        }
        if (absY > absX && layoutManager.canScrollVertically()) {
            return null;
        }
        // The child is looked up through findChildViewUnder, so a moving row is found before a row
        // lying under it.
        View child = findChildViewUnder(event);
        if (child == null) {
            return null;
        }
        return (RecyclerViewHolder) recyclerView.getChildViewHolder(child);
    }

    /**
     * Called while a row is dragged. The callback has no move handler, so the dragged row is only
     * drawn at the pointer and the list order stays as it is; the list is kept scrolling while the
     * row is held past its edge.
     */
    public void moveIfNeeded(RecyclerViewHolder holder) {
        // Nothing happens while a layout is pending or no drag is running.
        if (recyclerView.isLayoutRequested() || actionState != ACTION_STATE_DRAG) {
            return;
        }
        recyclerView.invalidate();
    }

    /**
     * Scrolls the list when the dragged row is held past its edge; returns whether it scrolled.
     * The step grows with the time the row has been held there.
     */
    public boolean scrollIfNecessary() {
        if (selected == null) {
            dragScrollStartTimeInMs = Long.MIN_VALUE;
            return false;
        }
        long now = System.currentTimeMillis();
        // The first time the row is past an edge the held time is 0.
        long scrollDuration = dragScrollStartTimeInMs == Long.MIN_VALUE ? 0 : now - dragScrollStartTimeInMs;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The row's decoration insets are counted as part of its size at the edge.
        layoutManager.calculateItemDecorationsForChild(selected.itemView, tmpRect);
        int scrollX = 0;
        int scrollY = 0;
        if (layoutManager.canScrollHorizontally()) {
            int curX = (int) (selectedStartX + dX);
            // Negative when the row's left edge passes the list's left padding: start 20, dX -50,
            // no insets or padding gives -30.
            int leftDiff = curX - tmpRect.left - recyclerView.getPaddingLeft();
            if (dX < 0 && leftDiff < 0) {
                scrollX = leftDiff;
            } else if (dX > 0) {
                // Positive by how far the row's right edge, with insets, passes the right padding.
                int rightDiff = curX + selected.itemView.getWidth() + tmpRect.right
                        - (recyclerView.getWidth() - recyclerView.getPaddingRight());
                if (rightDiff > 0) {
                    scrollX = rightDiff;
                }
            }
        }
        if (layoutManager.canScrollVertically()) {
            int curY = (int) (selectedStartY + dY);
            int topDiff = curY - tmpRect.top - recyclerView.getPaddingTop();
            if (dY < 0 && topDiff < 0) {
                scrollY = topDiff;
            } else if (dY > 0) {
                int bottomDiff = curY + selected.itemView.getHeight() + tmpRect.bottom
                        - (recyclerView.getHeight() - recyclerView.getPaddingBottom());
                if (bottomDiff > 0) {
                    scrollY = bottomDiff;
                }
            }
        }
        if (scrollX != 0) {
            // The callback turns the overshoot and held time into the distance actually scrolled;
            // a 0 result scrolls nothing on that axis.
            scrollX = callback.computeScrollDuration(recyclerView, selected.itemView.getWidth(), scrollX, scrollDuration);
        }
        if (scrollY != 0) {
            scrollY = callback.computeScrollDuration(recyclerView, selected.itemView.getHeight(), scrollY, scrollDuration);
        }
        if (scrollX != 0 || scrollY != 0) {
            // The held time starts at the first scroll and keeps running until a call scrolls
            // nothing.
            if (dragScrollStartTimeInMs == Long.MIN_VALUE) {
                dragScrollStartTimeInMs = now;
            }
            recyclerView.scrollBy(scrollX, scrollY);
            return true;
        }
        // No scroll needed, so the next edge hit counts time from zero again.
        dragScrollStartTimeInMs = Long.MIN_VALUE;
        return false;
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** The direction the released row was swiped in, or 0 when it goes back to rest. */
    private int swipeIfNecessary(RecyclerViewHolder holder) {
        // A drag never ends in a swipe.
        if (actionState == ACTION_STATE_DRAG) {
            return 0;
        }
        int originalMovementFlags = callback.getMovementFlags(recyclerView, holder);
        int absoluteMovementFlags = ItemTouchCallback.toRelativeFlags(originalMovementFlags, recyclerView.getLayoutDirection());
        // The swipe byte of the adjusted flags decides which directions are tested; originalFlags
        // below is the same byte before adjustment.
        int flags = (absoluteMovementFlags & ACTION_MODE_SWIPE_MASK) >> (ACTION_STATE_SWIPE * DIRECTION_FLAG_COUNT);
        if (flags == 0) {
            return 0;
        }
        int originalFlags = (originalMovementFlags & ACTION_MODE_SWIPE_MASK) >> (ACTION_STATE_SWIPE * DIRECTION_FLAG_COUNT);
        int swipeDir;
        // The axis the row moved most along is tested first, the other one after it.
        if (Math.abs(dX) > Math.abs(dY)) {
            if ((swipeDir = checkHorizontalSwipe(holder, flags)) > 0) {
                // A relative direction asked for is reported as such.
                return (originalFlags & swipeDir) == 0
                        ? ItemTouchCallback.fromRelativeFlags(swipeDir, recyclerView.getLayoutDirection()) : swipeDir;
            }
            if ((swipeDir = checkVerticalSwipe(holder, flags)) > 0) {
                return swipeDir;
            }
        } else {
            if ((swipeDir = checkVerticalSwipe(holder, flags)) > 0) {
                return swipeDir;
            }
            if ((swipeDir = checkHorizontalSwipe(holder, flags)) > 0) {
                return (originalFlags & swipeDir) == 0
                        ? ItemTouchCallback.fromRelativeFlags(swipeDir, recyclerView.getLayoutDirection()) : swipeDir;
            }
        }
        return 0;
    }

    private int checkHorizontalSwipe(RecyclerViewHolder holder, int flags) {
        if ((flags & (LEFT | RIGHT)) != 0) {
            // The direction follows the sign of dX; dX 0 counts as LEFT.
            int dirFlag = dX > 0 ? RIGHT : LEFT;
            if (velocityTracker != null && activePointerId > ACTIVE_POINTER_ID_NONE) {
                // Velocity in pixels per second, capped at maxSwipeVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxSwipeVelocity);
                float xVelocity = velocityTracker.getXVelocity(activePointerId);
                float yVelocity = velocityTracker.getYVelocity(activePointerId);
                int velDirFlag = xVelocity > 0.0f ? RIGHT : LEFT;
                float absXVelocity = Math.abs(xVelocity);
                // A fling counts when its direction is allowed and matches the drag's, is at least
                // swipeEscapeVelocity and is more horizontal than vertical.
                if ((velDirFlag & flags) != 0 && dirFlag == velDirFlag
                        && absXVelocity >= swipeEscapeVelocity && absXVelocity > Math.abs(yVelocity)) {
                    return velDirFlag;
                }
            }
            // Otherwise the row must move over half the list width: on a 1080 wide list |dX| must
            // exceed 540.
            float threshold = recyclerView.getWidth() * SWIPE_THRESHOLD;
            if ((flags & dirFlag) != 0 && Math.abs(dX) > threshold) {
                return dirFlag;
            }
        }
        return 0;
    }

    private int checkVerticalSwipe(RecyclerViewHolder holder, int flags) {
        if ((flags & (UP | DOWN)) != 0) {
            // The vertical test mirrors the horizontal one, with dY 0 counting as UP.
            int dirFlag = dY > 0 ? DOWN : UP;
            if (velocityTracker != null && activePointerId > ACTIVE_POINTER_ID_NONE) {
                velocityTracker.computeCurrentVelocity(1000, maxSwipeVelocity);
                float xVelocity = velocityTracker.getXVelocity(activePointerId);
                float yVelocity = velocityTracker.getYVelocity(activePointerId);
                int velDirFlag = yVelocity > 0.0f ? DOWN : UP;
                float absYVelocity = Math.abs(yVelocity);
                if ((velDirFlag & flags) != 0 && velDirFlag == dirFlag
                        && absYVelocity >= swipeEscapeVelocity && absYVelocity > Math.abs(xVelocity)) {
                    return velDirFlag;
                }
            }
            // A slow swipe must pass half the list height: on a 1920 high list |dY| must exceed
            // 960.
            float threshold = recyclerView.getHeight() * SWIPE_THRESHOLD;
            if ((flags & dirFlag) != 0 && Math.abs(dY) > threshold) {
                return dirFlag;
            }
        }
        return 0;
    }
}
