/*
 * Turns a ChannelInfo into the Completable that syncs it. Variant 0 runs the client's switch work
 * and then an analytics dispatch for the channel. Any other variant first loads and maps the
 * stored channel, and goes on to variant 0 only when that stored channel differs from the given
 * one.
 */
package app.sync;

import analytics.AnalyticsHolder;
import analytics.DispatchingAction;

import app.authentication.SwitchSupplier;

import app.profile2.ChannelInfo;

import holders.ClientHolder;

import app.dispatch.TaggedDispatcher;

import app.filter.ConstantMapper;

import app.tasks.BackgroundTask;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.Optional;
import io.reactivex.rxjava3.functions.Function;

import com.google.android.gms.internal.measurement.R1_2;

public final class RetryMapper implements Function {
    public final int variant;
    public final R1_2 holder;

    public RetryMapper(R1_2 r1_2, int i) {
        this.variant = i;
        this.holder = r1_2;
    }

    @Override
    public final Object apply(Object obj) {
        ChannelInfo channelInfo = (ChannelInfo) obj;
        switch (this.variant) {
            case 0: {
                R1_2 r1_2 = this.holder;
                ClientHolder channelClient = (ClientHolder) r1_2.b;
                // defer builds the switch work afresh on each subscription, not when apply runs.
                Completable h = Completable.defer((io.reactivex.rxjava3.functions.Supplier) new SwitchSupplier(4, channelClient, channelInfo));
                AnalyticsHolder analyticsHolder = (AnalyticsHolder) r1_2.c;
                return h.andThen(Completable.fromAction(new DispatchingAction(2, analyticsHolder, channelInfo)));
            }
            default: {
                R1_2 r1_2 = this.holder;
                AnalyticsHolder analyticsHolder = (AnalyticsHolder) r1_2.c;
                // A null load leaves the Maybe empty, which defaultIfEmpty turns into
                // Optional.empty(), and OptionalMapper then emits the channel, so a missing stored
                // channel still leads to a sync. An equal stored channel completes with nothing
                // done.
                return Maybe.fromCallable(new BackgroundTask(analyticsHolder, 2)).map(new ConstantMapper(20)).map(new TaggedDispatcher(analyticsHolder, 14)).map(Optional::of).defaultIfEmpty(Optional.empty()).flatMapMaybe(new OptionalMapper(channelInfo, 0))
                        .flatMapCompletable(new RetryMapper(r1_2, 0));
            }
        }
    }
}
