/*
 * Acts as one javax.inject.Provider that builds many kinds of object, using providerId to choose
 * which constructor receives the delegate provider's output. Each get() asks the delegate for a
 * value, casts it to the type that case needs and builds a new instance from it, so nothing is
 * reused between calls. Case 21, chosen by the no-argument constructor, builds a scheduling config
 * from a clock. Case 13 builds and initializes a settings presenter, and case 27 returns the
 * context's package name. Any id without its own case builds a MessageTracker.
 */
package app.tasks;

import android.app.Application;
import android.content.Context;

import app.cards.CardsPresenter;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;
import app.trips.ServiceConfig;
import analytics.ProviderCache;
import analytics.TileCache;
import storage.KeyValueStore;
import app.sync.ActionHolder;
import app.sync.Handler2;
import app.sync.PreferenceStore;
import app.sync.SubjectFactory;
import app.events.BusWrapper;
import app.events.EventHub;
import app.events.LoggerHolder;
import app.events.RadarHub;
import app.events.StoreHolder;
import app.events.Subscriptions;
import io.reactivex.rxjava3.core.Scheduler;
import app.loading.Fetcher;
import app.loading.ItemLoader;
import model.AppConfig;
import presenter.BasePresenter;
import app.subjects.ClientHolder;
import app.subjects.EventBus;
import app.subjects.OptionsHolder;
import app.subjects.SettingsHolder;
import app.subjects.DatabaseHolder;
import repository.StoreAccess;
import app.wiring.ServiceDependencies;
import app.profile.SettingsPresenter;
import app.compare.SettingsState;
import app.store.Database;
import sync.Sync;
import threads.SchedulerHolder;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import javax.inject.Provider;
import app.support.ApplicationHolder;
import messaging.store.MessageTracker;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ServiceFactory implements Provider {

    /**
     * Supplies the single input each case consumes; it must produce the type that providerId's
     * case casts to, or get() throws ClassCastException.
     */
    public final Provider delegate;
    /**
     * Picks the branch in get(); values 0 to 27 have their own case, and any other value,
     * including a negative one, falls to the MessageTracker default.
     */
    public final int providerId;

    /**
     * With no arguments the factory is fixed to case 21 and paired with the event clock factory,
     * so get() yields a SchedulerConfig driven by that clock.
     */
    public ServiceFactory() {
        this.providerId = 21;
        this.delegate = TimeModule_EventClockFactory.create();
    }

    public ServiceFactory(Provider delegate, int providerId) {
        this.providerId = providerId;
        this.delegate = delegate;
    }


    @Override
    public final Object get() {
        Provider localDelegate = delegate;
        switch (providerId) {
            case 0:
                // Every call constructs a fresh holder from a fresh delegate value; the previous
                // result is never returned again.
                return new ConfigHolder((AppConfig) localDelegate.get())
                        ;
            case 1:
                return new StateHolder((StateRepository) localDelegate.get())
                        ;
            case 2:
                return new ApplicationHolder((Application) localDelegate.get())
                        ;
            case 3:
                // ProviderCache takes the key-value store it pairs its map with.
                return new ProviderCache((KeyValueStore) localDelegate.get())
                        ;
            case 4:
                // Takes the app.sync ConfigHolder, a different type from this package's
                // ConfigHolder, which case 26 builds from an OptionsHolder.
                return new TileCache((app.sync.ConfigHolder) localDelegate.get())
                        ;
            case 5:
                return new CardsPresenter((ServiceDependencies) localDelegate.get())
                        ;
            case 6:
                return new SchedulerHolder((Scheduler) localDelegate.get())
                        ;
            case 7:
                return new LoggerHolder((ItemLoader) localDelegate.get())
                        ;
            case 8:
                return new EventHub((ServiceConfig) localDelegate.get())
                        ;
            case 9:
                return new StoreHolder((Fetcher) localDelegate.get())
                        ;
            case 10:
                return new BusWrapper((ServiceConfig) localDelegate.get())
                        ;
            case 11:
                return new RadarHub((ServiceConfig) localDelegate.get())
                        ;
            case 12:
                return new Subscriptions((ServiceConfig) localDelegate.get())
                        ;
            case 13: {
                // Settings presenter in mode 2, with its state reset and the current text filled in
                BasePresenter presenter = new SettingsPresenter((ServiceDependencies) localDelegate.get(), 2);
                // The cast relies on SettingsPresenter keeping a SettingsState in the base
                // presenter's state field; any other type there throws ClassCastException.
                SettingsState settingsState = (SettingsState) presenter.state;
                settingsState.loading.set(false);
                settingsState.refreshing.set(false);
                // The text is read from the presenter's current component, so the state starts
                // with that value. It is set after the loading flags are cleared and before
                // enabled is switched on.
                String text = presenter.components.current().getText();
                settingsState.text.setValue(text);
                settingsState.enabled.setValue(Boolean.TRUE);
                settingsState.saving.set(false);
                settingsState.saved.set(false);
                settingsState.error.set(false);
                return presenter;
            }
            case 14:
                return new DatabaseHolder((Database) localDelegate.get())
                        ;
            case 15:
                return new StoreAccess((Database) localDelegate.get())
                        ;
            case 16:
                return new EventBus((Database) localDelegate.get())
                        ;
            case 17:
                return new SettingsHolder((Database) localDelegate.get())
                        ;
            case 18:
                return new ClientHolder((Database) localDelegate.get())
                        ;
            case 19:
                return new OptionsHolder((Database) localDelegate.get())
                        ;
            case 20:
                return new Sync((ServiceConfig) localDelegate.get())
                        ;
            case 21: {
                // Scheduling config: delay and maximum allowed delay (ms) per priority
                Clock clock = (Clock) localDelegate.get();
                // Collects one ConfigValue per Priority. Delta is the base delay and max allowed
                // delay is the cap, both in milliseconds.
                HashMap configs = new HashMap<>();
                Set defaultFlags = Collections.emptySet();
                if (defaultFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                // DEFAULT gets a 30000 ms (30 s) delay, capped at 86400000 ms (24 h), with no
                // flags.
                configs.put(Priority.DEFAULT, SchedulerConfig.ConfigValue.builder().setDelta(30000L).setMaxAllowedDelay(86400000L).setFlags(defaultFlags).build());
                Set highestFlags = Collections.emptySet();
                if (highestFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                // HIGHEST gets a 1000 ms (1 s) delay, the same 24 h cap and no flags.
                configs.put(Priority.HIGHEST, SchedulerConfig.ConfigValue.builder().setDelta(1000L).setMaxAllowedDelay(86400000L).setFlags(highestFlags).build());
                if ((Set) Collections.emptySet() == null) {
                    throw new NullPointerException("Null flags");
                }
                // VERY_LOW is the only priority given a flag here, DEVICE_IDLE.
                SchedulerConfig.Flag[] idleFlags = {SchedulerConfig.Flag.DEVICE_IDLE};
                Set veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
                if (veryLowFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                // VERY_LOW's delay of 86400000 ms equals its 24 h cap, so its delay and its limit
                // are the same.
                configs.put(Priority.VERY_LOW, SchedulerConfig.ConfigValue.builder().setDelta(86400000L).setMaxAllowedDelay(86400000L).setFlags(veryLowFlags).build());
                if (clock == null) {
                    throw new NullPointerException("missing required property: clock");
                }
                // Requires a config for every Priority constant. If a constant is added to the
                // enum without a matching put above, every get() for case 21 throws here.
                if (configs.keySet().size() < Priority.values().length) {
                    throw new IllegalStateException("Not all priorities have been configured");
                }
                new HashMap<>();
                // The config's values are only reachable through its public builder.
                SchedulerConfig.Builder schedulerConfig = SchedulerConfig.builder().setClock(clock);
                // Copies each collected ConfigValue into the builder, which already holds the
                // clock, keyed by its priority.
                for (Object priority : configs.keySet()) {
                    schedulerConfig.addConfig((Priority) priority, (SchedulerConfig.ConfigValue) configs.get(priority));
                }
                return schedulerConfig.build();
            }
            case 22:
                return new SubjectFactory((StoreAccess) localDelegate.get())
                        ;
            case 23:
                return new Handler2((EventBus) localDelegate.get())
                        ;
            case 24:
                return new ActionHolder((SettingsHolder) localDelegate.get())
                        ;
            case 25:
                return new PreferenceStore((ProviderCache) localDelegate.get())
                        ;
            case 26:
                return new app.sync.ConfigHolder((OptionsHolder) localDelegate.get())
                        ;
            case 27: {
                // The delegate must supply a Context; its package name is returned as a plain
                // String.
                String packageName = ((Context) localDelegate.get()).getPackageName();
                if (packageName == null) {
                    // A null package name fails here rather than being injected wherever this
                    // String is requested.
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
            }
            default:
                // Reached for 28 and above and for any negative id, not for one value alone.
                return new MessageTracker((PreferenceStore) localDelegate.get());
        }
    }
}
