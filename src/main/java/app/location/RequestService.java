/*
 * Keeps a DraftCache in step with exchange-account values, account ids and resets, and serves
 * lookups from the cache first. The constructor casts the repository to PaymentAccountManager and
 * subscribes three ActionMapper pipelines with kinds 0, 1 and 2. fetchSingle returns the cached
 * WrappedValue for an id, or if none exists, an add-payment-account request carrying
 * ZainCashAccountRequestData whose response is mapped by PaymentAccountMapper kind 0.
 */
package app.location;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.io.IOException;

import app.payment3.EntityId;
import app.payment3.ZainCashAccountRequestData;

import app.payment2.ApiAddPaymentAccountRequest;

import app.util3.WrappedValue;

import app.proto3.MessageBytes;

import app.sync.SubjectFactory;

import app.dispatch5.PaymentAccountManager;
import app.dispatch5.PaymentAccountMapper;

import messaging.store.DraftCache;

import app.data.Repository;

public final class RequestService {

  public final Repository model;
  public final DraftCache store;

  public RequestService(Repository model, DraftCache store, SubjectFactory subjectFactory) {
    CompositeDisposable disposables = new CompositeDisposable();
    this.model = model;
    this.store = store;
    PaymentAccountManager manager = (PaymentAccountManager) model;
    Disposable valueDisposable = manager.exchangeAccountsSubject
        .flatMapCompletable(new ActionMapper(store, 0))
        .subscribe();
    final ActionMapper draftMapper = new ActionMapper(store, 1);
    Disposable idDisposable =
        manager.allAccountsSubject
            .flatMapCompletable(draftMapper)
            .subscribe();
    final ActionMapper draftMapper1 = new ActionMapper(store, 2);
    Disposable resetDisposable =
        subjectFactory.getSubject()
            .flatMapCompletable(draftMapper1)
            .subscribe();
    disposables.addAll(valueDisposable, idDisposable, resetDisposable);
  }

  public final Single fetchSingle(EntityId Bank_Account_id) {
    // A missing or null draft gives an empty Maybe, which makes switchIfEmpty fall through to the
    // request.
    Maybe maybe = Maybe.fromOptional(java.util.Optional.ofNullable((WrappedValue) store.drafts.get(Bank_Account_id)));
    PaymentAccountManager manager = (PaymentAccountManager) model;
    ApiAddPaymentAccountRequest request = new ApiAddPaymentAccountRequest(Bank_Account_id);
    ZainCashAccountRequestData requestData = new ZainCashAccountRequestData();
    Single single;
    try {
      // If serialization throws, the result still yields a cached draft when one exists and fails
      // with the IOException only otherwise.
      request.requestData = MessageBytes.serialize(requestData);
    } catch (IOException e) {
      single = Single.error(e);
      return maybe.switchIfEmpty(single);
    }
    Single response = manager.client.api.execute(request);
    single = new SingleMap<>(response, new PaymentAccountMapper(manager, 0));
    // The request Single is subscribed only when no draft is cached.
    return maybe.switchIfEmpty(single);
  }

}
