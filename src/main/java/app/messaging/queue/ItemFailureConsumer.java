/*
 * Hands its one SendException to each SendItem it is given, so a collection of items can be failed
 * with forEach.
 */
package app.messaging.queue;

import java.util.function.Consumer;

public final class ItemFailureConsumer implements Consumer<SendItem> {
    private final SendException error;

    public ItemFailureConsumer(SendException error) {
        this.error = error;
    }

    @Override public final void accept(SendItem item) {
        item.fail(this.error);
    }
}
