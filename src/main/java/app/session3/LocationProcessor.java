/*
 * Builds one session when constructed: it wires the session's chain of component graphs onto a
 * Session, creates the ConnectionSession and restores its saved ids from preferences, builds the
 * connectivity Dispatcher, sets up location capture when a tracker is available, and installs the
 * message schema table in SchemaRegistry. Location fixes go from LocationTrackerImpl into
 * onLocationUpdate, which may send a raw-location notification and then feeds the ValueHolder and
 * locationSubject. Vertex events from that ValueHolder set the session's user location. The
 * suspendReasons map decides whether capture tracks. After construction, start() runs the
 * registered callbacks, arms the device-state receiver and subscribes to the server registry, and
 * getController starts registered controllers on demand.
 */
package app.session3;

import android.os.Handler;
import android.os.Looper;

import tasks.TaskSource;
import tasks.TaskQueue;
import tasks.TaskExecutor;

import analytics.AnalyticsHolder;
import analytics.LifecycleCallbacks;

import app.util.Dispatcher;
import dispatch.StateListener;
import app.util.Labeled;

import app.media.FlagSupplier;
import app.media.ConfigurableAdapter;

import sync.SyncState;
import app.sync.ActionHolder;
import app.sync.Handler2;
import app.sync.OutboxManager;
import app.sync.ItemConfig;
import app.sync.PreferenceStore;

import app.support.EmptyHolder;
import app.support.PermissionRequester;
import app.support.AppContextHolder;

import app.location.ItemStreamBinder;
import app.location.MaybeLookupBinder;
import app.location.MaybeLookupBinder2;
import app.location.MapLookupBinder;
import app.location.CollectionBinder;
import app.location.ActionBinder;
import app.location.SourceBinder;
import app.location.FlaggedRequestService;
import app.location.LookupBinder;
import app.location.StreamBinder;

import com.google.android.gms.internal.measurement.R1_2;

import app.logging.Logger;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCache;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Objects;

import checks.Checks;
import app.rx.DisposableUtils;
import app.compat2.OptionalHolder;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.provider.ProviderHolder;
import provider.ThemeInfo;
import app.provider.NightModeState;
import app.provider.AnalyticsClient;
import app.provider.ServiceLocator;
import app.provider.NotificationSettings;
import app.provider.ReCaptchaV3Client;
import app.provider.LogManager;
import app.provider.CoreProviderFactory;
import app.media.SettingsStore;

import app.payment2.WidgetRegistry;

import app.payment3.LocationNotification;
import app.payment3.EntityId;
import app.payment3.Location2;

import app.injection.AppComponent;

import app.di2.DoubleCheckProvider;
import app.di2.InstanceProvider;

import app.core2.ComponentFactory;

import app.strings.LocalizedStrings;
import app.strings.LocalizedStrings2;
import app.strings.LocalizedStrings3;
import app.strings.FeatureComponent;

import app.injection.ProviderFactory;
import app.payment.methods.PaymentMethodSetProvider;
import settings.SettingsTransformV3;

import app.helper.AppServices;

import app.screen.bindings.SubscriptionBinder;
import app.screen.bindings.ScreenBinder;
import app.screen.bindings.SubscriptionHolder;
import bindings.ControllerBinder;

import connection.ConnectionState;

import adapters.SessionStateAdapter;

import hooks.LoaderCallback;

import holders.ClientHolder;

import app.ui4.EventBuilder;

import app.context.DeviceStateMonitor;

import app.time.TimeSyncer;

import location.LocationListener;
import location.tracking.LocationTrackerImpl;
import location.TrackerState;
import location.tracking.LocationTracker;

import util.handler.Clock;

import app.wrapper3.ValueHolder;

import app.dispatch6.EventDispatcher;

import app.route3.VertexTree;
import app.route3.TreeListener;

import app.messaging.queue.EnvelopeSendItem;
import app.messaging.queue.MessageSender;

import app.trips.Session;

import app.events.TagStore;

import app.marker.Marker;

import app.navigation2.ActivityNavigator;
import app.plugins.ConnectionCallbacks;
import db.AdRequestHolder;

import places.PlacesComponent;

import app.loading.ItemLoader;
import app.loading.FallbackLoader;
import app.loading.LazyFetcher;

import app.preferences.WrappedStore;

import app.fallback.FallbackProvider;

import storage.KeyValueStore;

import app.authentication.AuthStateAction;
import app.authentication.ConnectionSession;

import callbacks.SessionCallback;

import app.passenger.creditcard.PassengerAddCreditCardController;

import analytics2.Analytics;

import app.remoteconfig.AbTestHolder;

import app.navigation.ControllerRegistry;

import app.icons.IconResolver;

import app.checkout.Navigator;

import app.login.verification.ErrorConsumer;

import debugging.DebugErrorHandler;

import app.observers.SelectionListener;

import eventqueue.EventQueue;

import app.notify.ViewContext;

import app.di.bindings.SessionProvider;

import app.util4.KeyValueEntry;
import app.util4.CollectionUtils;
import app.util4.SoftLazy;
import app.util4.ClockOffset;

import schema.FieldSpec;
import schema.MessageSpec;

import registry.SchemaRegistry;
import registry.SchemaFilter;

import app.server.ServerRegistry;
import app.server.SdkConfig;

import app.phone.CodeRepository;

/**
 * Of the TreeListener callbacks, only onVertexAdded has a body, and of the LocationListener
 * callbacks only onLocationUpdate. The path and fork callbacks are deliberately empty.
 */
public final class LocationProcessor implements LocationListener, TreeListener {

    /**
     * Taken as-is from the TagStore and may be null. start() casts each element to
     * SelectionListener and calls onSelect(this) in list order.
     */
    public final ArrayList callbacks;
    public final ControllerRegistry registry;
    /**
     * Holds the state listeners and the started, connected and ready flags that addListener
     * replays. The same instance is also set as profileController.dispatcher.
     */
    public final Dispatcher sessionManager;
    /**
     * The ValueHolder wrapping the VertexTree, with this processor registered as its listener. It
     * is null when the service locator yields no LocationTracker.
     */
    public final ValueHolder locationHandler;
    /**
     * Builds the start sequence: the deferred ProfileSwitchSupplier source with selector 2, then
     * the lifecycle completable around two AuthStateAction actions (13 and 10) on the session.
     * requireNonNull fails fast if called before the constructor has set profileController.
     */
    public final Completable createStartCompletable() {
        ProfileSwitchSupplier supplier = new ProfileSwitchSupplier(this, 2);
        CompletableDefer defer = new CompletableDefer(supplier);
        ConnectionSession profile = this.profileController;
        Objects.requireNonNull(profile);
        // concatArray subscribes to the second source only after the deferred one completes. A
        // failure in the first skips the lifecycle actions.
        Completable completable = Completable.concatArray(defer, createLifecycleCompletable(new AuthStateAction(profile, 13), new AuthStateAction(profile, 10)));
        completable.getClass();
        // The cache makes the chain run at most once, on the first subscribe. Later subscribers
        // receive the stored completion or error instead of re-running it.
        return new CompletableCache(completable);
    }
    /**
     * Emits every location given to onLocationUpdate, after the raw send and the ValueHolder. As a
     * PublishSubject it does not replay, so late subscribers miss earlier fixes.
     */
    public final PublishSubject locationSubject;

    public final EventQueue queue;
    /**
     * Built on the log manager's EmptyHolder. Its currentState() seeds the session's
     * connectionState during construction, and it is also stored as the session's analyticsClient.
     */
    public final AnalyticsClient permissions;
    /**
     * One TimeSyncer shared by storage, the Session, the ConnectionSession and the location
     * capture, so all of them see the same instance.
     */
    public final TimeSyncer eventBus;
    public final IconResolver timeSource;
    /** timeSource under the name the navigators read it by. */
    public final IconResolver iconResolver;
    public final ConnectionSession profileController;
    public final Logger log;
    /**
     * Fetched once from phoneStateProvider at construction. getAnalyticsTracker() asks the
     * provider again on each call instead of returning this field.
     */
    public final Clock analyticsTracker;
    public final ServiceLocator serviceLocator;
    /** The service locator under the name the plugins and navigators read it by. */
    public final ServiceLocator component;
    public final LazyFetcher connectionMonitor;
    public final WrappedStore tripTracker;
    public final Marker platformHost;
    public final ViewContext appContext;
    public final ClockOffset storage;
    /**
     * The Session everything else hangs off. The constructor stores the component graphs, the
     * clock, the storage and the location dispatcher on its fields.
     */
    public final Session dispatcher;
    public final KeyValueStore prefs;
    /** prefs under the name the plugins and screens read it by. */
    public final KeyValueStore settingsStore;
    /**
     * Maps an integer id to a Navigator. getController looks ids up here, and its error log prints
     * the map in insertion order.
     */
    public final LinkedHashMap controllers = new LinkedHashMap();
    /**
     * Installed as the ActivityNavigator host's listener in the constructor.
     */
    public final ConnectivityListener stateObserver;
    /**
     * The server registry subscription from start(). It is disposed before each resubscribe, so
     * repeated start() calls keep only one live subscription.
     */
    public Disposable subscription;

    /**
     * Created and started lazily the first time getController(0) runs while it is still null.
     */
    public PassengerAddCreditCardController sessionController;
    /** The id the next registered controller takes (Navigator.getOrRegisterId); 0 is the session controller's. */
    public int nextId = 1;

    public final PublishSubject stateSubject;
    /**
     * Maps each caller-supplied reason key to whether that reason wants tracking. Only
     * setSuspendReason and clearSuspendReason change it, and they drive locationCapture from it.
     */
    public final HashMap suspendReasons;
    public final HashSet listeners;
    public int runState;
    /**
     * Null when the service locator yields no LocationTracker. Both suspend methods skip the
     * capture calls in that case.
     */
    public final LocationTrackerImpl locationCapture;
    /**
     * Created in the constructor and never reassigned. start() installs it as the device monitor's
     * callback.
     */
    public final OptionalHolder pendingTask;
    /**
     * Assembled at the end of location setup from five sources of the binding graph.
     */
    public final PlacesComponent dependencies;

    @Override
    public final void onLocationUpdate(Location2 location) {
        TrackerState tracker = this.dispatcher.timeTracker;
        if (tracker.rawLocationDeadline != 0L && location != null && location.time <= tracker.rawLocationDeadline) {
            // The sent fix is remembered on the tracker state before it is queued.
            tracker.lastRawLocation = location;
            ((Logger) tracker.logger).info("Send raw location");
            LocationNotification notification = new LocationNotification(location);
            MessageSender sender = (Session) tracker.sender;
            // getClass() only forces a NullPointerException if the sender is missing, before
            // anything is enqueued.
            sender.getClass();
            EnvelopeSendItem item = new EnvelopeSendItem(notification, null, null);
            sender.enqueue(item);
        }
        // Every fix reaches the ValueHolder and then locationSubject, whether or not it was sent,
        // including null.
        this.locationHandler.addLocation(location);
        this.locationSubject.onNext(location);
    }

    @Override
    public final void onPathUpdated(AbstractList abstractList) {
    }

    /**
     * Construction order matters. The Session must exist before the graphs are stored on it, and
     * pushReporter must be set before it is read back. profileController must exist before
     * sessionManager is built from it, and sessionManager must exist before addListener reads it.
     * The schema table is installed last.
     */
    public LocationProcessor(ViewContext context, TagStore tags) {
        this.log = Logger.getLogger(LocationProcessor.class);
        this.locationSubject = PublishSubject.create();
        this.stateSubject = PublishSubject.create();
        this.suspendReasons = new HashMap();
        this.listeners = new HashSet();
        this.pendingTask = new OptionalHolder(this, 17);
        // runState starts at 1.
        this.runState = 1;
        SdkConfig sdkConfig = SdkConfig.instance;
        this.log.debug("Processor({}) {} initialization.", this, (String) sdkConfig.name);
        // Replaces RxJava's process-wide error handler. Whichever processor is constructed last
        // decides it, choosing DebugErrorHandler when the SDK config is enabled and ErrorConsumer
        // otherwise.
        RxJavaPlugins.setErrorHandler(sdkConfig.enabled ? new DebugErrorHandler() : new ErrorConsumer());
        this.appContext = context;
        this.platformHost = (Marker) tags.platformHost;
        this.registry = new ControllerRegistry(this.platformHost);
        // component and serviceLocator are one object under two names.
        this.component = this.serviceLocator = (ServiceLocator) tags.serviceLocator;
        this.analyticsTracker = (Clock) this.serviceLocator.phoneStateProvider.get();
        this.iconResolver = this.timeSource = (IconResolver) tags.iconResolver;
        EmptyHolder emptyHolder = (EmptyHolder) this.serviceLocator.logManager.get();
        this.permissions = new AnalyticsClient(emptyHolder);
        this.eventBus = new TimeSyncer();
        // The clock offset shares the processor's TimeSyncer and uses the locator's app context.
        this.storage = new ClockOffset(this.eventBus, this.serviceLocator.appContext);
        Scheduler scheduler = (Scheduler) this.serviceLocator.callPhoneProvider.get();
        // The Session runs on the scheduler from callPhoneProvider. The ConnectionSession later
        // asks the same provider again for its own scheduler.
        this.dispatcher = new Session(scheduler);

        // Wire the dependency graph of the session
        LocalizedStrings3 localizedStrings3 = new LocalizedStrings3(10);
        // The first graph level: a ComponentFactory whose instance source, processor source and
        // two payment-method sets all use one LocalizedStrings3(10).
        ComponentFactory componentFactory = new ComponentFactory();
        componentFactory.strings = localizedStrings3;
        Checks.checkNotNull(this, "instance cannot be null");
        // The provider of this processor is shared by the instance source and processorSource, so
        // both see this same object.
        InstanceProvider instanceProvider = new InstanceProvider(this);
        componentFactory.instanceSource = DoubleCheckProvider.wrap(new ProviderFactory(localizedStrings3, instanceProvider, 5));
        componentFactory.processorSource = instanceProvider;
        componentFactory.primaryValue = DoubleCheckProvider.wrap(new PaymentMethodSetProvider(localizedStrings3, 1));
        componentFactory.secondaryValue = DoubleCheckProvider.wrap(new PaymentMethodSetProvider(localizedStrings3, 0));
        // The same two sets under the names the strings graph reads them by (FeatureComponent.buildSettings).
        componentFactory.buttons = componentFactory.primaryValue; componentFactory.dismissing = componentFactory.secondaryValue;
        // Stored on the Session and read back below as androidComponentFactory for the strings
        // graph and as the binding graph's last parent.
        this.dispatcher.configStore = componentFactory;
        AppComponent appComponent = new AppComponent(new ConfigurableAdapter(17), new FlagSupplier(17), this);
        // One AppComponent serves as the push reporter, the error reporter and the app component,
        // so a later read of any of the three returns the same graph.
        this.dispatcher.pushReporter = this.dispatcher.errorReporter = this.dispatcher.appComponent = appComponent;
        ActionHolder actionHolder = (ActionHolder) appComponent.actionHolderProvider.get();
        OutboxManager outboxManager = (OutboxManager) appComponent.outboxSource.get();
        ItemConfig itemConfig = (ItemConfig) appComponent.configSource.get();
        SyncState syncState = (SyncState) appComponent.stateSource.get();
        Handler2 feedbackSync = (Handler2) appComponent.sharedPrefs.get(); // the app feedback config (message 1210) the server sends after login
        AppComponent pushReporter = this.dispatcher.pushReporter;
        // These getClass() calls only fail fast with a NullPointerException if a field set just
        // above is null.
        pushReporter.getClass();
        this.dispatcher.configStore.getClass();
        SettingsTransformV3 settingsTransform = new SettingsTransformV3(2);
        // The event scheduler combines SettingsTransformV3(2) with the push reporter and becomes a
        // parent of both later graphs.
        this.dispatcher.eventScheduler = new AppServices(settingsTransform, pushReporter);
        AppComponent stringsReporter = this.dispatcher.pushReporter;
        stringsReporter.getClass();
        AppServices fieldInjectionScheduler = this.dispatcher.eventScheduler;
        fieldInjectionScheduler.getClass();
        ComponentFactory androidComponentFactory = this.dispatcher.configStore;
        androidComponentFactory.getClass();
        LocalizedStrings strings = new LocalizedStrings(0);
        LocalizedStrings2 strings2 = new LocalizedStrings2(0);
        LocalizedStrings3 strings3 = new LocalizedStrings3(0);
        // The strings graph is built from the three graphs already stored on the Session, so it
        // has to follow them. It is stored under two Session fields at once.
        FeatureComponent stringsComponent = new FeatureComponent(strings, strings2, strings3, stringsReporter, fieldInjectionScheduler, androidComponentFactory);
        this.dispatcher.sessionState = stringsComponent;
        this.dispatcher.savedCards = stringsComponent;
        // Each binder is pulled from its provider here, in this order, during construction.
        LookupBinder lookupBinder = (LookupBinder) stringsComponent.lookupBinderProvider.get();
        ItemStreamBinder itemStreamBinder = (ItemStreamBinder) stringsComponent.itemStreamBinderProvider.get();
        StreamBinder streamBinder = (StreamBinder) stringsComponent.streamBinderProvider.get();
        MaybeLookupBinder maybeLookupBinder = (MaybeLookupBinder) stringsComponent.maybeLookupBinderProvider.get();
        MaybeLookupBinder2 maybeLookupBinder2 = (MaybeLookupBinder2) stringsComponent.maybeLookupBinder2Provider.get();
        FlaggedRequestService flaggedRequestService = (FlaggedRequestService) stringsComponent.flaggedRequestServiceProvider.get();
        SourceBinder sourceBinder = (SourceBinder) stringsComponent.sourceBinderProvider.get();
        MapLookupBinder mapLookupBinder = (MapLookupBinder) stringsComponent.mapLookupBinderProvider.get();
        CollectionBinder collectionBinder = (CollectionBinder) stringsComponent.collectionBinderProvider.get();
        ActionBinder actionBinder = (ActionBinder) stringsComponent.actionBinderProvider.get();
        AppComponent bindingReporter = this.dispatcher.pushReporter;
        bindingReporter.getClass();
        AppServices bindingScheduler = this.dispatcher.eventScheduler;
        bindingScheduler.getClass();
        FeatureComponent sessionState = (FeatureComponent) this.dispatcher.sessionState;
        sessionState.getClass();
        SettingsTransformV3 bindingTransform = new SettingsTransformV3(10);
        LocalizedStrings2 bindingStrings2 = new LocalizedStrings2(10);
        LocalizedStrings bindingStrings = new LocalizedStrings(10);
        // The binding graph sits on top of the session-state strings graph and the first
        // ComponentFactory, with its own level-10 strings and transform.
        AppComponent bindingComponent = new AppComponent(bindingTransform, bindingStrings2, bindingStrings, bindingReporter, bindingScheduler, sessionState, componentFactory);
        this.dispatcher.bindingComponent = bindingComponent;
        // The screens' graph (their bindComponent/inject read its parent, the session graph).
        this.dispatcher.component = bindingComponent;
        SubscriptionBinder subscriptionBinder = (SubscriptionBinder) bindingComponent.subscriptionBinderProvider.get();
        ScreenBinder screenBinder = (ScreenBinder) bindingComponent.screenBinderProvider.get();
        SubscriptionHolder subscriptionHolder = (SubscriptionHolder) bindingComponent.subscriptionHolderProvider.get();
        ControllerBinder controllerBinder = (ControllerBinder) bindingComponent.controllerBinderProvider.get();
        // Shared processor objects are copied onto the Session before the session state adapter is
        // built from it.
        this.dispatcher.eventBus = this.eventBus;
        this.dispatcher.storage = this.storage;
        this.dispatcher.clock = this.analyticsTracker;
        this.dispatcher.pendingState.getClass();
        this.dispatcher.analyticsClient = this.permissions;
        // Connection state is seeded from the analytics client, then overwritten with the device
        // monitor's network type, and its network info is reset to null.
        this.dispatcher.connectionState.update(this.permissions.currentState());
        int networkType = getLocationProvider().getNetworkType();
        ConnectionState connectionState = this.dispatcher.connectionState;
        connectionState.networkType = networkType;
        connectionState.networkInfo = null;
        this.dispatcher.stateAdapter = new SessionStateAdapter(this.dispatcher);
        SoftLazy softLoader = this.serviceLocator.softLoader;
        LoaderCallback loaderCallback = new LoaderCallback(this, 7);
        // A lazy fetcher over the locator's soft loader with LoaderCallback variant 7.
        this.connectionMonitor = new LazyFetcher(softLoader, loaderCallback);
        ProcessorListener firstListener = new ProcessorListener(this, 0);
        // Two ProcessorListener variants are added to the Session's listeners, 0 first and 1
        // second, with tripTracker built in between.
        this.dispatcher.listeners.add(firstListener);
        ItemLoader itemLoader = (ItemLoader) this.serviceLocator.itemLoaderProvider.get();
        FallbackProvider fallbackProvider = new FallbackProvider(this.dispatcher);
        FallbackLoader fallbackLoader = new FallbackLoader(itemLoader, fallbackProvider);
        // tripTracker reads through a FallbackLoader that pairs the locator's ItemLoader with a
        // FallbackProvider on the Session.
        this.tripTracker = new WrappedStore(fallbackLoader);
        ProcessorListener secondListener = new ProcessorListener(this, 1);
        this.dispatcher.listeners.add(secondListener);
        // prefs and settingsStore are the same KeyValueStore from callLogProvider.
        this.settingsStore = this.prefs = (KeyValueStore) this.serviceLocator.callLogProvider.get();

        // Set up the connection session
        Object sharedSession = ConnectionSession.SHARED;
        Scheduler sessionScheduler = (Scheduler) this.serviceLocator.callPhoneProvider.get();
        String deviceId = (String) this.serviceLocator.deviceIdProvider.get();
        // The sign-in session is built from its own scheduler, the Session and the device id. The
        // graph-provided objects below are then attached to it field by field.
        this.profileController = new ConnectionSession(sessionScheduler, this.dispatcher, deviceId);
        AppComponent sessionComponent = this.dispatcher.pushReporter;
        SettingsStore settingsStore = (SettingsStore) sessionComponent.settingsStoreProvider.get();
        ConnectionSession providedSession = (ConnectionSession) sessionComponent.sessionProvider.get();
        ClientHolder clientHolder = new ClientHolder(providedSession, 2);
        PreferenceStore preferenceStore = (PreferenceStore) sessionComponent.preferenceStoreProvider.get();
        AnalyticsHolder analyticsHolder = new AnalyticsHolder(preferenceStore, 0);
        R1_2 clientBinding = new R1_2(7, clientHolder, analyticsHolder);
        ProviderHolder navigationRouter = (ProviderHolder) sessionComponent.navigationRouterProvider.get();
        // The installation-id provider combines the settings store, a binding of the provided
        // session and the preference store, and the navigation router.
        this.profileController.installationIdProvider = new EventBuilder(settingsStore, clientBinding, navigationRouter);
        this.profileController.configProvider = (DeviceStateMonitor) sessionComponent.monitorSource.get();
        this.profileController.abTestHolder = (AbTestHolder) sessionComponent.abTestProvider.get();
        // Set before the three id lookups that follow, which read from it.
        this.profileController.registryHolder = (PreferenceStore) sessionComponent.preferenceStoreProvider.get();
        this.profileController.notificationSettings = (NotificationSettings) sessionComponent.notificationSettingsProvider.get();
        this.profileController.analyticsClient = (AnalyticsClient) sessionComponent.analyticsClientProvider.get();
        this.profileController.reCaptchaClient = (ReCaptchaV3Client) sessionComponent.reCaptchaProvider.get();
        // The three ids are restored from the keys authPermitId, profileId and sessionId, each
        // read with null as the default. Note that sessionToken is read from the profileId key.
        this.profileController.authPermitId = EntityId.parse(this.profileController.registryHolder.getString("authPermitId", null));
        this.profileController.sessionToken = EntityId.parse(this.profileController.registryHolder.getString("profileId", null));
        this.profileController.sessionId = EntityId.parse(this.profileController.registryHolder.getString("sessionId", null));
        // Without a DeviceStateMonitor no callback is registered, and the session is marked
        // initialized, so its version check may start.
        DeviceStateMonitor deviceMonitor = this.profileController.configProvider;
        if (deviceMonitor != null) {
            deviceMonitor.addCallback(new SessionCallback(this.profileController, 3));
        } else {
            this.profileController.initialized = true;
        }
        // The session shares the TimeSyncer and becomes the Session's text listener. The Session's
        // local storage is the same store as prefs.
        this.profileController.eventBus = this.eventBus;
        this.dispatcher.textListener = this.profileController;
        this.dispatcher.localStorage = this.prefs;
        // Sets a static on Analytics, so the last constructed processor's event sink is the one
        // used by every Analytics call.
        Analytics.trackerSupplier = this.serviceLocator.eventSink;

        // Report the theme the app starts with when it follows the device setting
        NotificationSettings themeSettings = getAuthStore();
        ThemeInfo themeInfo = themeSettings.themeInfo;
        if (themeInfo.isFollowingSystem()) {
            NightModeState currentMode = themeSettings.currentMode();
            // The current mode is applied before either event is tracked.
            themeSettings.applyMode(currentMode);
            NightModeState darkMode = NightModeState.ON;
            // For example, with the current mode ON the first event is Appearance_StartDarkMode,
            // and with the device's system mode ON the second is
            // Appearance_StartDefaultDeviceMode_Dark. Any other mode gives the Light variants.
            int isDark = currentMode == darkMode ? 1 : 0;
            Logger analyticsLog = Analytics.log;
            Analytics.trackBare(isDark != 0 ? "Appearance_StartDarkMode" : "Appearance_StartLightMode");
            Analytics.trackBare(themeInfo.systemMode() == darkMode ? "Appearance_StartDefaultDeviceMode_Dark"
                    : "Appearance_StartDefaultDeviceMode_Light");
        }
        Labeled labeled = (Labeled) this.serviceLocator.labeledProvider.get();
        WidgetRegistry widgetRegistry = new WidgetRegistry();
        // The connectivity dispatcher is built from prefs, the clock, the labeled provider, a
        // fresh WidgetRegistry and the session. The session gets a back-reference to it right
        // after.
        this.sessionManager = new Dispatcher(this.prefs, this.analyticsTracker, labeled, widgetRegistry, this.profileController);
        this.profileController.dispatcher = this.sessionManager;
        this.stateObserver = new ConnectivityListener(this, this.dispatcher, this.sessionManager, this.analyticsTracker);
        ActivityNavigator hostMarker = (ActivityNavigator) this.platformHost;
        // The listener is installed on the host before updateStackState runs.
        hostMarker.listener = this.stateObserver;
        hostMarker.updateStackState();
        // The no-internet bar: paused while connected, shown on the resumed screen 5 s after the
        // connection drops.
        addListener(new ConnectionCallbacks(new AdRequestHolder(this.dispatcher.messageFilter, hostMarker, new Handler(Looper.getMainLooper()), null, null), 2));
        this.queue = new EventQueue();
        this.callbacks = (ArrayList) tags.callbacks;
        // Location setup happens only when the locator yields a tracker. Otherwise both capture
        // fields stay null.
        LocationTracker locationSource = (LocationTracker) this.serviceLocator.locationSourceProvider.get();
        if (locationSource != null) {
            CoreProviderFactory captureProviders = this.serviceLocator.appContext;
            LocationTrackerImpl capture = this.locationCapture = new LocationTrackerImpl(locationSource, this.eventBus, captureProviders);
            VertexTree vertexTree = new VertexTree(this.analyticsTracker);
            ValueHolder handler = new ValueHolder(vertexTree, 12);
            this.locationHandler = handler;
            // This processor receives the ValueHolder's tree callbacks, and each capture fix
            // enters through onLocationUpdate.
            handler.addListener(this);
            capture.setConsumer(this::onLocationUpdate);
            // If the Session already had a location handler, the Session is first removed from the
            // old event dispatcher's listeners, so it is not registered on two dispatchers.
            if (this.dispatcher.locationHandler != null) {
                this.dispatcher.eventDispatcher.removeListener(this.dispatcher);
            }
            this.dispatcher.locationHandler = handler;
            Clock dispatcherClock = this.dispatcher.clock;
            // A new EventDispatcher over the new ValueHolder and the Session's clock replaces the
            // old one, and the Session listens to it.
            EventDispatcher eventDispatcher = new EventDispatcher(handler, dispatcherClock);
            this.dispatcher.eventDispatcher = eventDispatcher;
            eventDispatcher.addListener(this.dispatcher);
            String captureDeviceId = (String) this.serviceLocator.deviceIdProvider.get();
        } else {
            this.locationCapture = null;
            this.locationHandler = null;
        }
        AppComponent placesBindings = this.dispatcher.bindingComponent;
        PlacesComponent placesComponent = new PlacesComponent();
        // The places component takes five sources of the binding graph, cast to the places types.
        placesComponent.sessionProvider = (SessionProvider) placesBindings.stateSource;
        placesComponent.primarySource = (TaskSource) placesBindings.outboxSource;
        placesComponent.taskQueue = (TaskQueue) placesBindings.configSource;
        placesComponent.taskExecutor = (TaskExecutor) placesBindings.executorSource;
        placesComponent.secondarySource = (TaskSource) placesBindings.monitorSource;
        this.dependencies = placesComponent;

        // Register the message schemas by message id
        KeyValueEntry authSucceededResponse = new KeyValueEntry(131, new MessageSpec(131, "AuthSucceededResponse", false, new KeyValueEntry[]{
                new KeyValueEntry(6, new FieldSpec("extra", false, false, new KeyValueEntry[]{
                        new KeyValueEntry(405, new MessageSpec(405, "DriverProfileExtra", false, new KeyValueEntry[]{
                                new KeyValueEntry(25, new FieldSpec("companyDocuments", false, true, new KeyValueEntry[0]))}))}))}));
        // Each KeyValueEntry keys a MessageSpec or FieldSpec by message or field id. A field's
        // nested entries are keyed by the id of the message it holds, so sub-specs are found by
        // that id.
        KeyValueEntry heatmapResponse = new KeyValueEntry(904, new MessageSpec(904, "HeatmapResponse", true, new KeyValueEntry[]{
                new KeyValueEntry(3, new FieldSpec("beginTime", false, false, new KeyValueEntry[0])),
                new KeyValueEntry(4, new FieldSpec("expireTime", false, false, new KeyValueEntry[0]))}));
        KeyValueEntry updateProfileRequest = new KeyValueEntry(138, new MessageSpec(138, "UpdateProfileRequest", false, new KeyValueEntry[]{
                new KeyValueEntry(3, new FieldSpec("user", false, false, new KeyValueEntry[]{
                        new KeyValueEntry(232, new MessageSpec(232, "Passenger", false, new KeyValueEntry[]{
                                new KeyValueEntry(21, new FieldSpec("imageUrl", false, true, new KeyValueEntry[0]))}))}))}));
        KeyValueEntry initializeRequest = new KeyValueEntry(10, new MessageSpec(10, "InitializeRequest", false, new KeyValueEntry[]{
                new KeyValueEntry(6, new FieldSpec("deviceInfo", false, true, new KeyValueEntry[0]))}));
        KeyValueEntry initializeResponse = new KeyValueEntry(11, new MessageSpec(11, "InitializeResponse", false, new KeyValueEntry[]{
                new KeyValueEntry(5, new FieldSpec("brandContact", false, true, new KeyValueEntry[0]))}));
        KeyValueEntry createOrderPassengerRequest = new KeyValueEntry(302, new MessageSpec(302, "CreateOrderPassengerRequest", false, new KeyValueEntry[]{
                new KeyValueEntry(4, new FieldSpec("drivers", false, true, new KeyValueEntry[0]))}));

        // Nested specs are built per parent. Geo.Location (24), OrderDetails (221), Order (222),
        // Driver (235) and DriverSession (236) each appear with different field sets depending on
        // which top-level message contains them.
        MessageSpec waypointAddress = new MessageSpec(25, "Geo.Address", false, new KeyValueEntry[]{
                new KeyValueEntry(16, new FieldSpec("viewPort", false, true, new KeyValueEntry[0])),
                new KeyValueEntry(13, new FieldSpec("referenceId", false, true, new KeyValueEntry[0])),
                new KeyValueEntry(15, new FieldSpec("bounds", false, true, new KeyValueEntry[0]))});
        MessageSpec waypointLocation = new MessageSpec(24, "Geo.Location", false, new KeyValueEntry[]{
                new KeyValueEntry(6, new FieldSpec("provider", true, false, new KeyValueEntry[0])),
                new KeyValueEntry(7, new FieldSpec("bearing", true, false, new KeyValueEntry[0])),
                new KeyValueEntry(8, new FieldSpec("speed", true, false, new KeyValueEntry[0])),
                new KeyValueEntry(10, new FieldSpec("fake", true, false, new KeyValueEntry[0])),
                new KeyValueEntry(11, new FieldSpec("elapsedRealtime", true, false, new KeyValueEntry[0]))});
        MessageSpec waypoint = new MessageSpec(26, "Geo.Waypoint", false, new KeyValueEntry[]{
                new KeyValueEntry(3, new FieldSpec("address", false, false, new KeyValueEntry[]{new KeyValueEntry(25, waypointAddress)})),
                new KeyValueEntry(5, new FieldSpec("location", false, false, new KeyValueEntry[]{new KeyValueEntry(24, waypointLocation)}))});
        MessageSpec orderDetails = new MessageSpec(221, "OrderDetails", false, new KeyValueEntry[]{
                new KeyValueEntry(17, new FieldSpec("obsoleteTripEstimation", false, true, new KeyValueEntry[0])),
                new KeyValueEntry(2, new FieldSpec("waypoints", false, false, new KeyValueEntry[]{new KeyValueEntry(26, waypoint)})),
                new KeyValueEntry(25, new FieldSpec("obsoleteTripRoute", false, true, new KeyValueEntry[0]))});
        MessageSpec tariff = new MessageSpec(255, "Tariff", false, new KeyValueEntry[]{
                new KeyValueEntry(27, new FieldSpec("name", false, true, new KeyValueEntry[0])),
                new KeyValueEntry(43, new FieldSpec("iconColor", false, true, new KeyValueEntry[0]))});
        MessageSpec order = new MessageSpec(222, "Order", false, new KeyValueEntry[]{
                new KeyValueEntry(3, new FieldSpec("orderDetails", false, false, new KeyValueEntry[]{new KeyValueEntry(221, orderDetails)})),
                new KeyValueEntry(6, new FieldSpec("orderLog", false, true, new KeyValueEntry[0])),
                new KeyValueEntry(14, new FieldSpec("tariff", false, false, new KeyValueEntry[]{new KeyValueEntry(255, tariff)}))});
        MessageSpec company = new MessageSpec(214, "Company", false, new KeyValueEntry[]{
                new KeyValueEntry(5, new FieldSpec("license", false, true, new KeyValueEntry[0])),
                new KeyValueEntry(6, new FieldSpec("logo", false, true, new KeyValueEntry[0])),
                new KeyValueEntry(8, new FieldSpec("about", false, true, new KeyValueEntry[0]))});
        MessageSpec car = new MessageSpec(210, "Car", false, new KeyValueEntry[]{
                new KeyValueEntry(10, new FieldSpec("imageUrl", false, true, new KeyValueEntry[0]))});
        MessageSpec driver = new MessageSpec(235, "Driver", false, new KeyValueEntry[]{
                new KeyValueEntry(4, new FieldSpec("car", false, false, new KeyValueEntry[]{new KeyValueEntry(210, car)})),
                new KeyValueEntry(21, new FieldSpec("imageUrl", false, true, new KeyValueEntry[0]))});
        MessageSpec driverSession = new MessageSpec(236, "DriverSession", false, new KeyValueEntry[]{
                new KeyValueEntry(3, new FieldSpec("driver", false, false, new KeyValueEntry[]{new KeyValueEntry(235, driver)}))});
        KeyValueEntry updateOrderPassengerMessage = new KeyValueEntry(304, new MessageSpec(304, "UpdateOrderPassengerMessage", false, new KeyValueEntry[]{
                new KeyValueEntry(2, new FieldSpec("order", false, false, new KeyValueEntry[]{new KeyValueEntry(222, order)})),
                new KeyValueEntry(3, new FieldSpec("company", false, false, new KeyValueEntry[]{new KeyValueEntry(214, company)})),
                new KeyValueEntry(4, new FieldSpec("driverSession", false, false, new KeyValueEntry[]{new KeyValueEntry(236, driverSession)}))}));

        // This Geo.Location under LoginRequest lists accuracy but not fake, unlike the waypoint
        // version above.
        MessageSpec userLocation = new MessageSpec(24, "Geo.Location", false, new KeyValueEntry[]{
                new KeyValueEntry(4, new FieldSpec("accuracy", true, false, new KeyValueEntry[0])),
                new KeyValueEntry(6, new FieldSpec("provider", true, false, new KeyValueEntry[0])),
                new KeyValueEntry(7, new FieldSpec("bearing", true, false, new KeyValueEntry[0])),
                new KeyValueEntry(8, new FieldSpec("speed", true, false, new KeyValueEntry[0])),
                new KeyValueEntry(11, new FieldSpec("elapsedRealtime", true, false, new KeyValueEntry[0]))});
        KeyValueEntry loginRequest = new KeyValueEntry(146, new MessageSpec(146, "LoginRequest", false, new KeyValueEntry[]{
                new KeyValueEntry(20, new FieldSpec("userLocation", false, false, new KeyValueEntry[]{new KeyValueEntry(24, userLocation)}))}));

        MessageSpec searchOrderDetails = new MessageSpec(221, "OrderDetails", false, new KeyValueEntry[]{
                new KeyValueEntry(25, new FieldSpec("obsoleteTripRoute", false, true, new KeyValueEntry[0]))});
        KeyValueEntry searchDriversRequest = new KeyValueEntry(630, new MessageSpec(630, "SearchDriversRequest", false, new KeyValueEntry[]{
                new KeyValueEntry(2, new FieldSpec("orderDetails", false, false, new KeyValueEntry[]{new KeyValueEntry(221, searchOrderDetails)}))}));

        MessageSpec foundDriver = new MessageSpec(235, "Driver", true, new KeyValueEntry[]{
                new KeyValueEntry(2, new FieldSpec("driverId", false, false, new KeyValueEntry[0]))});
        MessageSpec foundDriverSession = new MessageSpec(236, "DriverSession", true, new KeyValueEntry[]{
                new KeyValueEntry(3, new FieldSpec("driver", false, false, new KeyValueEntry[]{new KeyValueEntry(235, foundDriver)}))});
        MessageSpec foundDriverEntry = new MessageSpec(238, "FoundDriver", true, new KeyValueEntry[]{
                new KeyValueEntry(2, new FieldSpec("driverSession", false, false, new KeyValueEntry[]{new KeyValueEntry(236, foundDriverSession)}))});
        KeyValueEntry foundDriversMessage = new KeyValueEntry(632, new MessageSpec(632, "FoundDriversMessage", true, new KeyValueEntry[]{
                new KeyValueEntry(2, new FieldSpec("searchId", false, false, new KeyValueEntry[0])),
                new KeyValueEntry(3, new FieldSpec("foundDrivers", false, false, new KeyValueEntry[]{new KeyValueEntry(238, foundDriverEntry)}))}));

        KeyValueEntry updateOrderStatusMessage = new KeyValueEntry(602, new MessageSpec(602, "UpdateOrderStatusMessage", false, new KeyValueEntry[]{
                new KeyValueEntry(6, new FieldSpec("event", false, true, new KeyValueEntry[0]))}));

        MessageSpec recentOrder = new MessageSpec(222, "Order", true, new KeyValueEntry[]{
                new KeyValueEntry(2, new FieldSpec("orderId", false, false, new KeyValueEntry[0]))});
        MessageSpec recentOrderMessage = new MessageSpec(304, "UpdateOrderPassengerMessage", true, new KeyValueEntry[]{
                new KeyValueEntry(2, new FieldSpec("order", false, false, new KeyValueEntry[]{new KeyValueEntry(222, recentOrder)})),
                new KeyValueEntry(11, new FieldSpec("generation", false, false, new KeyValueEntry[0]))});
        KeyValueEntry passengerRecentOrdersResponse = new KeyValueEntry(283, new MessageSpec(283, "PassengerRecentOrdersResponse", true, new KeyValueEntry[]{
                new KeyValueEntry(2, new FieldSpec("orders", false, false, new KeyValueEntry[]{new KeyValueEntry(304, recentOrderMessage)}))}));

        KeyValueEntry sendOrderChatMessageRequest = new KeyValueEntry(798, new MessageSpec(798, "SendOrderChatMessageRequest", false, new KeyValueEntry[]{
                new KeyValueEntry(4, new FieldSpec("text", false, true, new KeyValueEntry[0]))}));
        MessageSpec orderChatMessage = new MessageSpec(799, "OrderChatMessage", false, new KeyValueEntry[]{
                new KeyValueEntry(5, new FieldSpec("text", false, true, new KeyValueEntry[0]))});

        // Fourteen top-level entries with distinct ids. 304 is both a top-level message and, with
        // a different field set, nested inside 283.
        HashMap map = CollectionUtils.mapOf(authSucceededResponse, heatmapResponse, updateProfileRequest, initializeRequest,
                initializeResponse, createOrderPassengerRequest, updateOrderPassengerMessage, loginRequest, searchDriversRequest,
                foundDriversMessage, updateOrderStatusMessage, passengerRecentOrdersResponse, sendOrderChatMessageRequest,
                new KeyValueEntry(799, orderChatMessage));
        // Both are static, so each constructed processor replaces the global filter and schema
        // table, with the filter set first.
        SchemaRegistry.filter = SchemaFilter.DEFAULT;
        SchemaRegistry.schemas = map;
    }

    @Override
    public final void onForkChanged(boolean z, AbstractList abstractList) {
    }

    public final void addListener(StateListener stateListener) {
        // State is replayed only when the add reports a change, so a listener already present gets
        // no second replay.
        Dispatcher sessionManager = this.sessionManager;
        if (sessionManager.listeners.add(stateListener)) {
            // The replay follows the flags in order: onStart and onResume when started,
            // onConnected when connected, then onReady and onStateChanged with the last state when
            // ready. For example, started and ready but not connected gives onStart, onResume,
            // onReady and onStateChanged.
            if (sessionManager.started) {
                stateListener.onStart();
            }
            if (sessionManager.started) {
                stateListener.onResume();
            }
            if (sessionManager.connected) {
                stateListener.onConnected();
            }
            if (sessionManager.ready) {
                stateListener.onReady();
                stateListener.onStateChanged(sessionManager.lastState);
            }
        }
    }

    /**
     * Returns the registered controller for the id, starting it first if it is not playing. It
     * returns null when the id is not in controllers or when starting finishes the controller.
     */
    public final Navigator getController(int i) {
        // Id 0 also creates and starts the session controller the first time it is requested.
        if (i == 0 && this.sessionController == null) {
            this.queue.getClass();
            PassengerAddCreditCardController controller = new PassengerAddCreditCardController(this.appContext);
            this.sessionController = controller;
            controller.start();
        }
        LinkedHashMap linkedHashMap = this.controllers;
        // The int is boxed to an Integer key for the lookup.
        Navigator navigator = (Navigator) linkedHashMap.get(i);
        if (navigator == null) {
            // An unknown id is logged as an error with the full registry contents, and null is
            // returned.
            this.log.error(new UnknownError("Unable to create a controller with id=" + i + "\n registeredControllers=" + linkedHashMap));
        } else {
            this.log.info("Controller with id=" + i + " is retrieved. Controller instance=" + navigator);
            // A controller is started at most once. A controller already started is returned
            // without another subscribeEvents call.
            if (!navigator.playing) {
                if (!navigator.playing) {
                    navigator.playing = true;
                    navigator.model.viewHolder.active = true;
                    navigator.subscribeEvents();
                }
                // subscribeEvents may finish the controller and clear playing. That case is logged and
                // falls through to return null.
                if (!navigator.playing) {
                    this.log.warn("Controller with id={} has been finished during start. Controller instance={}", new Object[]{Integer.valueOf(i), navigator});
                }
            }
            if (navigator.playing) {
                return navigator;
            }
        }
        return null;
    }

    public final AppContextHolder getPreferences() {
        // Each getter below asks the service locator's provider at call time. This class caches
        // none of their results.
        return (AppContextHolder) this.serviceLocator.logFormatter.get();
    }

    public final Clock getAnalyticsTracker() {
        return (Clock) this.serviceLocator.phoneStateProvider.get();
    }

    public final LogManager getNetworkState() {
        return (LogManager) this.serviceLocator.userRepository.get();
    }

    public final PermissionRequester getApiClient() {
        return (PermissionRequester) this.serviceLocator.permissionsHelper.get();
    }

    public final CodeRepository getNotifier() {
        return (CodeRepository) this.serviceLocator.retryPolicy.get();
    }

    public final ReCaptchaV3Client getFeatureFlags() {
        return (ReCaptchaV3Client) this.serviceLocator.pushClient.get();
    }

    public final DeviceStateMonitor getLocationProvider() {
        // Used in the constructor for the network type and in start(), which allows for a null
        // result.
        return (DeviceStateMonitor) this.serviceLocator.notificationHelper.get();
    }

    public final NotificationSettings getAuthStore() {
        // Supplies the theme settings the constructor reports at startup.
        return (NotificationSettings) this.serviceLocator.trackingProvider.get();
    }

    /**
     * Builds a completable that does nothing until subscribed. It then runs the deferred
     * ProfileSwitchSupplier source with selector 0, and only after that completes runs
     * LifecycleCallbacks with the two given actions.
     */
    public final Completable createLifecycleCompletable(Action action, Action action2) {
        ProfileSwitchSupplier supplier = new ProfileSwitchSupplier(this, 0);
        CompletableDefer supplier1 = new CompletableDefer(supplier);
        LifecycleCallbacks callbacks = new LifecycleCallbacks(this, action, action2, 7);
        CompletableFromAction callbacks2 = new CompletableFromAction(callbacks);
        return Completable.concatArray(supplier1, callbacks2);
    }

    /**
     * Records whether the reason key wants tracking. Capture is updated only when this key's value
     * is new or flipped, and either the map was empty before or whether any reason wants tracking
     * has changed.
     */
    public final void setSuspendReason(boolean tracking, Object any) {
        HashMap map = this.suspendReasons;
        int size = map.size();
        boolean containsValue = map.containsValue(Boolean.TRUE);
        Boolean previous = (Boolean) map.put(any, Boolean.valueOf(tracking));
        // Example: on an empty map, putting (A,false) calls setTracking(false). Then (B,true)
        // turns any-true from false to true, so setTracking(true) is called. Then (C,true) changes
        // nothing, and putting (B,true) again is ignored because its value is unchanged.
        if (previous == null || tracking != previous.booleanValue()) {
            boolean containsValue2 = map.containsValue(Boolean.TRUE);
            if (size == 0 || containsValue != containsValue2) {
                LocationTrackerImpl locationCapture = this.locationCapture;
                if (locationCapture != null) {
                    locationCapture.setTracking(containsValue2);
                }
            }
        }
    }

    public final void start() {
        this.log.debug("Processor({}) is starting...", new Object[]{this});
        ArrayList arrayList = this.callbacks;
        // Callbacks run before the device monitor is armed or the server subscription is made.
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((SelectionListener) it.next()).onSelect(this);
            }
        }
        DeviceStateMonitor phoneStateDetector = getLocationProvider();
        if (phoneStateDetector != null) {
            // pendingTask is assigned in the constructor and is non-null, so this call takes the
            // registerReceiver branch.
            phoneStateDetector.callback = this.pendingTask;
            if (phoneStateDetector.callback != null) {
                phoneStateDetector.appContext.registerReceiver(phoneStateDetector.receiver, phoneStateDetector.intentFilter);
            } else {
                phoneStateDetector.appContext.unregisterReceiver(phoneStateDetector.receiver);
            }
            // Sending starts only if the device is connected at start time.
            if (phoneStateDetector.isConnected()) {
                getNetworkState().startSending();
            }
        }
        // The previous subscription is disposed first, so calling start() again does not stack
        // subscriptions.
        DisposableUtils.dispose(this.subscription);
        // The registry is initialized before its subject is subscribed to.
        ServerRegistry.ensureInitialized();
        this.subscription = ServerRegistry.instanceSubject.subscribe(new SessionConsumer(this, 0));
        this.log.debug("Processor({}) is started.", this);
    }

    @Override
    public final void onPathChanged(List list) {
    }

    @Override
    public final void onVertexAdded(Location2 location) {
        ConnectionSession profileController = this.profileController;
        // The user location is overwritten even with null, but only a non-null location completes
        // the ready signal.
        profileController.userLocation = location;
        if (location != null) {
            profileController.readySignal.onComplete();
        }
    }

    /**
     * Removes a suspend reason and updates capture. Clearing a key that was never set only logs a
     * notice.
     */
    public final void clearSuspendReason(Object any) {
        HashMap hashMap = this.suspendReasons;
        if (!hashMap.isEmpty() && hashMap.containsKey(any)) {
            // The removed value is non-null because setSuspendReason stores only Boolean.valueOf
            // results.
            Boolean removed = (Boolean) hashMap.remove(any);
            boolean isEmpty = hashMap.isEmpty();
            LocationTrackerImpl locationCapture = this.locationCapture;
            // An emptied map stops capture entirely, rather than calling setTracking(false).
            if (isEmpty) {
                if (locationCapture != null) {
                    locationCapture.stopTracking();
                    return;
                }
                return;
            } else {
                // Example: from {A:true, B:false}, clearing A leaves no reason wanting tracking,
                // so setTracking(false) is called. Clearing B afterwards empties the map and calls
                // stopTracking().
                if (removed.booleanValue() && !hashMap.containsValue(Boolean.TRUE) && locationCapture != null) {
                    locationCapture.setTracking(false);
                }
                return;
            }
        }
        this.log.notice("Trying to suspend location capture without forerun resume");
    }

    /** The connection's sign-in session (profiles, companies, tokens), as screens reach it. */
    public final ConnectionSession session() {
        return this.profileController;
    }

    /** Makes the given screen the one the session's routes go through (the order screen, when it starts). */
    public final void attachController(app.checkout.Navigator controller) {
        // The same messageFilter was given to the no-internet bar's holder in the constructor, so
        // the attached screen is visible to it as well.
        this.dispatcher.messageFilter.navigator = controller;
    }
}
