package app.dialog;

import app.camera.ConsentState;
import app.doh.DohUrlMerged;
import app.doh.DohUrlPlain;
import app.doh.DohUrlWithWeight;
import app.doh.ServerUrlRecord;
import app.doh.TypedUrlRecord;
import app.location.EntryRepository;
import app.logging.Logger;
import app.server.ServerUrl;
import app.tasks.TaskDispatcher;
import app.trip.MiscHelper;
import app.util4.ClockOffset;

import io.reactivex.rxjava3.core.Scheduler;

import queue.WorkQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The url manager's DNS-over-HTTPS fetch core: keeps the active url records, queues a fetch task
 * for each weighted or merged record, runs them as probes, and gives the server urls each record
 * yields. Callers lock on the controller while they edit its parts.
 * <p>
 * cacheState (MiscHelper kind 1) holds the weighted records' urls (slotB url to record, slotC
 * record to urls, slotF the last connected url); session the merged records'; resolver
 * (ConsentState, three maps) the plain records' (second url to record, first record to url,
 * fourth the last connected url).
 */
public final class FetchController {
    public final Logger logger = Logger.forClass(FetchController.class);
    public final EntryRepository repository;
    public final Scheduler scheduler;
    public final ClockOffset clock;
    public final MiscHelper cacheState;
    public final ResolveSession session;
    public final ConsentState resolver;
    public final Set activeKeys = new LinkedHashSet();
    public final WorkQueue queue = new WorkQueue();

    public FetchController(EntryRepository repository, Scheduler scheduler, ClockOffset clock) {
        this.repository = repository;
        this.scheduler = scheduler;
        this.clock = clock;
        this.cacheState = new MiscHelper((TaskDispatcher) null);
        this.session = new ResolveSession(this);
        this.resolver = new ConsentState(0);
    }

    /** Starts up to count queued tasks not started yet. */
    public final void addProbes(int count) {
        ArrayList started = new ArrayList();
        synchronized (this) {
            for (int i = 0; i < count; i++) {
                Object task = queue.next();
                if (task == null) {
                    break;
                }
                started.add(task);
            }
        }
        for (Object task : started) {
            run((Fetchable) task);
        }
    }

    /** New tasks were queued: starts one so fetching goes on; the url manager adds more probes. */
    public final void drain() {
        if (session.disposables.isEmpty()) {
            addProbes(1);
        }
    }

    public final void run(Fetchable task) {
        if (task instanceof PendingTask) {
            synchronized (this) {
                session.start((PendingTask) task);
            }
        } else if (task instanceof PoolTask) {
            runPoolTask((PoolTask) task);
        }
    }

    /**
     * A weighted record whose label has known ip ranges: picks addresses from the ranges as the
     * record's server urls.
     */
    public final void runPoolTask(PoolTask task) {
        DohUrlWithWeight url = task.url;
        long total = task.ranges.generator.count();
        int picks = Math.max(1, Math.min(url.weight, (int) Math.min(total, Integer.MAX_VALUE)));
        synchronized (this) {
            if (!activeKeys.contains(url)) {
                return;
            }
            HashMap byServer = (HashMap) cacheState.slotB;
            HashMap byRecord = (HashMap) cacheState.slotC;
            List list = (List) byRecord.get(url);
            if (list == null) {
                list = new ArrayList();
                byRecord.put(url, list);
            }
            for (int i = 0; i < picks && total > 0; i++) {
                String ip = task.ranges.generator.addressAt(Math.floorMod((long) task.ranges.cache.nextInt(), total));
                ServerUrl server = ServerUrl.create(url.scheme, ip, url.port, url.sni, url.hostHeader,
                        url.tlsStrategy, url.pinnedKeys, null);
                if (server != null && !byServer.containsKey(server)) {
                    server.alias = url.getResolvedHost();
                    byServer.put(server, url);
                    list.add(server);
                }
            }
        }
    }

    /** The server url of a plain record (its own host), kept in the resolver's maps. */
    public final ServerUrl plainUrl(ServerUrlRecord record) {
        ConcurrentHashMap byRecord = (ConcurrentHashMap) resolver.first;
        ServerUrl url = (ServerUrl) byRecord.get(record);
        if (url == null) {
            url = ServerUrl.create(record.scheme, record.hostHeader, record.port, record.sni, null,
                    record.tlsStrategy, record.pinnedKeys, null);
            if (url == null) {
                return null;
            }
            if (record instanceof DohUrlPlain) {
                url.alias = ((DohUrlPlain) record).getResolvedHost();
            }
            byRecord.put(record, url);
            ((ConcurrentHashMap) resolver.second).put(url, record);
        }
        return url;
    }

    /** The server urls each active record yields so far. */
    public final synchronized Map snapshot() {
        HashMap result = new HashMap();
        Map merged = session.urlsByRecord();
        HashMap weighted = (HashMap) cacheState.slotC;
        for (Object key : activeKeys) {
            List urls = null;
            if (key instanceof DohUrlWithWeight) {
                List list = (List) weighted.get(key);
                urls = list != null ? new ArrayList(list) : null;
            } else if (key instanceof DohUrlMerged) {
                urls = (List) merged.get(key);
            } else if (key instanceof DohUrlPlain || key instanceof TypedUrlRecord) {
                ServerUrl url = plainUrl((ServerUrlRecord) key);
                urls = url != null ? Collections.singletonList(url) : null;
            }
            if (urls != null) {
                result.put(key, urls);
            }
        }
        return result;
    }

    /** True while a probe runs or a queued task waits to start. */
    public final synchronized boolean isBusy() {
        return !session.disposables.isEmpty() || queue.hasPending();
    }

    public final synchronized void stop() {
        session.stop();
    }

    /** Drops all records, tasks and urls (the plugin's unselect). */
    public final synchronized void reset() {
        session.stop();
        session.tasks.clear();
        session.configsByKey.clear();
        session.reverseKeys.clear();
        activeKeys.clear();
        queue.clear();
        ((HashMap) cacheState.slotB).clear();
        ((HashMap) cacheState.slotC).clear();
        ((ConcurrentHashMap) resolver.first).clear();
        ((ConcurrentHashMap) resolver.second).clear();
    }
}
