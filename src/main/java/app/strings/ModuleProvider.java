/*
 * Maps each index to one AppComponent binding, and several indices share a binding. 0, 6 and 10
 * return the MainApplication; 1, 8 and 11 return provideAuthInterceptor; 3 and 14 the RideSession
 * from remoteConfig; 4 and 19 provideAnalytics; 5 and 20 provideStorage. 9 and every index above
 * 20 or below 0 return provideAuthService. Branches that fetch a value null-check it, except 1, 8,
 * 9, 11 and the default, which return the call's result unchecked.
 */
package app.strings;

import app.injection.AppComponent;
import app.loading.Fetcher;
import app.loading.ItemLoader;
import app.ride.RideSession;
import app.server.SdkConfig;
import app.support.ApiClient;
import app.sync.ActionHolder;
import app.sync.PreferenceStore;
import app.util4.ClockOffset;
import app.wiring.ServiceDependencies;
import application.MainApplication;
import checks.Checks;
import javax.inject.Provider;
import util.handler.Clock;

import io.reactivex.rxjava3.core.Scheduler;

/** Provides the component's bindings, selected by index. */
public final class ModuleProvider implements Provider {
    public final int index;
    public final AppComponent component;

    public ModuleProvider(AppComponent component, int index) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final Object get() {
        // The switch runs on every get(), so each call asks the component again; nothing is cached
        // here.
        switch (index) {
            case 0:
                // Cast before the null check, so a value of the wrong type fails with
                // ClassCastException first.
                MainApplication application = (MainApplication) component.application;
                Checks.checkNotNull(application);
                return application;
            case 1:
                return component.provideAuthInterceptor();
            case 2:
                // Cases 2 and 7 call module.getClass() first, which throws NullPointerException
                // when the module is missing, and use checkNotNullProvided instead of
                // checkNotNull.
                component.module.getClass();
                // Reaches through the application's own component for connectionProvider, not
                // through this AppComponent's fields.
                ApiClient apiClient = (ApiClient) ((MainApplication) component.application).component.connectionProvider.get();
                Checks.checkNotNullProvided(apiClient);
                return apiClient;
            case 3:
                RideSession rideSession = (RideSession) component.remoteConfig.get();
                Checks.checkNotNull(rideSession);
                return rideSession;
            case 4:
                ClockOffset clockOffset = component.provideAnalytics();
                Checks.checkNotNull(clockOffset);
                return clockOffset;
            case 5:
                PreferenceStore preferenceStore = component.provideStorage();
                Checks.checkNotNull(preferenceStore);
                return preferenceStore;
            case 6:
                MainApplication application2 = (MainApplication) component.application;
                Checks.checkNotNull(application2);
                return application2;
            case 7:
                component.module.getClass();
                // Returns the shared SdkConfig.instance rather than anything from the component.
                SdkConfig sdkConfig = SdkConfig.instance;
                Checks.checkNotNullProvided(sdkConfig);
                return sdkConfig;
            case 8:
                return component.provideAuthInterceptor();
            case 9:
                return component.provideAuthService();
            case 10:
                MainApplication application3 = (MainApplication) component.application;
                Checks.checkNotNull(application3);
                return application3;
            case 11:
                return component.provideAuthInterceptor();
            case 12:
                ItemLoader itemLoader = component.provideCache();
                Checks.checkNotNull(itemLoader);
                return itemLoader;
            case 13:
                Clock clock = (Clock) component.preferenceProvider.get();
                Checks.checkNotNull(clock);
                return clock;
            case 14:
                RideSession rideSession2 = (RideSession) component.remoteConfig.get();
                Checks.checkNotNull(rideSession2);
                return rideSession2;
            case 15:
                ActionHolder actionHolder = component.provideSettings();
                Checks.checkNotNull(actionHolder);
                return actionHolder;
            case 16:
                Scheduler scheduler = component.provideIoScheduler();
                Checks.checkNotNull(scheduler);
                return scheduler;
            case 17:
                Fetcher fetcher = (Fetcher) component.imageLoader.get();
                Checks.checkNotNull(fetcher);
                return fetcher;
            case 18:
                ServiceDependencies serviceDependencies = component.provideUserRepository();
                Checks.checkNotNull(serviceDependencies);
                return serviceDependencies;
            case 19:
                ClockOffset clockOffset2 = component.provideAnalytics();
                Checks.checkNotNull(clockOffset2);
                return clockOffset2;
            case 20:
                PreferenceStore preferenceStore2 = component.provideStorage();
                Checks.checkNotNull(preferenceStore2);
                return preferenceStore2;
            default:
                return component.provideAuthService();
        }
    }
}
