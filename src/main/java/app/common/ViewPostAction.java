package app.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs after the layout pass that a view change started: brings the list row of the given holder
 * fully into view once the button in it has opened (kind 2).
 */
public final class ViewPostAction implements Runnable {
    public final RecyclerView list;
    public final View button;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public ViewPostAction(RecyclerView list, View button, RecyclerView.ViewHolder holder, int kind) {
        this.list = list;
        this.button = button;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2 || !button.isSelected()) {
            return;
        }
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            list.smoothScrollToPosition(position);
        }
    }
}
