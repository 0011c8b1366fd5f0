/*
 * Keeps a ReadStateCache updated from wallet updates and resets, and exposes its contents as a
 * stream. Wallet updates go through CompletableMapper6 kind 0, and the reset subject goes through
 * kind 1.
 */
package app.location;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import app.dispatch5.PaymentComponents;

import app.sync.SubjectFactory;

import messaging.store.ReadStateCache;

public final class ItemStreamBinder {

  public final PaymentComponents hub;
  public final ReadStateCache store;

  public ItemStreamBinder(PaymentComponents hub, ReadStateCache store, SubjectFactory subjectFactory) {
    CompositeDisposable disposables = new CompositeDisposable();
    this.hub = hub;
    this.store = store;

    final CompletableMapper6 readStateMapper =
        new CompletableMapper6(store, 0);
    Disposable d =
        hub.eventBus.hub.walletUpdates
            .flatMapCompletable(readStateMapper)
            .subscribe();

    final CompletableMapper6 resetMapper = new CompletableMapper6(store, 1);
    Disposable resetDisposable =
        subjectFactory.getSubject()
            .flatMapCompletable(resetMapper)
            .subscribe();
    disposables.addAll(d, resetDisposable);
  }

  public final Observable getItems() {
    // startWithItem emits the entries collection first and then each later update, so a new
    // subscriber sees the existing state without waiting; the collection passed is the one taken
    // when getItems is called.
    return store.updates.startWithItem(store.entries.values());
  }
}
