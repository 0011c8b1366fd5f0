/*
 * Routes each Fetcher call to one of two lazily obtained delegates according to the enabled flag,
 * and records the MapProvider of the delegate that served a successful Maybe load. Each call
 * passes the stored delegate field and its supplier to CollectionUtils.getOrCreate and stores the
 * returned delegate back, so later calls reuse it. ResultHandler callbacks write the result field,
 * and ErrorResumeHandler or LambdaDispatcher supply replacement streams when the primary path
 * fails.
 */
package app.loading;

import app.tasks.ErrorResumeHandler;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeOnErrorNext;
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext;

import java.util.function.Supplier;

import app.payment3.MapProvider;
import app.payment3.NearbyPlace;
import app.payment3.Point2;

import app.util4.SoftLazy;
import app.util4.CollectionUtils;

import app.orderview.DeferredValueSupplier;

import app.logging.Logger;

import app.dispatch4.LambdaDispatcher;

public final class LazyFetcher implements Fetcher, Toggle {
    public final Logger logger = Logger.forClass(LazyFetcher.class);
    public final Supplier fallbackSupplier;
    public final Supplier primarySupplier;
    // current is created from the primary supplier, resolved from the fallback supplier
    public boolean enabled;
    public Fetcher current;
    public Fetcher resolved;
    public MapProvider result;

    public LazyFetcher(SoftLazy primaryProvider, Supplier fallbackProvider) {
        this.primarySupplier = primaryProvider;
        this.fallbackSupplier = fallbackProvider;
        // With enabled false, loadMaybe and loadSingle both go through resolveDelegate.
        this.enabled = false;
    }

    @Override
    public final MapProvider getResult() {
        // Holds whatever the last successful loadMaybe stored through ResultHandler, and is null
        // before any success.
        return result;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        throw null;
    }

    @Override
    public final Maybe loadMaybe(Point2 point, Float signInInfo) {
        //noinspection ConstantConditions
        if (!enabled) return resolveDelegate()
                .loadMaybe(point, signInInfo)
                .doOnSuccess(new ResultHandler(this, 1));
        // When enabled, the primary delegate serves the call, and on success ResultHandler kind 0
        // copies that delegate's result.
        current = (Fetcher) CollectionUtils.getOrCreate(current, primarySupplier);
        Maybe maybe = current.loadMaybe(point, signInInfo)
            .doOnSuccess(new ResultHandler(this, 0));
        // Errors go to ErrorResumeHandler with the same point and signInInfo, which provides the
        // replacement Maybe; the success handler sits upstream, so it only records the primary's
        // own emission.
        return new MaybeOnErrorNext<>(maybe, new ErrorResumeHandler(this, point, signInInfo, 12));
    }

    @Override
    public final Single loadSingle(NearbyPlace signInResult) {
        if (enabled) {
            current = (Fetcher) CollectionUtils.getOrCreate(current, primarySupplier);
            // Unlike loadMaybe, this path records no result, and errors are routed to a
            // LambdaDispatcher together with the place.
            return new SingleResumeNext<>(current.loadSingle(signInResult),
                new LambdaDispatcher(14, this, signInResult));
        }
        return resolveDelegate().loadSingle(signInResult);
    }

    /**
     * Returns the fallback delegate, obtaining it on first need; ResultHandler also calls this, so
     * it must do nothing beyond storing resolved.
     */
    public final Fetcher resolveDelegate() {
        this.resolved = (Fetcher) CollectionUtils.getOrCreate(resolved, fallbackSupplier);

        return this.resolved;
    }
}
