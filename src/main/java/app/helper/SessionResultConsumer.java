package app.helper;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

import app.format2.ChatMessage;

import app.payment3.TimePuid;

import app.location.StreamBinder;

import messaging.store.MessageTracker;

import app.events.TagStore;

/**
 * Kind 0 handles a successful result for the pending query; any other kind handles the error for
 * it.
 */
public final class SessionResultConsumer implements Consumer {
    public final int kind;
    public final CompositeHelper owner;
    public final ChatMessage pending;

    public SessionResultConsumer(CompositeHelper compositeHelper, ChatMessage dnsQuery, int i) {
        this.kind = i;
        this.owner = compositeHelper;
        this.pending = dnsQuery;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                TimePuid timePuid = (TimePuid) obj;
                StreamBinder streamBinder = (StreamBinder) this.owner.primary;
                MessageTracker messageTracker = (MessageTracker) streamBinder.sink.get();
                ChatMessage dnsQuery = this.pending;
                // The message is removed before it is indexed under the new external id, so the
                // tracker never holds both entries.
                messageTracker.removeMessage(dnsQuery);
                ((MessageTracker) streamBinder.sink.get()).indexExternalId(dnsQuery, timePuid);
                return;
            default:
                Throwable error = (Throwable) obj;
                CompositeHelper compositeHelper = this.owner;
                compositeHelper.getClass();
                ChatMessage dnsQuery2 = this.pending;
                // The error path sets attempts to 2 before the timestamp is chosen, so timestamp always
                // gets 2 here.
                dnsQuery2.attempts = 2;
                MessageTracker messageTracker2 = (MessageTracker) ((StreamBinder) compositeHelper.primary).sink.get();
                TagStore tagStore = messageTracker2.internalTagStore;
                // re-add the message only when it replaced an existing entry
                if (((Map) ((Map) tagStore.entries).get(dnsQuery2.primary)).put(dnsQuery2.timestamp(dnsQuery2.attempts), dnsQuery2) != null) {
                    tagStore.persist(dnsQuery2.primary);
                    messageTracker2.addMessage(dnsQuery2);
                    return;
                }
                return;
        }
    }
}
