/*
 * Draws a divider under each list item except the adapter's last one. getItemOffsets reserves
 * dividerHeight pixels below each such item, and onDraw paints dividerDrawable into that gap
 * across the list's padded width. dividerDrawable must be set before the first draw; a
 * dividerHeight of 0 leaves no gap and draws a zero-height divider.
 */
package app.recycler.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable dividerDrawable;
    public int dividerHeight;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No divider below the last item.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            return;
        }
        // Only the bottom edge gets an inset; RecyclerView clears the other edges to 0 before
        // calling.
        outRect.bottom = dividerHeight;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // The position check below skips the adapter's last item.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Gone, invisible or not yet measured children get no divider; 0 is View.VISIBLE.
            if (child.getVisibility() != 0 || child.getHeight() <= 0) {
                continue;
            }
            if (parent.getChildAdapterPosition(child) != parent.getAdapter().getItemCount() - 1) {
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts below the bottom margin, matching the inset reserved in getItemOffsets.
                int top = child.getBottom() + params.bottomMargin;
                // For example, a child ending at 300 with a bottom margin of 4 and a dividerHeight
                // of 2 gets a divider from 304 to 306.
                int bottom = top + dividerHeight;
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(c);
            }
        }
    }
}
