/*
 * Keeps performance-analytics switches in step with remote config while a processor is selected.
 * onSelect takes an A/B-test holder and a log-session provider from the app component, subscribes
 * to the holder's update stream, and calls applyConfig once at once so current values apply
 * without waiting for an update. applyConfig reads "enable_performance_analytics" into the
 * provider's enabled flag and "dev_analytics_group" into the provider's sessions map and, when a
 * preference writer is present, into preferences. onDeselect disposes the subscription and drops
 * the writer, but keeps the holder and provider references.
 */
package app.plugins;

import checks.Checks;
import app.rx.DisposableUtils;
import app.remoteconfig.AbTestHolder;
import app.remoteconfig.RemoteConfigParser;
import javax.inject.Provider;
import app.dispatch2.ResultHandler;
import app.events2.CallbackHolder;
import app.injection.AppComponent;
import app.observers.SelectionListener;
import app.provider.LogSessionProvider;
import app.provider.RemoteConfigSource;
import app.session3.LocationProcessor;
import app.support.PreferenceWriter;
import app.util4.CollectionUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsPlugin implements SelectionListener {
    public Disposable disposable;
    public PreferenceWriter storeManager;
    public AbTestHolder abTestHolder;
    public LogSessionProvider logSessionProvider;

    @Override
    public final void onSelect(LocationProcessor processor) {
        AppComponent component = processor.dispatcher.sessionState.component;
        AbTestHolder holder = (AbTestHolder) component.dataLoader.get();
        // Fails fast at selection if the component yields no holder, since applyConfig
        // dereferences it without checks.
        Checks.checkNotNull(holder);
        this.abTestHolder = holder;
        LogSessionProvider provider = (LogSessionProvider) ((Provider) component.mainComponent).get();
        Checks.checkNotNull(provider);
        this.logSessionProvider = provider;
        // The writer is not null-checked here; applyConfig tolerates a null writer.
        this.storeManager = (PreferenceWriter) processor.component.httpClient.get();
        this.disposable = this.abTestHolder.updates.subscribe(new ResultHandler(this, 2));
        applyConfig();
    }

    @Override
    public final void onDeselect(LocationProcessor processor) {
        DisposableUtils.dispose(this.disposable);
        this.storeManager = null;
    }

    public final void applyConfig() {
        boolean enabled = RemoteConfigParser.parseBoolean(((RemoteConfigSource) this.abTestHolder.client).getConfigValue("enable_performance_analytics"));
        LogSessionProvider provider = this.logSessionProvider;
        try {
            // The provider and its storage are touched only on a real change, so repeated updates
            // with the same value do nothing.
            if (provider.enabled != enabled) {
                provider.enabled = enabled;
                CallbackHolder storage = provider.storage;
                if (storage != null) {
                    storage.setPerformanceEnabled(enabled);
                }
            }
        } catch (Throwable th) {
            // Errors from the toggle are logged and swallowed so the group step below still runs.
            provider.logger.error(th);
        }
        String group = CollectionUtils.asString(((RemoteConfigSource) this.abTestHolder.client).getConfigValue("dev_analytics_group"));
        ConcurrentHashMap<String, String> concurrentHashMap = this.logSessionProvider.sessions;
        // A null group removes the key, so a group dropped from remote config does not linger in
        // the sessions map.
        if (group != null) {
            concurrentHashMap.put("dev_analytics_group", group);
        } else {
            concurrentHashMap.remove("dev_analytics_group");
        }
        PreferenceWriter manager = this.storeManager;
        // With no group, the stored preference is left as it was; only a non-null group overwrites
        // it.
        if (manager != null && group != null) {
            manager.putPreference("dev_analytics_group", group);
        }
    }
}
