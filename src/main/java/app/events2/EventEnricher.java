/*
 * Enriches a ChannelInfo in one of several ways, picked by the mode fixed at construction. Modes 0
 * and 1 set a field on the ChannelInfo in place and return that same object. Any other mode
 * returns a Maybe that runs AnalyticsLogger-backed work on the io scheduler, delivers on
 * SchedulerFactory.holder, maps through OptionalMapper, and falls back to the unchanged
 * ChannelInfo when nothing is emitted. The branches that need the AnalyticsLogger skip that work
 * when the holder's provider is null.
 */
package app.events2;

import app.tasks.BackgroundTask;

import app.feed.DeferredResultSupplier;

import app.sync.OptionalMapper;

import android.os.Build;

import com.appsflyer.AppsFlyerLib;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDefer;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeObserveOn;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeSubscribeOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import app.ui4.EventBuilder;

import javax.inject.Provider;
import app.provider.ProviderHolder;

import app.support.AnalyticsLogger;

import app.profile2.ChannelInfo;

import app.runtime.SchedulerFactory;

import app.scheduling2.SchedulerHolder;

public final class EventEnricher implements Function {
    /**
     * Any value other than 0, 1 or 2, negatives included, takes the default branch of apply.
     */
    public final int mode;
    public final EventBuilder source;

    public EventEnricher(EventBuilder builder, int i) {
        this.mode = i;
        this.source = builder;
    }

    /**
     * The argument must be a ChannelInfo; modes 0 and 1 return it directly, other modes return a
     * Maybe, so callers must know the mode.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0: {
                ChannelInfo channelInfo = (ChannelInfo) obj;
                Provider provider = ((ProviderHolder) this.source.holder).provider;
                String uid = null;
                if (provider != null) {
                    AnalyticsLogger analyticsLogger = (AnalyticsLogger) provider.get();
                    try {
                        uid = AppsFlyerLib.getInstance().getAppsFlyerUID(analyticsLogger.getContext());
                    } catch (Exception e) {
                        String message = "Error on getAppsFlyerUID. appsflyerInitialized = " + AnalyticsLogger.appsFlyerEnabled;
                        AnalyticsLogger.logger.error(message, e);
                    }
                }
                // Assigned even when null, which clears any earlier value. The AppsFlyer id is the
                // channel's name (stored as APPSFLYER_DEVICE_ID_TAG).
                channelInfo.name = uid;
                return channelInfo;
            }
            case 1: {
                // Needs no provider: the value depends only on the device's SDK level.
                ChannelInfo channelInfo2 = (ChannelInfo) obj;
                ((ProviderHolder) this.source.holder).getClass();
                // Example: SDK level 33 gives "ANDROID_33".
                // The OS version is the channel's address (stored as OS_VERSION_TAG).
                channelInfo2.address = "ANDROID_" + Build.VERSION.SDK_INT;
                return channelInfo2;
            }
            case 2: {
                ChannelInfo channelInfo3 = (ChannelInfo) obj;
                Provider provider2 = ((ProviderHolder) this.source.holder).provider;
                Maybe maybeObserveOn;
                if (provider2 != null) {
                    // The task is built per call and runs only once the returned Maybe is
                    // subscribed, through MaybeFromCallable.
                    BackgroundTask backgroundTask = new BackgroundTask((AnalyticsLogger) provider2.get(), 9);
                    MaybeFromCallable maybeFromCallable = new MaybeFromCallable(backgroundTask);
                    Scheduler scheduler = Schedulers.io();
                    Objects.requireNonNull(scheduler, "scheduler is null");
                    // The callable runs on the io scheduler and its result is delivered on the main
                    // scheduler.
                    MaybeSubscribeOn maybeSubscribeOn = new MaybeSubscribeOn(maybeFromCallable, scheduler);
                    // A null SchedulerFactory.holder throws NullPointerException here, while apply
                    // builds the chain, not later at subscription.
                    SchedulerHolder schedulerHolder = SchedulerFactory.holder;
                    Objects.requireNonNull(schedulerHolder, "scheduler is null");
                    maybeObserveOn = new MaybeObserveOn(maybeSubscribeOn, schedulerHolder);
                } else {
                    // An empty source makes defaultIfEmpty below emit the input ChannelInfo
                    // unchanged.
                    maybeObserveOn = MaybeEmpty.INSTANCE;
                }
                // defaultIfEmpty yields a Single that emits unless an error occurs, and toMaybe
                // wraps it back as a Maybe.
                return new MaybeMap(maybeObserveOn, new OptionalMapper(channelInfo3, 2)).defaultIfEmpty(channelInfo3).toMaybe();
            }
            default: {
                ChannelInfo channelInfo4 = (ChannelInfo) obj;
                Provider provider3 = ((ProviderHolder) this.source.holder).provider;
                Maybe maybeObserveOn2;
                if (provider3 != null) {
                    // Unlike mode 2, the source is a MaybeDefer, so DeferredResultSupplier
                    // provides a fresh Maybe at each subscription.
                    MaybeDefer maybeDefer = new MaybeDefer(new DeferredResultSupplier((AnalyticsLogger) provider3.get(), 3));
                    Scheduler scheduler2 = Schedulers.io();
                    Objects.requireNonNull(scheduler2, "scheduler is null");
                    MaybeSubscribeOn maybeSubscribeOn2 = new MaybeSubscribeOn(maybeDefer, scheduler2);
                    SchedulerHolder schedulerHolder2 = SchedulerFactory.holder;
                    Objects.requireNonNull(schedulerHolder2, "scheduler is null");
                    maybeObserveOn2 = new MaybeObserveOn(maybeSubscribeOn2, schedulerHolder2);
                } else {
                    maybeObserveOn2 = MaybeEmpty.INSTANCE;
                }
                // Same empty fallback as mode 2, but mapped through OptionalMapper with argument
                // 1.
                return new MaybeMap(maybeObserveOn2, new OptionalMapper(channelInfo4, 1)).defaultIfEmpty(channelInfo4).toMaybe();
            }
        }
    }
}
