package dispatch;

import app.payment3.EntityId;

import io.reactivex.rxjava3.functions.Action;

import java.util.List;

/**
 * Puts one update of the payment entries into the dispatcher under its id: the wallet updates
 * give the id before the list, the account updates the list before the id.
 */
public final class DispatchTask implements Action {
    public final Dispatcher owner;
    public final EntityId id;
    public final List items;

    public DispatchTask(Dispatcher owner, EntityId id, List items) {
        this.owner = owner;
        this.id = id;
        this.items = items;
    }

    public DispatchTask(Dispatcher owner, List items, EntityId id) {
        this(owner, id, items);
    }

    @Override
    public void run() {
        owner.entries.put(id, items);
    }
}
