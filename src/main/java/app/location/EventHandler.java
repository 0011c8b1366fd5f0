/*
 * Callback for the StreamBinder streams: kind 0 receives chat messages, and kind 1 receives
 * optional values from the service change stream.
 */
package app.location;

import app.messages.OrderChatMessage;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;

import app.dispatch5.DispatchingConsumer;

import app.format2.ChatMessage;

import messaging.store.MessageTracker;

public final class EventHandler
    implements Consumer {
  public final int kind;
  public final StreamBinder owner;

  public EventHandler(StreamBinder owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void accept(Object x) {
    switch (kind) {
      case 0:
        final OrderChatMessage item = (OrderChatMessage) x;
        // While ready is set, the message is kept in queued; otherwise it goes straight to the
        // tracker taken from sink, tagged with the pending id.
        if (owner.ready) {
          owner.queued.add(item);
        } else {
          ((MessageTracker) owner.sink.get()).addMessage(new ChatMessage(item, owner.pending));
        }
        break;
      default:
        Optional optionalValue = (Optional) x;
        // An empty Optional does nothing, and a present value goes to a DispatchingConsumer bound
        // to the binder.
        optionalValue.ifPresent(new DispatchingConsumer(owner, 12));
        break;
    }
  }
}
