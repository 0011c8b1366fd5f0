/*
 * Serves two roles in the initialize step of a ConnectionSession. As a BiConsumer it clears the
 * connected flag, whatever the response or error. As a Function it runs the response's
 * installation id through the EventBuilder pipeline, absorbs any failure there, and then emits the
 * response's status.
 */
package app.authentication;

import app.tasks.PlaceCallable;

import app.sync.RetryMapper;

import com.google.android.gms.internal.measurement.R1_2;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;

import java.util.Objects;

import app.payment3.EntityId;
import app.payment3.InitializeResponse;

import app.filter.ConstantMapper;

import app.ui4.EventBuilder;

import app.events2.EventEnricher;

public final class SignInFlowFunction implements BiConsumer, Function {
    public final ConnectionSession actor;

    public SignInFlowFunction(ConnectionSession connectionSession) {
        this.actor = connectionSession;
    }

    @Override // io.reactivex.rxjava3.functions.BiConsumer
    public void accept(Object obj, Object obj2) {
        InitializeResponse initializeResponse = (InitializeResponse) obj;
        Throwable th = (Throwable) obj2;
        this.actor.connected = false;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public Object apply(Object obj) {
        InitializeResponse initializeResponse = (InitializeResponse) obj;
        ConnectionSession connectionSession = this.actor;
        EventBuilder eventBuilder = connectionSession.installationIdProvider;
        EntityId entityId = initializeResponse.installationId;
        eventBuilder.getClass();
        // The installation id goes through a Maybe chain built from the builder's callable,
        // mappers and flatteners. The result is then completed through a RetryMapper over the
        // builder's secondary client.
        MaybeFromCallable fromCallable = new MaybeFromCallable<>(new PlaceCallable(3, eventBuilder, entityId));
        MaybeMap mapped = new MaybeMap<>(fromCallable, new ConstantMapper(20));
        MaybeMap enriched = new MaybeMap<>(mapped, new EventEnricher(eventBuilder, 0));
        MaybeMap enriched2 = new MaybeMap<>(enriched, new EventEnricher(eventBuilder, 1));
        MaybeFlatten flattened = new MaybeFlatten<>(enriched2, new EventEnricher(eventBuilder, 2));
        MaybeFlatten flattened2 = new MaybeFlatten<>(flattened, new EventEnricher(eventBuilder, 3));
        R1_2 measurementClient = (R1_2) eventBuilder.secondary;
        // A missing secondary client fails here, before any chain is returned.
        Objects.requireNonNull(measurementClient);
        RetryMapper retryMapper = new RetryMapper(measurementClient, 1);
        // Errors are absorbed in stages. Those accepted by ConstantMapper(8) complete quietly, and
        // the rest are logged by the kind-3 AuthEventConsumer and then completed too. The status
        // is emitted after the chain ends, whether or not it failed.
        return new MaybeFlatMapCompletable<>(flattened2, retryMapper).onErrorComplete(new ConstantMapper(8)).doOnError(new AuthEventConsumer(connectionSession, 3)).onErrorComplete(Functions.alwaysTrue())
                .andThen(Maybe.just(initializeResponse.status));
    }
}
