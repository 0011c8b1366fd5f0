/*
 * Loads an item for a Point2 through the platform Geocoder as a lazily started, cached Maybe. When
 * no platform geocoder exists, load returns a Maybe that fails at once. Each call builds a new
 * chain, so caching applies only within one returned Maybe.
 */
package app.support;

import android.content.Context;
import android.location.Geocoder;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeCache;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDefer;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeObserveOn;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeOnErrorNext;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeSubscribeOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import app.loading.ItemLoader;
import app.payment3.Point2;
import app.logging.Logger;
import app.authentication.SwitchSupplier;
import app.callbacks.SwitchCallback;
import app.runtime.SchedulerFactory;
import app.scheduling2.SchedulerHolder;
import wallet.topup.ValueMapper;

public final class GeocoderSource implements ItemLoader {
    public final Geocoder geocoder;
    public final Logger log = Logger.getLogger(GeocoderSource.class);

    public GeocoderSource(Context context) {
        this.geocoder = new Geocoder(context);
    }

    @Override
    public final Maybe load(Point2 point2) {
        Maybe maybe;
        // Geocoder.isPresent is false on devices without a geocoding backend. In that case the
        // error branch replaces the whole chain.
        if (Geocoder.isPresent()) {
            // The supplier runs once per upstream subscription. Its result is mapped by
            // SwitchCallback kind 2.
            MaybeDefer defer = new MaybeDefer((io.reactivex.rxjava3.functions.Supplier) new SwitchSupplier(7, this, point2));
            MaybeMap map = new MaybeMap<>(defer, new SwitchCallback(this, 2));
            // Any upstream error is replaced by the Maybe that ValueMapper kind 28 returns for it,
            // instead of reaching the subscriber directly.
            MaybeOnErrorNext next = new MaybeOnErrorNext<>(map, new ValueMapper(28));
            SchedulerHolder observeScheduler = SchedulerFactory.holder;
            Objects.requireNonNull(observeScheduler, "scheduler is null");
            MaybeObserveOn observeOn = new MaybeObserveOn<>(next, observeScheduler);
            // Caching after observeOn means only the first subscriber triggers the work. Later
            // subscribers replay the same success, completion or error.
            MaybeCache cache = new MaybeCache<>(observeOn);
            // subscribeOn sits outside the cache, so the first subscription, and with it the
            // geocoder call, starts on the io scheduler. Results then move to
            // SchedulerFactory.holder.
            Scheduler subscribeScheduler = Schedulers.io();
            Objects.requireNonNull(subscribeScheduler, "scheduler is null");
            maybe = new MaybeSubscribeOn<>(cache, subscribeScheduler);
        } else {
            maybe = Maybe.error(new Exception("No android platform geocoder present."));
        }
        return maybe;
    }
}
