/*
 * Turns an id supplier into a QueueEntry stored in the queue binding; a kind-9 DispatchingConsumer
 * handles each change of that binding.
 */
package app.eta;

import app.checkout.DispatchingConsumer;

import node.ViewNode;

import app.cards.CardFormatter;

import app.passenger.mapping.SelectorFunction;

import app.ui.screen.BoundProperty;

import java.util.function.Supplier;

public final class QueuedPresenter extends PublishingPresenter {
    public final BoundProperty queue;

    public QueuedPresenter(ViewNode helper, SelectorFunction viewSelector, CardFormatter viewBinder) {
        super(helper, viewSelector, viewBinder);
        this.queue = createProperty(new DispatchingConsumer(this, 9));
    }

    public final void enqueue(Supplier id, boolean urgent, long durationMicros) {
        // The supplier is called once per enqueue. Its string goes in both as the entry's text
        // and, through String.hashCode, as its second argument, so equal strings give equal
        // numbers. A null string throws NullPointerException.
        String str = (String) id.get();
        this.queue.update(new QueueEntry(str, str.hashCode(), urgent, durationMicros));
    }
}
