package itemtouch;

import app.recycler.RecyclerViewHolder;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemTouchCallback {
    public static final EasingInterpolator DRAG_INTERPOLATOR = new EasingInterpolator(0);
    public static final EasingInterpolator SETTLE_INTERPOLATOR = new EasingInterpolator(1);
    public int defaultSize = -1;

    // Moves the 0x303030 direction bits two places down; a non-zero layout direction swaps them first.
    public static int toRelativeFlags(int flags, int layoutDirection) {
        int masked = flags & 0x303030;
        if (masked == 0) {
            return flags;
        }
        int rest = flags & ~masked;
        int moved;
        if (layoutDirection == 0) {
            moved = masked >> 2;
        } else {
            int shifted = masked >> 1;
            rest |= ~0x303030 & shifted;
            moved = (shifted & 0x303030) >> 2;
        }
        return rest | moved;
    }

    // Moves the 0xc0c0c direction bits two places up; a non-zero layout direction swaps them first.
    public static int fromRelativeFlags(int flags, int layoutDirection) {
        int masked = flags & 0xc0c0c;
        if (masked == 0) {
            return flags;
        }
        int rest = flags & ~masked;
        int moved;
        if (layoutDirection == 0) {
            moved = masked << 2;
        } else {
            int shifted = masked << 1;
            rest |= ~0xc0c0c & shifted;
            moved = (shifted & 0xc0c0c) << 2;
        }
        return rest | moved;
    }

    public abstract void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerViewHolder viewHolder, float f, float f2, boolean z);

    public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerViewHolder viewHolder);
    public abstract void onSwiped(RecyclerView recyclerView, RecyclerViewHolder viewHolder);

    /**
     * Scroll step for an item outOfBounds pixels past the edge of a view of size viewSize, held for
     * msSinceStart ms. Base 20, outOfBounds 50, viewSize 100, msSinceStart 1000: 0.96875·20 gives
     * 19, then 0.03125·19 gives 0, so the result is 1.
     */
    public final int computeScrollDuration(RecyclerView recyclerView, int viewSize, int outOfBounds, long msSinceStart) {
        // defaultSize is read from resources only while it is -1.
        if (this.defaultSize == -1) {
            this.defaultSize = recyclerView.getResources().getDimensionPixelSize(2131165375);
        }
        int maxScroll = this.defaultSize;
        int abs = Math.abs(outOfBounds);
        int signum = (int) Math.signum(outOfBounds);
        int directedMax = (int) (maxScroll * signum);
        float min = Math.min(1.0f, (abs * 1.0f) / viewSize);
        // Time held counts up to 2000 ms; msSinceStart = 1000 gives 0.5.
        float f = msSinceStart <= 2000 ? (float) msSinceStart / 2000.0f : 1.0f;
        int cappedScroll = (int) (SETTLE_INTERPOLATOR.getInterpolation(min) * directedMax);
        int scroll = (int) (DRAG_INTERPOLATOR.getInterpolation(f) * cappedScroll);
        return scroll == 0 ? outOfBounds > 0 ? 1 : -1 : scroll;
    }
}
