/*
 * Keeps an EntryCache filled from cash-account, account-id and reset streams, and serves fetch
 * requests from the cache first. Construction casts the repository to PaymentAccountManager and
 * subscribes three SaveActionMapper pipelines with kinds 0, 1 and 2. fetch looks up the cached
 * PlaceResults for an id, and only if none exists does it fall back to an add-payment-account
 * request whose payload and response mapping depend on cashRequest.
 */
package app.location;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.io.IOException;

import app.payment3.EntityId;

import app.payment2.ApiAddPaymentAccountRequest;

import app.payment3.ApplePayAccountRequestData;
import app.payment3.ApplePayStripeAccountRequestData;

import app.proto3.MessageBytes;

import app.sync.DispatchFunction;
import app.sync.SubjectFactory;

import app.places.PlaceResults;

import app.dispatch5.PaymentAccountManager;

import messaging.store.EntryCache;

import app.mapping.CashAccountMapper;
import app.mapping.CryptoAccountMapper;

import actions.ClearAction;

import app.data.Repository;

public final class FlaggedRequestService {

  public final Repository model;
  public final EntryCache store;

  public FlaggedRequestService(Repository model, EntryCache store, SubjectFactory subjectFactory) {
    CompositeDisposable disposables = new CompositeDisposable();
    this.model = model;
    this.store = store;
    PaymentAccountManager manager = (PaymentAccountManager) model;
    Disposable resultDisposable =
        manager.cashAccountsSubject
            .flatMapCompletable(new SaveActionMapper(store, 0))
            .subscribe();
    final SaveActionMapper entryMapper = new SaveActionMapper(store, 1);
    Disposable idDisposable =
        manager.allAccountsSubject
            .flatMapCompletable(entryMapper)
            .subscribe();
    final SaveActionMapper entryMapper1 = new SaveActionMapper(store, 2);
    Disposable resetDisposable =
        subjectFactory.getSubject()
            .flatMapCompletable(entryMapper1)
            .subscribe();
    disposables.addAll(resultDisposable, idDisposable, resetDisposable);
  }

  public final Single fetch(EntityId creditCardId, boolean cashRequest) {
    // ofNullable turns a missing or null map value into an empty Maybe, which later triggers the
    // request fallback.
    Maybe maybe = Maybe.fromOptional(java.util.Optional.ofNullable((PlaceResults) store.entries.get(creditCardId)));
    PaymentAccountManager manager = (PaymentAccountManager) model;
    Single single;
    // With cashRequest true, the request sends ApplePayAccountRequestData and maps through
    // DispatchFunction 21 and the cash formatter; with false, it sends
    // ApplePayStripeAccountRequestData and maps through DispatchFunction 25 and the crypto parser.
    if (cashRequest) {
      ApiAddPaymentAccountRequest request = new ApiAddPaymentAccountRequest(creditCardId);
      ApplePayAccountRequestData requestData = new ApplePayAccountRequestData();
      try {
        // A serialization failure returns early, but a cached value is still preferred, so the
        // IOException surfaces only when the cache has no entry.
        request.requestData = MessageBytes.serialize(requestData);
      } catch (IOException e) {
        single = Single.error(e);
        return maybe.switchIfEmpty(single);
      }
      Single response = manager.client.api.execute(request);
      // The response is mapped twice, first by DispatchFunction and then by a ClearAction around
      // the manager's mapper, and each mapping is applied when the Single emits.
      SingleMap parsed = new SingleMap<>(response, new DispatchFunction(21));
      CashAccountMapper formatter = manager.formatter;
      single = new SingleMap<>(parsed, new ClearAction(formatter, 24));
    } else {
      ApiAddPaymentAccountRequest request = new ApiAddPaymentAccountRequest(creditCardId);
      ApplePayStripeAccountRequestData requestData = new ApplePayStripeAccountRequestData();
      try {
        request.requestData = MessageBytes.serialize(requestData);
      } catch (IOException e) {
        single = Single.error(e);
        return maybe.switchIfEmpty(single);
      }
      Single response = manager.client.api.execute(request);
      SingleMap parsed = new SingleMap<>(response, new DispatchFunction(25));
      CryptoAccountMapper parser = manager.parser;
      single = new SingleMap<>(parsed, new ClearAction(parser, 25));
    }
    // switchIfEmpty subscribes to the request Single only when the cache lookup completes empty,
    // so a cached entry avoids subscribing to the request.
    return maybe.switchIfEmpty(single);
  }

}
