package app.helper;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

import app.format2.ChatMessage;

import app.payment3.TimePuid;

import app.location.StreamBinder;

import messaging.store.MessageTracker;

import app.events.TagStore;

/**
 * Kind 0 handles a successful result for the pending message; any other kind handles the error for
 * it.
 */
public final class SessionResultConsumer implements Consumer {
    public final int kind;
    public final CompositeHelper owner;
    public final ChatMessage pending;

    public SessionResultConsumer(CompositeHelper compositeHelper, ChatMessage message, int i) {
        this.kind = i;
        this.owner = compositeHelper;
        this.pending = message;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                TimePuid timePuid = (TimePuid) obj;
                StreamBinder streamBinder = (StreamBinder) this.owner.primary;
                MessageTracker messageTracker = (MessageTracker) streamBinder.sink.get();
                ChatMessage message = this.pending;
                // The message is removed before it is indexed under the new external id, so the
                // tracker never holds both entries.
                messageTracker.removeMessage(message);
                ((MessageTracker) streamBinder.sink.get()).indexExternalId(message, timePuid);
                return;
            default:
                Throwable error = (Throwable) obj;
                CompositeHelper compositeHelper = this.owner;
                compositeHelper.getClass();
                ChatMessage failedMessage = this.pending;
                // The error path sets attempts to 2 before the timestamp is chosen, so timestamp always
                // gets 2 here.
                failedMessage.attempts = 2;
                MessageTracker messageTracker2 = (MessageTracker) ((StreamBinder) compositeHelper.primary).sink.get();
                TagStore tagStore = messageTracker2.internalTagStore;
                // re-add the message only when it replaced an existing entry
                if (((Map) ((Map) tagStore.entries).get(failedMessage.primary)).put(failedMessage.timestamp(failedMessage.attempts), failedMessage) != null) {
                    tagStore.persist(failedMessage.primary);
                    messageTracker2.addMessage(failedMessage);
                    return;
                }
                return;
        }
    }
}
