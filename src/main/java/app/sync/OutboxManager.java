/*
 * Keeps an entry store in step with a client's configuration component and pushes pending profile
 * items out to it. The constructor subscribes to three subjects (a list stream, a document stream
 * and a newly created subject) and keeps their disposables together, so the owner can end them
 * through getDisposables(). Pending items are those that are valid, not marked wrong, and whose
 * pattern differs from their saved content. retryPending re-checks one such item, and publish
 * writes its pattern as a new document, marking the item pending first and absorbing failures.
 */
package app.sync;

import analytics.DispatchingAction;
import analytics.EntryStore;
import analytics.MarkPendingAction;

import app.plugins.ActionConsumer;

import app.profile2.PendingItem;

import app.logging.Logger;

import app.outbox.OutboxItem;

import app.payment3.ProfileDocument;

import app.trips.ServiceConfig;

import app.tasks.FlatMapHandler;
import app.tasks.PlaceCallable;

import app.util4.CollectionUtils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;

import settings.ClientHolder;

public final class OutboxManager {
    public final Logger logger = Logger.getLogger(OutboxManager.class);
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public final ClientHolder store;
    public final EntryStore repository;
    /** The entry store again, under the name the side menu reads its saved items by. */
    public final EntryStore cache;

    public OutboxManager(ClientHolder clientHolder, EntryStore entryStore, SubjectFactory subjectFactory) {
        this.store = clientHolder;
        this.repository = entryStore;
        this.cache = entryStore;
        // statusSubject is a BehaviorSubject, so subscribing replays its latest list into
        // CompletableMapper at once if it holds one.
        BehaviorSubject listUpdates = ((ServiceConfig) clientHolder.config).component.statusSubject;
        // Fails fast on a null store before any subscription is made.
        Objects.requireNonNull(entryStore);
        CompletableMapper listMapper = new CompletableMapper(entryStore, 0);
        // Errors are not delayed here: the first failing inner Completable ends the whole
        // subscription.
        Disposable disposable = new ObservableFlatMapCompletableCompletable<>(listUpdates, listMapper, false).subscribe();
        PublishSubject documentUpdates = ((ServiceConfig) clientHolder.config).component.documentUpdates;
        DisposalMapper documentMapper = new DisposalMapper(this, 0);
        Disposable disposable2 = new ObservableFlatMapCompletableCompletable<>(documentUpdates, documentMapper, false).subscribe();
        PublishSubject subject = subjectFactory.create();
        CompletableMapper resetMapper = new CompletableMapper(entryStore, 1);
        // All three disposables go into one CompositeDisposable, so disposing it stops every
        // stream at once.
        this.subscriptions.addAll(disposable, disposable2, new ObservableFlatMapCompletableCompletable<>(subject, resetMapper, false).subscribe());
    }

    public final ArrayList collectPending() {
        EntryStore entryStore = this.repository;
        ArrayList arrayList = new ArrayList();
        for (PendingItem pendingItem : (Collection<PendingItem>) entryStore.entries.values()) {
            // An item that is valid and not wrong, with pattern "b" and content "a", is collected;
            // once its content becomes "b" it drops out.
            if (!pendingItem.wrongValue && pendingItem.valid && !Objects.equals(pendingItem.document.content, pendingItem.pattern)) {
                arrayList.add(pendingItem);
            }
        }
        return arrayList;
    }

    public final Completable retryPending(PendingItem pendingItem) {
        String str = pendingItem.document.code;
        EntryStore entryStore = this.repository;
        // If the lookup by document code yields null, the Maybe is empty and the Completable
        // completes with nothing sent. The two filters repeat the wrong-value and changed-content
        // checks on the freshly loaded item.
        return Maybe.fromCallable(new PlaceCallable(2, entryStore, str)).filter(new DispatchFunction(1)).filter(new DispatchFunction(2)).flatMapCompletable(new FlatMapHandler(24, this, pendingItem));
    }

    /**
     * The outbox items stored for the client.
     */
    public final ArrayList getItems() {
        // Returns the client's own list rather than a new one, so changes made through it reach
        // the store.
        return store.items;
    }

    public final CompositeDisposable getDisposables() {
        return subscriptions;
    }

    /**
     * Marks the item as being sent when subscribed, and as sent once it completes; a failure
     * leaves it unsent so that a later refresh tries again.
     */
    public final Completable send(OutboxItem item) {
        // The flags change only when the Completable is subscribed, and the save starts only after
        // they are set.
        return Completable.fromAction(() -> {
            item.isSending = true;
            item.isSent = false;
        }).andThen(Completable.fromAction(() -> store.save(item))).doOnComplete(() -> {
            item.isSending = false;
            item.isSent = true;
        }).doOnError(error -> item.isSending = false);
    }

    public final Completable publish(PendingItem pendingItem) {
        ProfileDocument createDocument = pendingItem.document.copy();
        // The new document's content is the pattern, with an empty pattern stored as null.
        createDocument.content = CollectionUtils.emptyToNull(pendingItem.pattern);
        EntryStore entryStore = this.repository;
        Completable o = Completable.fromAction(new DispatchingAction(1, entryStore, pendingItem));
        MarkPendingAction markPendingAction = new MarkPendingAction(entryStore, pendingItem, true);
        // The item is dispatched and marked pending before the remote save is attempted.
        Completable marked = o.andThen(new CompletableFromAction(markPendingAction));
        Single single = ((ServiceConfig) this.store.config).component.saveDocument(createDocument);
        FlatMapHandler flatMapHandler = new FlatMapHandler(23, this, createDocument);
        // Errors go to ActionConsumer kind 4 together with the item, and onErrorComplete then
        // turns them into normal completion, so the returned Completable never fails.
        return marked.andThen(new SingleFlatMapCompletable<>(single, flatMapHandler)).doOnError(new ActionConsumer(4, this, pendingItem)).onErrorComplete();
    }
}
