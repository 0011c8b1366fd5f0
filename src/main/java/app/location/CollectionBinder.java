/*
 * Keeps a ChatIndex in step with payment account streams and answers lookups from it. The
 * constructor casts the Repository to PaymentAccountManager and subscribes three streams through
 * StateMapper: bank accounts with kind 0, all-account ids with kind 1 and the reset subject with
 * kind 2. The getters read the index's byStatus map.
 */
package app.location;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collection;
import java.util.Collections;

import app.dispatch5.PaymentAccountManager;

import app.sync.SubjectFactory;

import messaging.store.ChatIndex;

import app.data.Repository;

public final class CollectionBinder {

  public final Repository model;
  public final ChatIndex store;

  public CollectionBinder(Repository model, ChatIndex store, SubjectFactory subjectFactory) {
    CompositeDisposable disposables = new CompositeDisposable();
    this.model = model;
    this.store = store;
    // The cast throws ClassCastException if the repository is not a PaymentAccountManager.
    PaymentAccountManager manager = (PaymentAccountManager) model;
    Disposable cardDisposable =
        manager.bankAccountsSubject
            .flatMapCompletable(new StateMapper(store, 0))
            .subscribe();
    final StateMapper accountMapper = new StateMapper(store, 1);
    Disposable idDisposable =
        manager.allAccountsSubject
            .flatMapCompletable(accountMapper)
            .subscribe();
    final StateMapper accountMapper1 = new StateMapper(store, 2);
    Disposable resetDisposable =
        subjectFactory.getSubject()
            .flatMapCompletable(accountMapper1)
            .subscribe();
    disposables.addAll(cardDisposable, idDisposable, resetDisposable);
  }

  public final Collection getByKey(String paymentSystem) {
    // A key with no entry yields an immutable empty set instead of null, so callers can iterate
    // without a null check.
    Collection accounts = (Collection) store.byStatus.get(paymentSystem);
    if (accounts != null) {
      return accounts;
    } else {
      return Collections.emptySet();
    }
  }

  public final Collection getAll() {
    return store.byStatus.values();
  }
}
