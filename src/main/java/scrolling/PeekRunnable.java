package scrolling;

import androidx.core.view.ViewCompat;

import itemtouch.ItemTouchHelper;

/**
 * Keeps the list of an item touch helper scrolling while a dragged row is held past the list's
 * edge: each run scrolls one step, moves the row along and runs again on the next frame.
 */
public final class PeekRunnable implements Runnable {
    public final ItemTouchHelper helper;

    public PeekRunnable(ItemTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        ItemTouchHelper helper = this.helper;
        if (helper.selected != null && helper.scrollIfNecessary()) {
            if (helper.selected != null) {
                helper.moveIfNeeded(helper.selected);
            }
            helper.recyclerView.removeCallbacks(this);
            ViewCompat.postOnAnimation(helper.recyclerView, this);
        }
    }
}
