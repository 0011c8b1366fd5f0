/*
 * Loads the payment gateways of a merchant into a gateway registry. Kind 1 handles a whole update
 * request. If the store already holds a registry for that merchant, it returns that one. Otherwise
 * it flattens every currency entry through a kind 0 loader and groups and collects the results
 * into a map. It then turns that map into a registry through a dispatcher and a mapper, and has
 * ChargeCompleter emit the registry after a store action. Kind 0 expands one currency entry into
 * its gateways. includeNested is passed on unchanged to each nested loader and envelope mapper.
 */
package app.helper;

import app.dispatch4.LambdaDispatcher;

import executors.ExecutorHolder;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCollectSingle;
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapMaybe;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapSingle;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.util.HashMapSupplier;

import java.util.ArrayList;
import java.util.Collections;

import mapping.EnvelopeMapper;

import app.payment3.EntityId;

import app.payment2.CurrencyPaymentGatewaysEntry;
import app.payment2.UpdateBrandMerchantRequest;

import app.payment.GatewayRegistry;

import app.location.ActionBinder;

import app.callbacks.SwitchCallback;

public final class PaymentMethodLoader implements Function {
    public final int kind;
    public final ExecutorHolder owner;
    public final boolean includeNested;

    public PaymentMethodLoader(ExecutorHolder executorHolder, boolean includeNested, int kind) {
        this.kind = kind;
        this.owner = executorHolder;
        this.includeNested = includeNested;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Observable observableEmpty;
        ExecutorHolder executorHolder;
        Observable v;
        EnvelopeMapper envelopeMapper;
        switch (i) {
            case 0:
                CurrencyPaymentGatewaysEntry currencyPaymentGatewaysEntry = (CurrencyPaymentGatewaysEntry) obj;
                executorHolder = this.owner;
                executorHolder.getClass();
                ArrayList list = currencyPaymentGatewaysEntry.paymentGateways;
                // A null gateway list gives an empty stream, so the entry adds nothing to the
                // grouping in kind 1.
                if (list == null) {
                    observableEmpty = ObservableEmpty.INSTANCE;
                } else {
                    v = Observable.fromIterable(list);
                    envelopeMapper = new EnvelopeMapper(3, executorHolder, currencyPaymentGatewaysEntry, this.includeNested);
                    v.getClass();
                    // The false argument means the first error ends the stream rather than waiting
                    // for the other gateways to finish.
                    observableEmpty = new ObservableFlatMapMaybe<>(v, envelopeMapper, false);
                }
                return observableEmpty;
            default:
                UpdateBrandMerchantRequest updateBrandMerchantRequest = (UpdateBrandMerchantRequest) obj;
                executorHolder = this.owner;
                executorHolder.getClass();
                EntityId entityId = updateBrandMerchantRequest.merchantId;
                // Looks up the cached registry for the merchant; if none is stored the Maybe is
                // empty and switchIfEmpty switches to the Single chain built below.
                Maybe cachedRegistry = Maybe.fromOptional(java.util.Optional.ofNullable((GatewayRegistry) ((ActionBinder) executorHolder.actionBinder).store.sessionsByKey.get(entityId)));
                // The cache was read above when apply ran, not at subscription time; the Single
                // chain built from here only runs when that read found nothing.
                ArrayList entries = updateBrandMerchantRequest.currencyPaymentGatewaysEntries;
                Single single;
                // A null or empty entry list skips grouping and goes on with an empty map.
                if (entries != null && !entries.isEmpty()) {
                    Observable grouped = Observable.fromIterable(entries).flatMap(new PaymentMethodLoader(executorHolder, this.includeNested, 0), Integer.MAX_VALUE)
                            .groupBy(new IndexedFunction(5));
                    IndexedFunction indexedFunction = new IndexedFunction(6);
                    ObservableFlatMapSingle flatMapped = new ObservableFlatMapSingle<>(grouped, indexedFunction, false);
                    // Each group's result becomes one map entry; if two groups give the same key,
                    // the HashMap keeps the later one.
                    BiConsumer collector = Functions.toMapKeyValueSelector(new IndexedFunction(7), new IndexedFunction(8));
                    single = new ObservableCollectSingle<>(flatMapped, HashMapSupplier.asSupplier(), collector);
                } else {
                    single = Single.just(Collections.emptyMap());
                }
                LambdaDispatcher boundFunction = new LambdaDispatcher(24, executorHolder, updateBrandMerchantRequest);
                single.getClass();
                SingleFlatMap flatMap = new SingleFlatMap<>(single, boundFunction);
                SwitchCallback resultMapper = new SwitchCallback(updateBrandMerchantRequest, 19);
                SingleMap mapped = new SingleMap<>(flatMap, resultMapper);
                ChargeCompleter chargeCompleter = new ChargeCompleter(executorHolder, 0);
                // Maybe.switchIfEmpty with a Single source yields a Single, so the returned
                // Observable emits exactly one registry or one error.
                return cachedRegistry.switchIfEmpty(new SingleFlatMap<>(mapped, chargeCompleter)).toObservable();
        }
    }
}
