package app.actions;

import android.view.View;

import app.history.OrderHistoryItem;
import app.listitems.ListItemBinder;

/**
 * An order history row's action button (kind 13): the click goes to the binder's clicks with
 * the row's order.
 */
public final class ClickActions implements View.OnClickListener {
    public final int kind;
    public final ListItemBinder binder;
    public final OrderHistoryItem item;

    public ClickActions(int kind, ListItemBinder binder, OrderHistoryItem item) {
        this.kind = kind;
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        binder.clicks.onNext(item);
    }
}
