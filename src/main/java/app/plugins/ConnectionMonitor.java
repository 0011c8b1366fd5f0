/*
 * Watches connection health for a LocationProcessor between onSelect and onDeselect, and reports
 * it to analytics when the "enable_connection_analytics" remote setting is on. onSelect takes its
 * dependencies from the processor, applies the settings, subscribes to setting updates through
 * ActionConsumer kind 0 and registers the ConnectionCallbacks kind 0 listener, which mutates this
 * object's public fields directly. pingIfStale sends a HEAD request whose outcome reaches
 * onGooglePing through ConnectivityConsumer kinds 1 and 2, and onGooglePing then sends the reports
 * deferred while the ping ran. onDeselect disposes the subscriptions and resets the state, so a
 * later onSelect starts from scratch.
 */
package app.plugins;

import app.tasks.TaskDispatcher;

import analytics.EventConsumer;

import analytics2.Analytics;
import analytics2.OperatorPropertySetter;

import app.context.DeviceStateMonitor;

import app.logging.Logger;

import app.presentation.CallbackConsumer;

import app.provider.LogSessionProvider;
import app.provider.RemoteConfigSource;
import app.provider.SafeLogWriter;

import app.observers.SelectionListener;

import app.session3.LocationProcessor;

import app.support.ApiClient;
import app.support.GeocodeMapper;
import app.support.HttpResponseMapper;
import app.support.PreferenceWriter;

import app.remoteconfig.AbTestHolder;
import app.remoteconfig.RemoteConfigParser;

import dns.url.FunctionAdapter;

import app.filter.ConstantMapper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.subjects.PublishSubject;

import app.rx.DisposableUtils;


import storage.KeyValueStore;

import util.handler.Clock;

import java.util.ArrayList;
import java.util.HashSet;

public final class ConnectionMonitor implements SelectionListener {

    public PreferenceWriter analytics;
    public boolean analyticsEnabled;
    public SafeLogWriter connectionTrace;
    public boolean connectionTraceFinished;
    /**
     * Server failures counted while a ping is pending; on a successful ping the count becomes the
     * trace sampling interval.
     */
    public int failedRequests;
    public boolean hasInternet;
    public ApiClient pingClient;
    public KeyValueStore storage;
    /**
     * Set when a disconnect report waits for a ping result; onGooglePing sends it and clears the
     * flag.
     */
    public boolean noConnectionReported;
    public boolean pingInProgress;
    public boolean pingRequested;
    public SafeLogWriter noConnectionTrace;
    public boolean noConnectionTraceStarted;
    public Disposable pingDisposable;
    public Disposable settingsDisposable;
    public Disposable traceDisposable;
    public Clock handler;
    public LogSessionProvider sessionRepository;
    public DeviceStateMonitor logger;
    /**
     * Wall-clock time of the last ping result; 0 makes the next pingIfStale treat the result as
     * stale.
     */
    public long lastPingTime;
    /**
     * Used until updateAnalyticsSettings first sees the enable flag change; from then on it holds
     * the configured seconds times 1000.
     */
    public long noConnectionThresholdMillis = 30L;
    public final TaskDispatcher pingTask;
    /**
     * Failure messages waiting for a ping result; as a set, repeated identical messages are kept
     * once.
     */
    public final HashSet pendingMessages;
    public final ConnectionCallbacks connectionCallback;

    public final Logger log = Logger.forClass(ConnectionMonitor.class);
    public String serverHost;

    public ConnectionMonitor() {
        connectionCallback = new ConnectionCallbacks(this, 0);
        pendingMessages = new HashSet();
        pingTask = new TaskDispatcher(this, 17);
    }

    /**
     * Starts a ping when none is running and the last result is older than 30 seconds.
     * Returns false only when a recent ping result is available.
     */
    public static boolean pingIfStale(ConnectionMonitor monitor) {
        // Also returns true while a ping is already running, so callers defer their report to that
        // ping's result.
        boolean result = true;
        if (!monitor.pingInProgress) {
            long timeSincePing = System.currentTimeMillis() - monitor.lastPingTime;
            // A negative difference, where the clock is behind lastPingTime, also counts as stale.
            if (timeSincePing > 30000L || timeSincePing < 0) {
                monitor.pingInProgress = true;
                monitor.log.debug("Starting pinging google...");
                Single single = monitor.pingClient
                        .request("HEAD", "https://google.com", null, new HttpResponseMapper(monitor.pingClient, 4));
                SingleMap mapped = new SingleMap<>(single, new HttpResponseMapper(monitor.pingClient, 3));
                // The success handler (kind 1) and the error handler (kind 2) both end in
                // onGooglePing, which clears pingInProgress.
                monitor.pingDisposable = new SingleMap<>(mapped, new GeocodeMapper(new FunctionAdapter(4), 2))
                        .subscribe(new ConnectivityConsumer(monitor, 1), new ConnectivityConsumer(monitor, 2));
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public final void onSelect(LocationProcessor locationProcessor) {
        storage = locationProcessor.settingsStore;
        logger = locationProcessor.getLocationProvider();
        pingClient = (ApiClient) locationProcessor.component.galleryProvider.get();
        handler = locationProcessor.getAnalyticsTracker();
        analytics = (PreferenceWriter) locationProcessor.component.httpClient.get();
        sessionRepository = (LogSessionProvider) locationProcessor.component.databaseHelper.get();

        // Arms reporting for the first disconnect or failure after selection.
        pingRequested = true;
        updateAnalyticsSettings(locationProcessor);

        // The previous subscription is disposed before resubscribing, so repeated onSelect calls
        // do not stack update handlers.
        DisposableUtils.dispose(settingsDisposable);
        AbTestHolder abTestHolder = (AbTestHolder) locationProcessor.component.networkClient.get();
        settingsDisposable =
                abTestHolder.updates.subscribe(new ActionConsumer(0, this, locationProcessor));

        locationProcessor.addListener(connectionCallback);
    }

    @Override
    public final void onDeselect(LocationProcessor locationProcessor) {
        storage = null;
        logger = null;
        pingClient = null;
        handler = null;
        analytics = null;
        sessionRepository = null;
        connectionTrace = null;
        noConnectionTrace = null;

        pendingMessages.clear();
        noConnectionReported = false;
        connectionTraceFinished = false;
        noConnectionTraceStarted = false;

        DisposableUtils.dispose(settingsDisposable);
        DisposableUtils.dispose(traceDisposable);
        DisposableUtils.dispose(pingDisposable);
        // With analyticsEnabled false, the next updateAnalyticsSettings after reselection sees a
        // change and applies the settings again.
        analyticsEnabled = false;
        pingInProgress = false;

        locationProcessor.sessionManager.listeners.remove(connectionCallback);
    }

    public final void onGooglePing(boolean succeeded) {
        log.debug("Google pinged successfully: " + succeeded);
        lastPingTime = System.currentTimeMillis();
        hasInternet = succeeded;

        // Example: 3 failures followed by a successful ping set sampling interval 3 on both
        // traces; a failed ping only resets the count.
        if (failedRequests > 0) {
            if (succeeded) {
                if (noConnectionTrace != null) {
                    noConnectionTrace.setSamplingInterval(failedRequests);
                }
                if (connectionTrace != null) {
                    connectionTrace.setSamplingInterval(failedRequests);
                }
            }
            failedRequests = 0;
        }

        if (analytics != null) {
            analytics.putPreference("HAS_INTERNET", String.valueOf(succeeded));
        }

        if (noConnectionReported) {
            String host = serverHost;
            Analytics.trackTimedEvent("DEV_Server_NoConnection", new OperatorPropertySetter(host, succeeded));
            noConnectionReported = false;
        }

        if (succeeded) {
            // Queued messages are sent from a copy, and the set is cleared afterwards.
            ArrayList copy = new ArrayList<>(pendingMessages);
            copy.forEach(new EventConsumer(1));
        } else {
            // After a failed ping the establish trace is dropped without being closed.
            connectionTrace = null;
        }
        pendingMessages.clear();
        pingInProgress = false;
    }

    public final void updateAnalyticsSettings(LocationProcessor locationProcessor) {
        AbTestHolder settings = (AbTestHolder) locationProcessor.component.networkClient.get();
        String enableStr = ((RemoteConfigSource) settings.client).getConfigValue("enable_connection_analytics");
        final boolean enableAnalytics = RemoteConfigParser.parseBoolean(enableStr);

        // Settings are applied only when the flag changes, so repeated updates with the same value
        // do nothing.
        if (enableAnalytics != analyticsEnabled) {
            analyticsEnabled = enableAnalytics;

            DisposableUtils.dispose(traceDisposable);

            String traceThresholdStr = ((RemoteConfigSource) settings.client).getConfigValue("performance_no_connection_trace_threshold_seconds");
            int input = RemoteConfigParser.parseIntOrDefault(30, traceThresholdStr);
            // Clamps the threshold to 1 to 120 seconds. Example: 200 gives 120 and 120000 ms, 0
            // gives 1 and 1000 ms, and the default 30 gives 30000 ms.
            int isoDate = input < 1 ? 1 : 120 >= input ? input : 120;
            noConnectionThresholdMillis = isoDate * 1000L;

            if (analyticsEnabled) {
                DeviceStateMonitor provider = locationProcessor.getLocationProvider();
                provider.requestDeviceInfo(new CallbackConsumer(this, 5));

                ConstantMapper transform = new ConstantMapper(23);
                PublishSubject stateEvents = locationProcessor.stateSubject;
                stateEvents.getClass();
                ObservableFilter filtered = new ObservableFilter(stateEvents, transform);
                // Filtered state events reach ConnectivityConsumer kind 0, which discards the last
                // ping result.
                traceDisposable = filtered.subscribe(new ConnectivityConsumer(this, 0));
            } else {
                // Turning analytics off cancels a running ping and drops every trace and deferred
                // report.
                DisposableUtils.dispose(pingDisposable);
                pingInProgress = false;
                noConnectionTrace = null;
                connectionTrace = null;
                noConnectionReported = false;
                pendingMessages.clear();
            }
        }
    }

}
