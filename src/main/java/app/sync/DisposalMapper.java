/*
 * Maps outbox input to Completables for one OutboxManager. Variant 0 saves a profile document
 * through the manager's store, and any other variant retries a pending item through the manager.
 * Nothing runs until the Completable is subscribed.
 */
package app.sync;

import analytics.EntryStore;
import analytics.NotifyAction;
import analytics.SaveDocumentAction;

import app.profile2.PendingItem;

import app.payment3.ProfileDocument;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

public final class DisposalMapper implements Function {
    public final int variant;
    public final OutboxManager manager;

    public DisposalMapper(OutboxManager outboxManager, int i) {
        this.variant = i;
        this.manager = outboxManager;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0: {
                ProfileDocument document = (ProfileDocument) obj;
                OutboxManager outboxManager = this.manager;
                String content = document.content;
                EntryStore repository = outboxManager.repository;
                Completable completable;
                // A document with content is saved with SaveDocumentAction kind 1 and then
                // triggers NotifyAction kind 0; a document with null content uses kind 0 and sends
                // no notification.
                if (content != null) {
                    completable = Completable.fromAction(new SaveDocumentAction(repository, document, 1)).doOnComplete(new NotifyAction(repository, 0));
                } else {
                    completable = Completable.fromAction(new SaveDocumentAction(repository, document, 0));
                }
                return completable;
            }
            default:
                return this.manager.retryPending((PendingItem) obj);
        }
    }
}
