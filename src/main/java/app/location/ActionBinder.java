/*
 * Subscribes a MessageStore to three event streams at construction and maps each emission to a
 * Completable through a DeleteMapper whose kind selects the handling. Merchant request events use
 * kind 0, entity id events use kind 1 and the reset subject uses kind 2.
 */
package app.location;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import app.dispatch5.ActionModel;

import app.sync.SubjectFactory;

import messaging.store.MessageStore;

public final class ActionBinder {

  public final MessageStore store;

  public ActionBinder(MessageStore store, ActionModel model, SubjectFactory subjectFactory) {
    CompositeDisposable disposables = new CompositeDisposable();
    this.store = store;
    final DeleteMapper messageMapper = new DeleteMapper(store, 0);
    // flatMapCompletable runs each mapped Completable, and subscribe() starts listening at once,
    // so events flow as soon as the object exists.
    Disposable requestDisposable =
        model.client.api.merchantRequestEvents
            .flatMapCompletable(messageMapper)
            .subscribe();
    Disposable idDisposable =
        model.client.api.entityIdEvents
            .flatMapCompletable(new DeleteMapper(store, 1))
            .subscribe();
    final DeleteMapper messageMapper1 = new DeleteMapper(store, 2);
    Disposable resetDisposable =
        subjectFactory.getSubject()
            .flatMapCompletable(messageMapper1)
            .subscribe();
    disposables.addAll(requestDisposable, idDisposable, resetDisposable);
  }
}
