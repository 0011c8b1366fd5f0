package app.dialog;

import analytics.DispatchingAction;

import app.doh.DohUrlMerged;
import app.doh.MergeType;
import app.format2.DnsData;
import app.format2.HostPair;
import app.server.ServerUrl;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import resolver.DnsResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The fetch task of a merged DNS-over-HTTPS record: resolves the record's host through the
 * resolver, once per client subnet it lists (and once without one unless the record is
 * subnet-only), and hands the addresses to the session as server urls.
 */
public final class PendingTask implements Fetchable {
    public final ResolveSession session;
    public final DohUrlMerged config;

    public PendingTask(ResolveSession session, DohUrlMerged config) {
        this.session = session;
        this.config = config;
    }

    @Override
    public final Object getConfig() {
        return config;
    }

    /** The host/subnet pairs to ask for. */
    public final List queries() {
        ArrayList pairs = new ArrayList();
        if (config.mergeType != MergeType.SUBNET_ONLY) {
            pairs.add(new HostPair(config.hostHeader, null));
        }
        if (config.subnets != null) {
            for (String subnet : config.subnets) {
                pairs.add(new HostPair(config.hostHeader, subnet));
            }
        }
        return pairs;
    }

    /** The server url the resolved address stands for, tagged with the record it came from. */
    public final ServerUrl toServerUrl(DnsData data) {
        ServerUrl url = ServerUrl.create(config.scheme, data.ip, config.port, config.sni, config.hostHeader,
                config.tlsStrategy, config.pinnedKeys, null);
        if (url != null) {
            url.alias = config.getResolvedHost();
        }
        return url;
    }

    /**
     * Starts the queries on the scheduler; each query that ends counts down, and the last one
     * takes the task off the session (DispatchingAction 5). A failed query gives no addresses.
     */
    public final Disposable start(DnsResolver resolver, Scheduler scheduler) {
        List pairs = queries();
        AtomicInteger remaining = new AtomicInteger(pairs.size());
        synchronized (session.controller) {
            // A subnet-only record without subnets has nothing to ask; it is not kept as running.
            if (!pairs.isEmpty()) {
                session.tasks.put(config, this);
            }
        }
        return Observable.fromIterable((List<HostPair>) pairs)
                .flatMapSingle(pair -> ((Single<Object>) resolver.resolve(pair))
                        .onErrorReturnItem(Collections.emptyList())
                        .doFinally(new DispatchingAction(5, this, remaining)))
                .subscribeOn(scheduler)
                .subscribe(result -> session.onResolved(this, (List) result),
                        error -> session.onFailed(this, error),
                        () -> session.onFinished(this));
    }
}
