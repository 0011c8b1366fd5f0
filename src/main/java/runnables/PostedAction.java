package runnables;

import androidx.recyclerview.widget.RecyclerView;

import app.presentation3.ChipRowView;

/**
 * Posted to a list row's view so that it runs after the layout pass: kind 19 brings the selected
 * filter chip of a ChipRowView fully into view in its list.
 */
public final class PostedAction implements Runnable {
    public final Object target;
    public final int kind;

    public PostedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ChipRowView row = (ChipRowView) this.target;
        int position = row.position();
        // A row that was unbound before the action ran has no position to scroll to.
        if (position != RecyclerView.NO_POSITION) {
            row.getRecyclerView().smoothScrollToPosition(position);
        }
    }
}
