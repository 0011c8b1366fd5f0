/*
 * Keeps a comma-separated list of error-log keys in preferences under "ErrorLogKeys" and posts log
 * data to a remote endpoint. The constructor reads the list, drops entries that don't fit the key
 * pattern, and indexes the survivors' hash codes. It then subscribes to server-registry updates
 * and to filtered enabled-state events, and both subscriptions are held in the shared disposables.
 * sendLog does nothing until basePath is set, and startSending runs an upload pipeline that
 * repeats until its stop condition returns true.
 */
package app.provider;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.fuseable.FuseToFlowable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromPublisher;
import io.reactivex.rxjava3.internal.operators.completable.CompletableToFlowable;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableRepeatUntil;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public final class LogManager {
    public String basePath;
    public final app.support.TaskStep pendingLogs;
    public final CompositeDisposable disposables;
    public final String consoleLoggerKey;
    public java.lang.Boolean consoleLoggerEnabled;
    public final app.support.ApiClient remoteLogger;
    public final app.context.DeviceStateMonitor eventBus;
    public final storage.KeyValueStore preferences;
    public final String logSuffix;
    public final LinkedList errorLogKeys;
    public final app.provider.RequestRegistry logKeyIndex;

    public LogManager(app.support.ApiClient remoteLogger, app.context.DeviceStateMonitor eventBus, storage.KeyValueStore keyValueStore, String logSuffix, String lowerCaseKeyString, app.logging.LogSink logListener) {
        super();
        app.support.TaskStep taskStep = new app.support.TaskStep(28);
        this.pendingLogs = taskStep;
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        this.disposables = compositeDisposable;
        this.consoleLoggerKey = "key_console_logger_key";
        this.consoleLoggerEnabled = Boolean.FALSE;
        this.remoteLogger = remoteLogger;
        this.eventBus = eventBus;
        // The preferences field must be set before the pruning loop, because removeErrorLogKey
        // reads it.
        this.preferences = keyValueStore;
        this.logSuffix = logSuffix;
        String storedKeys = keyValueStore.getString("ErrorLogKeys");
        LinkedList keys;
        // When isNotEmpty reports the stored list as empty, the manager starts with no keys.
        if(!app.util4.CollectionUtils.isNotEmpty(storedKeys)) {
            keys = new LinkedList<>();
        }
        else {
            keys = new LinkedList<>(Arrays.asList(storedKeys.split(",")));
            Iterator iterator = keys.iterator();
            // Drops stored keys that don't match the ErrorLog_ key pattern.
            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                app.logging.Logger logger = logging.Logs.LOGGER;
                // A key matches only if it contains "ErrorLog_" and splitting on "_" gives exactly
                // four parts: "ErrorLog_a_b_c" matches, while "ErrorLog_a" gives two parts and is
                // dropped. A null key never matches.
                int matches = key != null ? key.contains("ErrorLog_") && key.split("_").length == 4 ? 1 : 0 : 0;
                if(matches == 0) {
                    String message = app.text.TextFormatter.concat("LogManagementUtils isMatchToKeyPattern(", key, "): doesn\'t match to key log pattern.");
                    logging.Logs.LOGGER.warn(message);
                }

                if(matches == 0) {
                    // A bad key is removed from three places: its own stored value, the in-memory
                    // list (through the iterator, which avoids ConcurrentModificationException),
                    // and the stored comma list.
                    keyValueStore.remove(key);
                    iterator.remove();
                    this.removeErrorLogKey(key);
                }
            }
        }

        this.errorLogKeys = keys;
        app.provider.RequestRegistry keyIndex = new app.provider.RequestRegistry();
        // The map must exist before recordHashCode is called for each key.
        keyIndex.pendingHashes = new HashMap<>();
        Iterator keyIterator = this.errorLogKeys.iterator();
        while(keyIterator.hasNext()) {
            keyIndex.recordHashCode((String)keyIterator.next());
        }

        this.logKeyIndex = keyIndex;
        // The registry is initialized before its instanceSubject is read.
        app.server.ServerRegistry.ensureInitialized();
        Disposable serverDisposable = app.server.ServerRegistry.instanceSubject.subscribe(new app.provider.ConfigUpdateSubscriber(this, 0));
        BehaviorSubject enabledSubject = eventBus.enabledSubject;
        ui.stops.StopStreamOps predicate = new ui.stops.StopStreamOps(21);
        // Both subscriptions go into the composite so that they can be disposed together.
        compositeDisposable.addAll(serverDisposable, new ObservableFilter<>(enabledSubject, predicate).subscribe(new app.provider.ConfigUpdateSubscriber(this, 1)));
        // Boolean.parseBoolean gives false for null or any text other than "true" in any letter
        // case, so the sink is added only when the stored flag is explicitly true and a listener
        // was given.
        if(logListener != null && Boolean.parseBoolean(this.preferences.getString(this.consoleLoggerKey))) {
            app.logging.Logger.SINKS.add(logListener);
        }
    }

    /**
     * Rewrites the stored comma list without the first occurrence of key, so a duplicate entry
     * stays. If nothing is left, the preference entry is deleted rather than stored empty. A
     * missing list is left alone.
     */
    public final void removeErrorLogKey(String key) {
        storage.KeyValueStore store = this.preferences;
        String storedKeys = store.getString("ErrorLogKeys");
        if(storedKeys != null) {
            ArrayList keys = new ArrayList<>(Arrays.asList(storedKeys.split(",")));
            keys.remove(key);
            if(keys.isEmpty()) {
                store.remove("ErrorLogKeys");
            }
            else {
                store.putString("ErrorLogKeys", app.util4.CollectionUtils.join(keys));
            }
        }
    }

    /**
     * Posts data to basePath + logSuffix (for example, "/api/" + "logs" gives "/api/logs") and
     * drops the response through ignoreElement. Empty data or an unset basePath gives a
     * Completable that completes at once.
     */
    public final Completable sendLog(String data) {
        if(app.util4.CollectionUtils.isNotEmpty(data) && this.basePath != null) {
            return this.remoteLogger.post(this.basePath + this.logSuffix, data, this.pendingLogs).ignoreElement();
        }

        return CompletableEmpty.INSTANCE;
    }

    public final void startSending() {
        // Emits one seed value and flat-maps it through function 0 with no limit on concurrency.
        Observable observable = Observable.just(app.reset.SharedInstance.INSTANCE).flatMap(new app.provider.EventUploadFunction(this, 0), Integer.MAX_VALUE);
        app.provider.EventUploadFunction mapper = new app.provider.EventUploadFunction(this, 1);
        // Each emitted item becomes a Completable through function 1. With delayErrors false, the
        // first error ends the whole run.
        ObservableFlatMapCompletableCompletable completable = new ObservableFlatMapCompletableCompletable<>(observable, mapper, false);
        app.provider.EventUploadFunction stopCondition = new app.provider.EventUploadFunction(this, 2);
        Flowable flowable;
        // This matches how Completable.toFlowable converts: it uses the fused form when one is
        // offered and wraps the Completable otherwise.
        if((Object)completable instanceof FuseToFlowable) {
            flowable = ((FuseToFlowable)(Object)completable).fuseToFlowable();
        }
        else {
            flowable = new CompletableToFlowable<>(completable);
        }

        // Each time the chain completes, it is subscribed again until stop condition 2 returns
        // true.
        FlowableRepeatUntil until = new FlowableRepeatUntil<>(flowable, stopCondition);
        // Errors are passed to RxJava's default handler for a missing onError.
        new CompletableFromPublisher<>(until).doOnError(Functions.ON_ERROR_MISSING).subscribe();
    }
}
