package app.recyclerlist;

import io.reactivex.rxjava3.functions.Consumer;

/** An item and the consumer it is handed to when ScheduledAction kind 12 runs. */
public final class ItemUpdateHelper {
    public final Consumer consumer;
    public final Object item;

    public ItemUpdateHelper(Consumer consumer, Object item) {
        this.consumer = consumer;
        this.item = item;
    }
}
