/*
 * Starts and stops a shared UrlManager around processor selection. onSelect gathers its
 * dependencies from the app component, builds a single-thread and a three-thread executor wrapped
 * as schedulers, and settles the endpoint list from SdkConfig or the ApiEndpoints defaults. The
 * manager is a process-wide singleton made on the first selection. A deferred observable from the
 * manager is subscribed with errors logged and then turned into completion, and the manager is
 * added as a listener on the processor. onDeselect shuts down the manager's work scheduler, clears
 * its queued pool selection, resets its URL store, disposes the subscription and removes the
 * listener, so it needs a prior onSelect.
 */
package app.plugins;

import checks.Checks;
import app.rx.DisposableUtils;
import app.remoteconfig.AbTestHolder;
import app.context.DeviceStateMonitor;
import app.feed.DeferredResultSupplier;
import app.websocket2.EventConsumer;
import app.injection.AppComponent;
import app.location.EntryRepository;
import app.logging.Logger;
import app.observers.SelectionListener;
import app.queue.TaskQueue;
import app.strings.FeatureComponent;
import app.server.ApiEndpoints;
import app.server.SdkConfig;
import app.session3.LocationProcessor;
import app.strategy.UrlPool;
import app.util4.ClockOffset;
import dns.url.UrlManager;
import storage.KeyValueStore;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDefer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundServicePlugin implements SelectionListener {
    public final Logger logger = Logger.forClass(BackgroundServicePlugin.class);
    public AbTestHolder abTestHolder;
    public KeyValueStore store;
    public Scheduler scheduler;
    public ClockOffset clockOffset;
    public DeviceStateMonitor deviceStateMonitor;
    public UrlManager urlManager;
    public EntryRepository entryRepository;
    public Disposable disposable;

    @Override
    public final void onDeselect(LocationProcessor processor) {
        UrlManager manager = this.urlManager;
        // Dereferences urlManager directly, so calling this without a prior onSelect throws.
        manager.workScheduler.shutdown();
        UrlPool lock = (UrlPool) manager.connections.pool;
        // Clearing happens while holding the pool's monitor, so it cannot interleave with other
        // code synchronizing on the same pool.
        synchronized (lock) {
            lock.selection.getQueued().clear();
        }
        manager.urlStore.reset();
        this.urlManager = null;
        DisposableUtils.dispose(this.disposable);
        processor.sessionManager.listeners.remove(manager);
    }

    @Override
    public final void onSelect(LocationProcessor processor) {
        FeatureComponent sessionState = processor.dispatcher.sessionState;
        this.entryRepository = (EntryRepository) sessionState.entryRepositoryProvider.get();
        AppComponent component = sessionState.component;
        AbTestHolder holder = (AbTestHolder) component.dataLoader.get();
        Checks.checkNotNull(holder);
        this.abTestHolder = holder;
        KeyValueStore keyValueStore = (KeyValueStore) component.locationProvider.get();
        Checks.checkNotNull(keyValueStore);
        this.store = keyValueStore;
        Scheduler ioScheduler = component.provideIoScheduler();
        Checks.checkNotNull(ioScheduler);
        this.scheduler = ioScheduler;
        ClockOffset offset = component.provideAnalytics();
        Checks.checkNotNull(offset);
        this.clockOffset = offset;
        DeviceStateMonitor monitor = (DeviceStateMonitor) component.urlBuilder.get();
        Checks.checkNotNull(monitor);
        this.deviceStateMonitor = monitor;
        ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
        Scheduler singleScheduler = Schedulers.from(singleExecutor);
        ExecutorService poolExecutor = Executors.newFixedThreadPool(3);
        Scheduler poolScheduler = Schedulers.from(poolExecutor);
        SdkConfig endpoints = SdkConfig.instance;
        // The override list is filled once; later selections reuse the same array.
        if (endpoints.overrideUrls == null) {
            endpoints.overrideUrls = ApiEndpoints.urls;
        }
        String[] urls = endpoints.overrideUrls;
        // Built only on the first selection; later selections reuse this instance with the
        // dependencies and URLs it was first given.
        if (UrlManager.instance == null) {
            UrlManager.instance = new UrlManager(this.scheduler, singleScheduler, poolScheduler, this.abTestHolder, this.store, this.entryRepository, this.clockOffset, this.deviceStateMonitor, urls);
        }
        UrlManager manager = UrlManager.instance;
        this.urlManager = manager;
        DeferredResultSupplier supplier = new DeferredResultSupplier(manager, 1);
        ObservableDefer observableDefer = new ObservableDefer(supplier);
        // Kind 0 logs each error at error level.
        ErrorLogConsumer errorLogConsumer = new ErrorLogConsumer(this.logger, 0);
        Observable observable = observableDefer.doOnError(errorLogConsumer);
        // onErrorComplete turns an error into normal completion after doOnError has logged it, so
        // the subscriber never gets an error signal.
        this.disposable = observable.onErrorComplete().subscribe(new EventConsumer(1));
        processor.addListener(this.urlManager);
    }
}
