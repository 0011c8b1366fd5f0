/*
 * Serves one dependency per instance: the index fixed at construction selects a branch of get(),
 * which fetches a fresh object from delegate and reads one member off it. Most branches cast the
 * delegate's value to LocationProcessor and return a field, a getter result or a component
 * provider value, passing it through Checks.checkNotNull first. Branch 20 casts to Session
 * instead. A few branches wrap the value in a new SourceAdapter, NonNullHolder or ConfigHolder.
 * Nothing is cached here, so each get() call repeats the lookup through delegate.
 */
package app.injection;

import app.authentication.ConnectionSession;

import app.media.FlagSupplier;

import app.sync.PreferenceStore;

import app.support.AlertSounds;
import app.support.AppContextHolder;
import app.context.ContextHolder;

import app.loading.LazyFetcher;

import checks.Checks;

import app.provider.AnalyticsClient;
import app.provider.NotificationSettings;
import app.provider.ConfigHolder;
import app.provider.LogSessionProvider;
import app.provider2.ProviderSource;
import app.provider.ReCaptchaV3Client;
import provider.SourceAdapter;

import app.session3.LocationProcessor;

import app.util4.ClockOffset;

import app.trips.Session;

import app.trips.ServiceConfig;

import app.placeholder.EmptyMarker;

import app.navigation.ControllerRegistry;

import app.context.DeviceStateMonitor;

import app.support.ForegroundContextHolder;

import app.preferences.WrappedStore;

import util.handler.Clock;

import app.icons.IconResolver;

import storage.KeyValueStore;

import app.phone.CodeRepository;

import app.remoteconfig.AbTestHolder;

import app.ride.RideSession;

import app.time.TimeSyncer;

import javax.inject.Provider;

import io.reactivex.rxjava3.core.Scheduler;

import java.util.Objects;

public final class ProviderFactory implements Provider {
    /**
     * Selects the branch in get(). Values 0 to 26 have their own cases, and any other value,
     * negative included, takes the default branch that returns eventBus.
     */
    public final int index;
    /** The graph's module; it supplies no value and is only checked to be present. */
    public final Object module;
    /**
     * Queried on every get(). Its value must be a LocationProcessor for every index except 20,
     * which needs a Session; otherwise the cast throws ClassCastException.
     */
    public final Provider delegate;

    /**
     * Stores its arguments without checks, so a null module or delegate surfaces only when get()
     * runs.
     */
    public ProviderFactory(Object module, Provider delegate, int index) {
        this.index = index;
        this.module = module;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // For example, a factory built with index 13 returns the delegate's
        // LocationProcessor.dispatcher.messageFilter on each call.
        switch (this.index) {
            case 0:
                LocationProcessor impl3 = (LocationProcessor) this.delegate.get();
                // Calling getClass() on module throws NullPointerException when it is null, so a
                // missing module fails the branch before any member of the resolved object is
                // read.
                this.module.getClass();
                // Resolves the component's source provider on each call and wraps its value, cast
                // to ProviderSource, in a new SourceAdapter, so callers get a distinct adapter
                // every time.
                return new SourceAdapter((ProviderSource) impl3.component.sourceProvider.get());
            case 1:
                LocationProcessor impl2 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                ConnectionSession result = impl2.profileController;
                // Like most branches, the field value goes through Checks.checkNotNull before it
                // is returned.
                Checks.checkNotNull(result);
                return result;
            case 2:
                LocationProcessor impl = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                // Unlike most provider-backed branches, this value gets no null check, so a null
                // from uploadScheduler is returned as is.
                EmptyMarker result2 = (EmptyMarker) impl.component.uploadScheduler.get();
                // Only a non-null marker triggers resolving the push reporter's preference store
                // provider through dispatcher.
                if (result2 != null) {
                    PreferenceStore result3 = (PreferenceStore) impl.dispatcher.pushReporter.preferenceStoreProvider.get();
                }
                return result2;
            case 3:
                LocationProcessor impl30 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                // Cast straight from the appSettings provider and returned with no null check.
                return (ForegroundContextHolder) impl30.component.appSettings.get();
            case 4:
                LocationProcessor impl29 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                ControllerRegistry result7 = impl29.registry;
                Checks.checkNotNull(result7);
                return result7;
            case 5:
                LocationProcessor impl28 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                ReCaptchaV3Client result6 = impl28.getFeatureFlags();
                Checks.checkNotNull(result6);
                return result6;
            case 6:
                LocationProcessor impl27 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                AppContextHolder result5 = impl27.getPreferences();
                Checks.checkNotNull(result5);
                return result5;
            case 7:
                LocationProcessor impl26 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                // Reads the same permissions field as branch 12. Here Objects.requireNonNull
                // throws NullPointerException on null, and the value is wrapped in a new
                // NonNullHolder instead of being returned directly.
                AnalyticsClient result4 = impl26.permissions;
                Objects.requireNonNull(result4);
                return new NonNullHolder(result4);
            case 8:
                LocationProcessor impl25 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                WrappedStore result8 = impl25.tripTracker;
                Checks.checkNotNull(result8);
                return result8;
            case 9:
                LocationProcessor impl24 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                Clock result9 = impl24.getAnalyticsTracker();
                Checks.checkNotNull(result9);
                return result9;
            case 10:
                LocationProcessor impl23 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                IconResolver result10 = impl23.timeSource;
                Checks.checkNotNull(result10);
                return result10;
            case 11:
                LocationProcessor impl22 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                ContextHolder result11 = (ContextHolder) impl22.component.adConfig.get();
                Checks.checkNotNull(result11);
                return result11;
            case 12:
                LocationProcessor impl21 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                AnalyticsClient result12 = impl21.permissions;
                Checks.checkNotNull(result12);
                return result12;
            case 13:
                LocationProcessor impl20 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                // Reads through dispatcher, so a null dispatcher throws NullPointerException here
                // before the check runs.
                RideSession result13 = impl20.dispatcher.messageFilter;
                Checks.checkNotNull(result13);
                return result13;
            case 14:
                LocationProcessor impl19 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                // The provider value is cast to an RxJava Scheduler, and a value of any other type
                // throws ClassCastException.
                Scheduler result14 = (Scheduler) impl19.component.schedulerProvider.get();
                Checks.checkNotNull(result14);
                return result14;
            case 15:
                LocationProcessor impl18 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                LazyFetcher result15 = impl18.connectionMonitor;
                Checks.checkNotNull(result15);
                return result15;
            case 16:
                LocationProcessor impl17 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                LogSessionProvider result16 = (LogSessionProvider) impl17.component.databaseHelper.get();
                Checks.checkNotNull(result16);
                return result16;
            case 17:
                LocationProcessor impl16 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                KeyValueStore result17 = impl16.settingsStore;
                Checks.checkNotNull(result17);
                return result17;
            case 18:
                LocationProcessor impl15 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                CodeRepository result18 = impl15.getNotifier();
                Checks.checkNotNull(result18);
                return result18;
            case 19:
                LocationProcessor impl14 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                AbTestHolder result19 = (AbTestHolder) impl14.component.networkClient.get();
                Checks.checkNotNull(result19);
                return result19;
            case 20:
                // Reads handlers off a Session, so this index must be paired with a delegate that
                // yields a Session.
                Session impl13 = (Session) this.delegate.get();
                this.module.getClass();
                ServiceConfig result20 = impl13.handlers;
                Checks.checkNotNull(result20);
                return result20;
            case 21:
                LocationProcessor impl12 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                ClockOffset result21 = impl12.storage;
                Checks.checkNotNull(result21);
                return result21;
            case 22:
                LocationProcessor impl11 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                // Returns the same dispatcher object whose members branches 2 and 13 read.
                Session result22 = impl11.dispatcher;
                Checks.checkNotNull(result22);
                return result22;
            case 23:
                LocationProcessor impl10 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                AlertSounds result23 = (AlertSounds) impl10.component.preferencesStore.get();
                Checks.checkNotNull(result23);
                return result23;
            case 24:
                LocationProcessor impl9 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                // Branches 24 and 25 both call getLocationProvider. Branch 24 returns the result
                // after the check, while 25 wraps it in a new ConfigHolder without one.
                DeviceStateMonitor result24 = impl9.getLocationProvider();
                Checks.checkNotNull(result24);
                return result24;
            case 25:
                LocationProcessor impl8 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                return new ConfigHolder(impl8.getLocationProvider());
            case 26:
                LocationProcessor impl7 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                NotificationSettings result25 = impl7.getAuthStore();
                Checks.checkNotNull(result25);
                return result25;
            // Catches every index not listed above, so a factory built with index 27 or -1 returns
            // the eventBus TimeSyncer.
            default:
                LocationProcessor impl6 = (LocationProcessor) this.delegate.get();
                this.module.getClass();
                TimeSyncer result26 = impl6.eventBus;
                Checks.checkNotNull(result26);
                return result26;
        }
    }
}
