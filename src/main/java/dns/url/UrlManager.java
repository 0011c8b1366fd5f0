/*
 * Keeps the app's list of server urls current and tells the connection layer when it changes. Urls
 * come from seed strings given to the constructor, from a fallback list read out of remote config,
 * and from url records (weighted, merged, plain) whose resolved urls the FetchController caches;
 * computeUrlList merges them with the chosen merge strategy and drops duplicates. reloadUrls
 * rebuilds the connection settings (merge strategy, url pool, list callback, probe limit) from
 * remote config and must run before anything reads connections, which is why the constructor calls
 * it first. The last url a connection succeeded with is saved in a key-value store and restored
 * into the FetchController's caches at start-up. Changes are announced by pushing a signal into
 * availableSubject (rescan) or urlsSubject (refresh the connection's urls).
 */
package dns.url;

import app.context.DeviceStateMonitor;

import app.dialog.Fetchable;
import app.dialog.FetchController;
import app.dialog.PendingTask;
import app.dialog.PoolTask;
import app.dialog.ResolveSession;
import app.dialog.SetFilter;

import app.dispatch.TaggedDispatcher;

import app.doh.DohUrlBase;
import app.doh.DohUrlMerged;
import app.doh.DohUrlPlain;
import app.doh.DohUrlWithWeight;
import app.doh.ServerUrlRecord;
import app.doh.TypedUrlRecord;

import app.logging.Logger;

import app.location.EntryRepository;

import app.media.ConfigurableAdapter;
import app.media.DataSource;
import app.media.ShuffledListCallback;

import app.presentation.CallbackConsumer;

import app.provider.RemoteConfigSource;

import app.reset.SharedInstance;

import app.selection.AdaptiveSelection;
import app.selection.SelectionState;
import app.selection.SequentialSelection;

import app.server.ServerUrl;

import app.trip.MiscHelper;

import app.util.BaseListener;
import app.util.HostFilter;

import app.util4.ClockOffset;
import app.util4.CollectionUtils;
import app.util4.LimitedList;

import storage.KeyValueStore;

import callbacks.ListCallback;

import app.remoteconfig.AbTestHolder;
import app.remoteconfig.RemoteConfigParser;

import connection.ConnectionSelectionHost;

import app.camera.ConsentState;

import app.websocket2.FieldMapper;

import app.ui2.CipherFormatter;


import app.strategy.UrlPool;

import queue.WorkQueue;

import app.tuple.Triple;


import app.rx.DisposableUtils;

import strategy.OnlyBuiltInStrategy;

import app.spans.SpanTarget;

import app.support2.ThemeProvider;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.CompletableSubject;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class UrlManager extends BaseListener {
    public static final Logger logger;
    public static UrlManager instance;
    /**
     * Same holder as remoteConfig; both come from one constructor argument.
     */
    public final AbTestHolder settings;
    /**
     * Holds the caches of resolved urls, the set of active record keys and the work queue; every
     * direct access to its fields in this class happens under a lock on this object.
     */
    public final FetchController urlStore;
    /**
     * Constructor strings mapped through a CipherFormatter; computeUrlList passes them as the
     * first list to mergeLists.
     */
    public final List seedUrls;
    /**
     * Completed by the first stop; later stop calls leave it as it is.
     */
    public final CompletableSubject closedSubject;
    /**
     * Starts with the shared signal value, so a subscriber gets one emission at once; requestScan
     * pushes another.
     */
    public final BehaviorSubject availableSubject;
    /**
     * Also seeded with a signal; pushed again when the pool reports it needs new urls, or when
     * removeUrl finds a url that no cache held but a connection still uses.
     */
    public final BehaviorSubject urlsSubject;
    /**
     * Always the empty list; handed to splitRecords as its first list.
     */
    public final List pendingUrls;
    public final DeviceStateMonitor appConfig;
    /**
     * Keeps the logger, remote config holder and key-value store in its generic fields
     * (returnType, methodName, parameterTypes), so those fields are cast back to these types
     * wherever they are read.
     */
    public final FallbackUrlHelper urlState;
    /**
     * Same scheduler as resultScheduler; urlsSubject updates are observed on it.
     */
    public final Scheduler workScheduler;
    /**
     * Replaced on each reloadUrls and null until the first call, so reloadUrls must run before
     * refillProbes, removeUrl or computeUrlList.
     */
    public ConnectionSelectionHost connections;
    /**
     * Parsed from remote config on each reload; empty if parsing fails.
     */
    public List fallbackUrls;
    /**
     * Read once at construction from the helper's fallback urls.
     */
    public List availableUrls;
    public final Scheduler scheduler;
    /** The remote config the url lists read (its values tell when a fetched config is in use). */
    public final AbTestHolder remoteConfig;
    /** Explicit url events, merged into the url stream. */
    public final dns.events.UrlEventSource eventSource = new dns.events.UrlEventSource();
    /** Where the url stream hands on its results: the manager's work thread. */
    public final Scheduler resultScheduler;
    /** Completes once the app's processor is ready; each url list waits for it. */
    public final CompletableSubject ready = CompletableSubject.create();

    static {
        logger = Logger.getLogger(UrlManager.class);
    }

    public UrlManager(Scheduler scheduler2, Scheduler executorScheduler, Scheduler executorScheduler2, AbTestHolder abTestHolder, KeyValueStore keyValueStore, EntryRepository entryRepository, ClockOffset appComponent, DeviceStateMonitor deviceStateMonitor, String[] strArr) {
        SharedInstance sharedInstance = SharedInstance.INSTANCE;
        this.availableSubject = BehaviorSubject.createDefault(sharedInstance);
        this.urlsSubject = BehaviorSubject.createDefault(sharedInstance);
        this.closedSubject = CompletableSubject.create();
        this.scheduler = scheduler2;
        this.workScheduler = executorScheduler;
        this.settings = abTestHolder;
        this.remoteConfig = abTestHolder;
        this.resultScheduler = executorScheduler;
        this.appConfig = deviceStateMonitor;
        // The third scheduler goes only to the FetchController.
        this.urlStore = new FetchController(entryRepository, executorScheduler2, appComponent);
        FallbackUrlHelper fallbackUrlHelper = new FallbackUrlHelper();
        fallbackUrlHelper.returnType = Logger.getLogger(FallbackUrlHelper.class);
        fallbackUrlHelper.methodName = abTestHolder;
        fallbackUrlHelper.parameterTypes = keyValueStore;
        this.urlState = fallbackUrlHelper;
        // Seed strings are mapped in the given order; an empty array gives no seed urls.
        this.seedUrls = (List) Arrays.stream(strArr).map(new CipherFormatter(15)).collect(Collectors.toList());
        this.pendingUrls = Collections.emptyList();
        // The helper is fully wired above before this read.
        this.availableUrls = this.urlState.getFallbackUrls();
        // Builds connections from remote config; refillProbes below and every later method reads
        // it.
        reloadUrls();
        TaggedDispatcher urlParser = new TaggedDispatcher(this.urlState, 19);
        Object parsed = null;
        String str = null;
        try {
            // Restores the last saved connected url; a stored value that fails to parse is logged
            // and deleted, so the same bad value is not read again on the next start, and the
            // caches get null.
            str = ((KeyValueStore) this.urlState.parameterTypes).getString("prefLastConnectedResolvedUrl");
            parsed = urlParser.apply(str);
        } catch (Throwable th) {
            RuntimeException runtimeException = new RuntimeException("Error parsing urls from: ".concat(String.valueOf(str)), th);
            ((Logger) this.urlState.returnType).error(runtimeException);
            ((KeyValueStore) this.urlState.parameterTypes).remove("prefLastConnectedResolvedUrl");
        }
        ServerUrl fullUrl = (ServerUrl) parsed;
        FetchController fetchController = this.urlStore;
        // The restored url, possibly null, goes into all three caches in one locked step, so no
        // reader sees them disagree.
        synchronized (fetchController) {
            fetchController.cacheState.slotF = fullUrl;
            fetchController.session.lastResult = fullUrl;
            fetchController.resolver.fourth = fullUrl;
        }
        // Starts probes up to the configured limit now that connections and the caches are set.
        refillProbes();
    }

    /**
     * Keeps record order: each record adds its cached urls in turn, and a record with no entry in
     * the map adds nothing.
     */
    public static List flattenUrls(Map map, List list) {
        return (List) list.stream().flatMap(new MapLookupFunction(map, 0)).collect(Collectors.toList());
    }

    public static void logUrls(String str, List list) {
        // Up to 10 urls are logged in full; a longer list logs its total and a LimitedList view,
        // e.g. 25 urls give "label (trimmed, total amount: 25): ...".
        int size = list.size();
        if (size <= 10) {
            logger.info(str + ": " + CollectionUtils.joinWith(list, ", ", new FieldMapper(16)) + ".");
        } else {
            StringBuilder append = new StringBuilder().append(str).append(" (trimmed, total amount: ").append(size).append(")").append(": ");
            LimitedList limitedList = new LimitedList(list);
            logger.info(append.append(CollectionUtils.joinWith(limitedList, ", ", new FieldMapper(17))).append(".").toString());
        }
    }

    @Override
    public void saveConnectedUrl(ServerUrl config) {
        FallbackUrlHelper fallbackUrlHelper = this.urlState;
        ((KeyValueStore) fallbackUrlHelper.parameterTypes).remove("prefLastConnectedResolvedUrl");
        if (config.alias != null) {
            Logger logger = (Logger) fallbackUrlHelper.returnType;
            try {
                String jSONObject = UrlKeys.toConfigJson(config);
                ((KeyValueStore) fallbackUrlHelper.parameterTypes).putString("prefLastConnectedResolvedUrl", jSONObject);
                logger.info("Saved url: " + config.describe());
            } catch (Throwable th) {
                logger.error(new RuntimeException("Error on saving url: " + config, th));
            }
        }
        FetchController fetchController = this.urlStore;
        synchronized (fetchController) {
            // Tells the resolve session a url was saved, under the controller's lock like every
            // other access.
            fetchController.session.onUrlSaved();
        }
    }

    @Override
    public void onReady() {
        // The guard turns repeated calls into no-ops, so anything waiting on ready is released
        // once.
        if (!this.ready.hasComplete()) {
            this.ready.onComplete();
        }
    }

    @Override
    public void stop() {
        // Stops fetching before closedSubject completes; repeated calls only repeat the stop.
        this.urlStore.stop();
        CompletableSubject completableSubject = this.closedSubject;
        if (!completableSubject.hasComplete()) {
            completableSubject.onComplete();
        }
    }

    @Override
    public void removeUrl(ServerUrl config) {
        // Stops the store first, then clears the url out of its three caches under one lock.
        this.urlStore.stop();
        FetchController fetchController = this.urlStore;
        int i;
        synchronized (fetchController) {
            MiscHelper miscHelper = fetchController.cacheState;
            // Cache: the url maps to its weighted record, and that record maps to a list of urls;
            // the url leaves the list, and the record's entry goes once the list is empty.
            DohUrlWithWeight remove = (DohUrlWithWeight) ((HashMap) miscHelper.slotB).remove(config);
            int removedFromCache;
            if (remove != null) {
                HashMap urlsByRecord = (HashMap) miscHelper.slotC;
                List list = (List) urlsByRecord.get(remove);
                if (list != null) {
                    list.remove(config);
                    removedFromCache = 1;
                } else {
                    removedFromCache = 0;
                }
                if (CollectionUtils.isEmpty(list)) {
                    urlsByRecord.remove(remove);
                }
            } else {
                removedFromCache = 0;
            }
            ResolveSession resolveSession = fetchController.session;
            int removedFromSession;
            // Session: whether the url was in reverseKeys decides whether configsByKey is also
            // cleared.
            if (((ServerUrl) resolveSession.reverseKeys.remove(config)) != null) {
                resolveSession.configsByKey.remove(config);
                removedFromSession = 1;
            } else {
                removedFromSession = 0;
            }
            ConsentState consentState = fetchController.resolver;
            // Resolver: clears its current url if it is the one removed; this part counts as a
            // removal only when the record had a resolverConfig.
            DohUrlBase serverUrlRecord = (DohUrlPlain) ((ConcurrentHashMap) consentState.second).remove(config);
            int removedFromResolver = 0;
            if (serverUrlRecord != null) {
                if (Objects.equals((ServerUrl) consentState.fourth, config)) {
                    consentState.fourth = null;
                }
                ((ConcurrentHashMap) consentState.first).remove(serverUrlRecord);
                removedFromResolver = serverUrlRecord.resolverConfig == null ? 0 : 1;
            }
            // Nonzero when any cache held the url, e.g. found only in the session gives 1 | 0 | 0
            // = 1.
            i = (removedFromSession | removedFromCache) | removedFromResolver;
            fetchController.session.stop();
        }
        boolean isConnected = ((UrlPool) this.connections.pool).isConnected(config);
        // No cache held the url: probes are topped up and, if the store is idle, a connection
        // refresh is signalled only when the url is in use; a busy store, or any actual removal,
        // leads to a full rescan instead.
        if (i == 0) {
            refillProbes();
            if (!this.urlStore.isBusy()) {
                if (isConnected) {
                    logger.info("Requested update of urls for connection.");
                    SharedInstance sharedInstance = SharedInstance.INSTANCE;
                    this.urlsSubject.onNext(sharedInstance);
                }
                return;
            }
        }
        requestScan();
    }

    /**
     * Recomputes which records are active, brings the FetchController's queue and caches in line
     * with that set, then returns the flattened, de-duplicated url list.
     */
    public final LinkedList computeUrlList() {
        // The merge strategy splits pending, fallback and available urls into remote, local and
        // built-in record lists.
        Triple splitUrls = ((DataSource) this.connections.mergeStrategy).splitRecords(this.pendingUrls, this.fallbackUrls, this.availableUrls);
        List remoteRecords = (List) splitUrls.first;
        List localRecords = (List) splitUrls.second;
        List builtInRecords = (List) splitUrls.third;
        // Note the argument order: built-in, local, remote here, while the url merge at the end
        // gets seeds, then remote, local, built-in.
        ArrayList mergedRecords = CollectionUtils.mergeLists(builtInRecords, localRecords, remoteRecords);
        ((ListCallback) this.connections.listCallback).onResult(mergedRecords);
        FetchController fetchController = this.urlStore;
        synchronized (fetchController) {
            HashSet mergedSet = new HashSet(mergedRecords);
            // Under the lock, addedRecords are the merged records the host filter picks, and
            // retiredRecords are the active keys the set filter picks against the merged records.
            List addedRecords = (List) mergedRecords.stream().filter(new HostFilter(fetchController, 1)).collect(Collectors.toList());
            List retiredRecords = (List) fetchController.activeKeys.stream().filter(new SetFilter(mergedSet, 0)).collect(Collectors.toList());
            // Each retired record leaves the active keys and the work queue, then its cached state
            // is cleared according to its type.
            for (ServerUrlRecord cfg : (List<ServerUrlRecord>) retiredRecords) {
                fetchController.activeKeys.remove(cfg);
                WorkQueue workQueue = fetchController.queue;
                Iterator it = workQueue.items.iterator();
                int position = 0;
                // position counts only kept items, and count shrinks when a removed item sat
                // before it; e.g. items [A, B, C] with count 2: removing B at position 1 makes
                // count 1, removing C at position 2 leaves it at 2.
                while (it.hasNext()) {
                    if (Objects.equals(((Fetchable) it.next()).getConfig(), cfg)) {
                        it.remove();
                        int count = workQueue.count;
                        if (position < count) {
                            workQueue.count = count - 1;
                        }
                        continue;
                    }
                    position++;
                }
                // Weighted record: each of its resolved urls goes to a callback over the
                // url-to-record map, then the record's url list is dropped.
                if (cfg instanceof DohUrlWithWeight) {
                    MiscHelper miscHelper = fetchController.cacheState;
                    DohUrlWithWeight weightedRecord = (DohUrlWithWeight) cfg;
                    HashMap urlsByRecord = (HashMap) miscHelper.slotC;
                    List resolvedUrls = (List) urlsByRecord.get(weightedRecord);
                    if (resolvedUrls != null) {
                        HashMap hashMap = (HashMap) miscHelper.slotB;
                        Objects.requireNonNull(hashMap);
                        resolvedUrls.forEach(new CallbackConsumer(hashMap, 11));
                        urlsByRecord.remove(weightedRecord);
                    }
                    continue;
                }
                // Merged record: its session subscription is disposed, and the session's last
                // result is forgotten if its alias is this record's host.
                if (cfg instanceof DohUrlMerged) {
                    ResolveSession resolveSession = fetchController.session;
                    DohUrlBase mergedRecord = (DohUrlMerged) cfg;
                    DisposableUtils.dispose((Disposable) resolveSession.disposables.remove(mergedRecord));
                    ServerUrl lastResult = resolveSession.lastResult;
                    if (lastResult != null && Objects.equals(lastResult.alias, mergedRecord.getResolvedHost())) {
                        resolveSession.lastResult = null;
                    }
                    continue;
                }
                // Plain record: the resolver's current url is cleared if its alias is this
                // record's host.
                if (cfg instanceof DohUrlPlain) {
                    ConsentState consentState = fetchController.resolver;
                    DohUrlBase plainRecord = (DohUrlPlain) cfg;
                    ServerUrl currentUrl = (ServerUrl) consentState.fourth;
                    if (currentUrl != null && Objects.equals(currentUrl.alias, plainRecord.getResolvedHost())) {
                        consentState.fourth = null;
                    }
                }
            }
            // New records join the active keys before their tasks are queued.
            fetchController.activeKeys.addAll(addedRecords);
            for (ServerUrlRecord serverUrlRecord : (List<ServerUrlRecord>) addedRecords) {
                if (serverUrlRecord instanceof DohUrlWithWeight) {
                    // Weighted: queued only when resolveProvider returns a task.
                    PoolTask poolTask = fetchController.cacheState.resolveProvider((DohUrlWithWeight) serverUrlRecord);
                    if (poolTask != null) {
                        fetchController.queue.items.add(poolTask);
                    }
                    continue;
                }
                // Merged: becomes the session's current config when the last result's alias
                // matches its host, and is queued either way.
                if (serverUrlRecord instanceof DohUrlMerged) {
                    ResolveSession resolveSession2 = fetchController.session;
                    DohUrlMerged dohUrlMerged = (DohUrlMerged) serverUrlRecord;
                    ServerUrl lastResult = resolveSession2.lastResult;
                    if (lastResult != null) {
                        String alias = lastResult.alias;
                        if (alias != null && alias.equals(dohUrlMerged.getResolvedHost())) {
                            resolveSession2.currentConfig = dohUrlMerged;
                        }
                    }
                    PendingTask task = new PendingTask(resolveSession2, dohUrlMerged);
                    fetchController.queue.items.add(task);
                    continue;
                }
                // Plain and typed records need no task; any other type is only logged.
                if (serverUrlRecord instanceof DohUrlPlain || serverUrlRecord instanceof TypedUrlRecord) {
                    continue;
                }
                fetchController.logger.warn("Wrong type of record found with host header: " + serverUrlRecord.hostHeader);
            }
            // The queue is drained only when shuffle returns true.
            if (CollectionUtils.shuffle(addedRecords)) {
                fetchController.drain();
            }
        }
        // Probes are topped up outside the lock, then a snapshot of the cached urls is flattened
        // group by group.
        refillProbes();
        Map snapshot = this.urlStore.snapshot();
        List remoteUrls = flattenUrls(snapshot, remoteRecords);
        List localUrls = flattenUrls(snapshot, localRecords);
        List builtInUrls = flattenUrls(snapshot, builtInRecords);
        ArrayList mergedUrls = ((DataSource) this.connections.mergeStrategy).mergeLists(this.seedUrls, remoteUrls, localUrls, builtInUrls);
        Logger urlKeysLogger = UrlKeys.LOG;
        LinkedList uniqueUrls = new LinkedList();
        HashSet seen = new HashSet();
        // Keeps the first occurrence of each url in its order, e.g. [a, b, a, c] becomes [a, b,
        // c].
        for (ServerUrl config : (ArrayList<ServerUrl>) mergedUrls) {
            if (!seen.contains(config)) {
                seen.add(config);
                uniqueUrls.add(config);
            }
        }
        return uniqueUrls;
    }

    public final void refillProbes() {
        ConnectionSelectionHost connectionSelectionHost = this.connections;
        // room is the probe limit minus the pool's current count; the probes asked for are the
        // limit minus active session subscriptions, floored at 0 and capped by room. E.g. limit 4,
        // pool count 1 and 2 subscriptions give room 3 and probes min(2, 3) = 2.
        int room = connectionSelectionHost.limit - ((UrlPool) connectionSelectionHost.pool).getLimits().getResId();
        if (room > 0) {
            int limit = this.connections.limit;
            FetchController fetchController = this.urlStore;
            int size;
            synchronized (fetchController) {
                // Only the size is read under the lock; the probe count is worked out after the
                // lock is released.
                size = fetchController.session.disposables.size();
            }
            int probes = Math.min(Math.max(limit - size, 0), room);
            if (probes > 0) {
                this.urlStore.addProbes(probes);
            }
        }
    }

    public final void requestScan() {
        logger.info("Requested urls scanning.");
        SharedInstance sharedInstance = SharedInstance.INSTANCE;
        // Subscribers to availableSubject receive this signal as the request to rescan.
        this.availableSubject.onNext(sharedInstance);
    }

    public final void reloadUrls() {
        List list;

        ConnectionSelectionHost connectionSelectionHost2 = this.connections;
        String fallbackJson = null;
        // The old pool is kept so its size and selection carry over; on the first call connections
        // is still null, so nothing carries over.
        UrlPool oldPool = connectionSelectionHost2 != null ? (UrlPool) connectionSelectionHost2.pool : null;
        // The normalized value picks the strategy case-insensitively: merge_all_remote,
        // only_built_in_v0, or any other value for the default.
        String normalized = CollectionUtils.normalize(((RemoteConfigSource) ((AbTestHolder) this.urlState.methodName).client).getConfigValue("urls_merge_strategy"));
        DataSource mergeStrategy = "merge_all_remote".equalsIgnoreCase(normalized) ? new ThemeProvider(12) : "only_built_in_v0".equalsIgnoreCase(normalized) ? new OnlyBuiltInStrategy(12) : new SpanTarget(12);
        UrlPool newPool;
        // One flag, shuffle_urls, chooses both the pool (adaptive or sequential) and the list
        // callback below.
        if (RemoteConfigParser.parseBoolean(((RemoteConfigSource) ((AbTestHolder) this.urlState.methodName).client).getConfigValue("shuffle_urls"))) {
            newPool = new AdaptiveSelection();
        } else {
            newPool = new SequentialSelection();
        }
        ListCallback listCallback = RemoteConfigParser.parseBoolean(((RemoteConfigSource) ((AbTestHolder) this.urlState.methodName).client).getConfigValue("shuffle_urls")) ? new ShuffledListCallback(13) : new ConfigurableAdapter(13);
        // 4 is passed to the parser as the default; the result is clamped to 1..32, so 0 becomes 1
        // and 50 becomes 32.
        int probes = RemoteConfigParser.parseIntOrDefault(4, ((RemoteConfigSource) ((AbTestHolder) this.urlState.methodName).client).getConfigValue("concurrent_connections_probes"));
        if (probes < 1) {
            probes = 1;
        } else if (probes > 32) {
            probes = 32;
        }
        this.connections = new ConnectionSelectionHost(mergeStrategy, newPool, listCallback, probes);
        // Carries the old pool's max size, selection limit and selection contents into the new
        // pool, holding the new selection's lock while copying.
        if (oldPool != null) {
            newPool.maxSize = oldPool.maxSize;
            SelectionState newSelection = (SelectionState) newPool.selection;
            SelectionState oldSelection = (SelectionState) oldPool.selection;
            synchronized (newSelection) {
                if (oldSelection instanceof SelectionState) {
                    newSelection.limit = oldSelection.limit;
                }
                newSelection.copyFrom(oldSelection);
            }
        }
        FallbackUrlHelper fallbackUrlHelper2 = this.urlState;
        AbTestHolder abTestHolder = (AbTestHolder) fallbackUrlHelper2.methodName;
        Objects.requireNonNull(abTestHolder);
        try {
            // A failure reading or parsing fallback urls is logged and yields an empty list, so a
            // bad config empties the fallback group instead of stopping the reload.
            fallbackJson = ((RemoteConfigSource) abTestHolder.client).getConfigValue("fallback_server_urls_v2");
            list = FallbackUrlHelper.parseFallbackUrls(fallbackUrlHelper2, fallbackJson);
        } catch (Throwable th) {
            RuntimeException runtimeException = new RuntimeException("Error parsing urls from: ".concat(String.valueOf(fallbackJson)), th);
            ((Logger) fallbackUrlHelper2.returnType).error(runtimeException);
            try {
                list = Collections.emptyList();
            } catch (Throwable th2) {
                throw new RuntimeException(th2);
            }
        }
        this.fallbackUrls = list;

        ConnectionSelectionHost connectionSelectionHost3 = this.connections;
        // Connections are told to refresh only when the new pool reports it needs an update for
        // the probe limit.
        if (((UrlPool) connectionSelectionHost3.pool).needsUpdate(connectionSelectionHost3.limit)) {
            logger.info("Requested update of urls for connection.");
            SharedInstance sharedInstance = SharedInstance.INSTANCE;
            this.urlsSubject.onNext(sharedInstance);
        }
    }
}
