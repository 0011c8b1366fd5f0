package app.injection;

import storage.KeyValueStore;
import app.core2.ComponentFactory;
import app.phone.CodeRepository;
import app.cache2.SavedPlacesStore;
import analytics.EntryStore;
import analytics.ProviderCache;
import app.cache2.KeyedSubjectStore;
import app.di2.DoubleCheckProvider;
import app.events.BusWrapper;
import app.events.EventHub;
import app.media.SettingsStore;
import app.screen.bindings.ScreenBinder;
import app.screen.bindings.SubscriptionBinder;
import app.screen.bindings.SubscriptionHolder;
import app.sync.OrderPlaceHandler;
import app.support.SharedPreferencesStore;
import app.sync.OutboxManager;
import app.trip.data.TripRepository;
import app.sync.SubjectFactory;
import messaging.store.ChatIndex;
import places.PlaceActions;
import places.PlaceCommands;
import android.preference.PreferenceManager;
import app.di2.InstanceProvider;
import app.events.LoggerHolder;
import app.geo.AddressGeocoder;
import app.instrument.AddressFormatter;
import app.ride.RideSession;
import app.trip.MiscHelper;
import app.events.Subscriptions;
import app.location.GeocodingState;
import app.payment3.MessageRegistry;
import app.screen.bindings.ContactSync;
import app.screen.bindings.ScreenSession;
import analytics.TileCache;
import caches.EnumCache;
import places.PlaceRepository;
import app.provider.DataProvider;
import app.screen.bindings.PlacesCoordinator;
import app.session.SessionHolder;
import app.subjects.OptionsHolder;
import app.subjects.SettingsHolder;
import app.subjects.SubjectSource;
import app.sync.ActionHolder;
import app.sync.ConfigHolder;
import places.PlacesComponent;
import executors.ExecutorHolder;
import app.cards.CardFormatter;
import app.helper.AppServices;
import app.helper.ListenerHolder;
import app.helper.PaymentContext;
import app.helper.TopUpMethodResolver;
import app.instrument.TipsRepository;
import app.loading.ItemLoader;
import app.session3.LocationProcessor;
import app.strings.FeatureComponent;
import app.support.ContextHolder;
import app.trips.Session;
import app.wiring.ServiceDependencies;
import io.reactivex.rxjava3.core.Scheduler;
import app.sync.PreferenceStore;
import app.util4.ClockOffset;
import io.reactivex.rxjava3.schedulers.Schedulers;
import javax.inject.Provider;

/**
 * The session's object graph and the graphs built on it, in one class (the first commit names it
 * app.injection.AppComponent, injection.AppComponent, app.strings.AppComponent and
 * component.AppComponent). The location processor builds two of them as it wires a session:
 * <ul>
 * <li>three arguments: the session graph the Session keeps as errorReporter, pushReporter,
 * appComponent and component;
 * <li>seven arguments: the binding graph (Session.bindingComponent) over the session graph, its
 * strings graph and the session's component factory.
 * </ul>
 * The screens' bindComponent/inject read their parent graph through parent, and the factories it
 * holds through stringsComponent and componentFactory. The providers and provide*() methods the
 * screens and the processor read next are mostly not written yet: the tree doesn't show what
 * builds them. A graph built on a parent answers what it doesn't bind itself from the parent.
 */
public final class AppComponent extends application.MainApplication {
    /** The graph this one is built on (null for the session graph). */
    public final AppComponent parent;
    /** The session's strings graph (a strings.StringsComponent). */
    public final Object stringsComponent;
    /** The session's component factory. */
    public final ComponentFactory componentFactory;
    /** The session's key-value store (the processor's prefs, read when asked). */
    public final Provider locationProvider;
    /** The session's connection (the processor's ConnectionSession, read when asked). */
    public final Provider sessionProvider;
    /**
     * The session's analytics client (the processor's, which the Session keeps as analyticsClient);
     * the strings graph reads it as accountManager.
     */
    public final Provider analyticsClientProvider;
    public final Provider accountManager;
    /** The session's service config (the Session's handlers, which FeatureComponent reads as its session too). */
    public final Provider configProvider;
    /** The processor's icon resolver. */
    public final Provider iconResolverProvider;
    /**
     * The session's A/B test holder (the service locator's abTestHolderProvider); the plugins read
     * it as dataLoader.
     */
    public final Provider abTestProvider;
    public final Provider dataLoader;
    /**
     * The session's device state monitor (the processor's getLocationProvider()); the background
     * service plugin reads it as urlBuilder.
     */
    public final Provider monitorSource;
    public final Provider urlBuilder;
    /** The session's notification/theme settings (the processor's getAuthStore()). */
    public final Provider notificationSettingsProvider;
    /**
     * The session's outbox manager (OrderStreamController and CommonUtils.create read it: outboxSource)
     * and its required-documents tracker (an analytics.AnalyticsTracker, CommonUtils.create). Nothing
     * in the tree builds the tracker yet, so the session graph answers it with an IllegalStateException.
     */
    public final Provider networkScheduler;
    public final Provider statusSource;
    /** The session's main-thread handler: the processor's clock (a MainHandler), read when asked. */
    public final Provider handlerProvider;
    /** The session's application context as the trip screen holds it (a ContextHolder). */
    public final Provider contextHolderProvider;
    /**
     * The session-level graph: the session graph itself, and for a graph built on it the parent's
     * (the screens read it back as an AppComponent).
     */
    public final Object application;
    /**
     * The session's component factory, which hands screens their flow runner (checkoutInteractor()):
     * the binding graph's own, else the one the processor gave its session as configStore.
     */
    public final Object module;
    public final Object checkoutModule;
    /** The provider of the session's LocationProcessor (as the processor wires its component factory). */
    public final Object instanceProvider;
    /** The session's settings holder: the Session's service config, behind an ActionHolder. */
    public final Provider actionHolderProvider;
    /** The session's component factory again, as the account screens read their flow runner from it. */
    public final ComponentFactory config;
    /** The session's service config (the Session's handlers), as the order stream and cancel screen read it. */
    public final Provider ioScheduler;
    /** The session's ride session (its message filter). */
    public final Provider remoteConfig;
    /** The screens' presenter dependencies (serviceDependencies()), as a provider. */
    public final Provider userRepository;
    /** The session's geocoding state over its settings holder and item loader (one for the session). */
    public final Provider settingsStore;
    /** A tile cache over the session's service config. */
    public final Provider translationProvider;
    /** The stop editor's place search: the session's place fetcher and a place cache. */
    public final Provider placeSearchProvider;
    /** The session's contact sync over its service config's subscriptions (one for the session). */
    public final Provider dispatcher;
    /** The session's screen session: its recorded places and the item loader's logger (one for the session). */
    public final Provider sessionStoreProvider;
    public final Provider preferenceProvider;
    /** The payment package's message registry. */
    public final Provider coreProvider;
    /** The local stores' shared reset signal (one for the session, over its service config). */
    public final Provider subjectFactoryProvider;
    /** The session's outbox manager over its service config, pending entries and the reset signal. */
    public final Provider outboxSource;
    /** The session's chat and place subscriptions (one binder for the session). */
    public final Provider subscriptionBinderProvider;
    public final Provider searchService;
    /** The session's screen binder: its service config's events and place commands. */
    public final Provider screenBinderProvider;
    /** The session's subscription holder: its service config's bus and keyed subjects. */
    public final Provider subscriptionHolderProvider;
    public final Provider httpClient;
    /** The session's preference store over the processor's key-value store (one for the session). */
    public final Provider preferenceStoreProvider;
    /** The settings-backed flags' store: the app's default shared preferences. */
    public final Provider settingsStoreProvider;
    /** The session graph, as the account and top-up screens read it back (this graph's application). */
    public final AppComponent component;
    /** The session graph again, as the contact and payment screens read it. */
    public final Object errorReporter;
    public final Object rootComponent;
    /** The component factory again, as the checkout, menu, booking and stop screens read their flow runner. */
    public final Object interactorModule;
    public final Object routerModule;
    public final Object coreModule;
    public final Object factory;
    /** The session's service config, as the preorder screen reads it. */
    public final Provider serviceConfigProvider;
    /** The session's clock (the processor's main handler). */
    public final Provider clockProvider;
    /** The session's saved places coordinator (the one dataProvider() queries). */
    public final Provider placesProvider;
    /**
     * The order flow's trip repository (one for the session): the navigation info an order to a
     * saved place carries, over the session's saved places.
     */
    public final Provider tripRepositoryProvider;
    public final Provider sessionStore;
    /** The session's reCAPTCHA client, as the service locator builds it. */
    public final Provider reCaptchaProvider;
    /**
     * In the session graph, a provider of the session's log session provider (the service
     * locator's), as the analytics plugin reads it; in the binding graph, the session's module
     * (AppServices), as the booking screen reads it.
     */
    public final Object mainComponent;
    /**
     * The session's address geocoder: address formatting in the ride session's texts and number
     * format (one for the session); the screens read it as geocoderProvider and imageLoader.
     */
    public final Provider geocoderProvider;
    public final Provider imageLoader;
    /** An address formatter over the session's geocoder (the trip list's rows). */
    public final Provider addressFormatterProvider;
    /** What the graph was built from, by constructor (its providers, still to write, draw on these). */
    public Object transform;
    public Object strings;
    public Object strings2;
    public Object services;
    public Object processor;

    /** The session graph: the adapter and flag supplier it configures with, and the processor it serves. */
    public AppComponent(Object adapter, Object flags, Object processor) {
        super(((LocationProcessor) processor).dispatcher, new application.ApplicationComponent(() -> ((LocationProcessor) processor).serviceLocator));
        this.transform = adapter;
        this.strings = flags;
        this.processor = processor;
        this.parent = null;
        this.locationProvider = () -> ((LocationProcessor) this.processor).prefs;
        this.sessionProvider = () -> ((LocationProcessor) this.processor).profileController;
        this.analyticsClientProvider = () -> ((LocationProcessor) this.processor).permissions;
        this.accountManager = this.analyticsClientProvider;
        this.configProvider = () -> ((LocationProcessor) this.processor).dispatcher.handlers;
        this.iconResolverProvider = () -> ((LocationProcessor) this.processor).iconResolver;
        this.abTestProvider = () -> ((LocationProcessor) this.processor).serviceLocator.abTestHolderProvider.get();
        this.monitorSource = new tasks.TaskSource(() -> ((LocationProcessor) this.processor).getLocationProvider());
        this.notificationSettingsProvider = () -> ((LocationProcessor) this.processor).getAuthStore();
        this.handlerProvider = () -> ((LocationProcessor) this.processor).getAnalyticsTracker();
        this.contextHolderProvider = () -> new ContextHolder(((LocationProcessor) this.processor).getPreferences().getContext());
        this.dataLoader = this.abTestProvider;
        this.urlBuilder = this.monitorSource;
        this.statusSource = DoubleCheckProvider.wrap(analytics.DocumentsTracker::new);
        this.stringsComponent = null;
        // The processor's component factory, as module and config below (the screens read it here).
        this.componentFactory = ((LocationProcessor) processor).dispatcher.configStore;
        this.application = this;
        this.module = ((LocationProcessor) processor).dispatcher.configStore;
        this.checkoutModule = this.module;
        this.instanceProvider = new InstanceProvider(processor);
        this.actionHolderProvider = () -> new ActionHolder(new SettingsHolder(((LocationProcessor) this.processor).dispatcher.handlers));
        this.config = ((LocationProcessor) processor).dispatcher.configStore;
        this.ioScheduler = this.configProvider;
        this.remoteConfig = () -> ((LocationProcessor) this.processor).dispatcher.messageFilter;
        this.userRepository = this::serviceDependencies;
        this.settingsStore = DoubleCheckProvider.wrap(() -> new GeocodingState(provideSettings(), provideCache()));
        this.placeSearchProvider = () -> new app.screen.bindings.ScreenModule(new app.events.StoreHolder(((LocationProcessor) this.processor).connectionMonitor), new app.cache2.PlaceService());
        this.translationProvider = DoubleCheckProvider.wrap(() -> new TileCache(new ConfigHolder(new OptionsHolder(((LocationProcessor) this.processor).dispatcher.handlers))));
        this.dispatcher = DoubleCheckProvider.wrap(() -> new ContactSync(new Subscriptions(((LocationProcessor) this.processor).dispatcher.handlers), new EnumCache()));
        this.sessionStoreProvider = DoubleCheckProvider.wrap(() -> new ScreenSession(new PlaceRepository(), new LoggerHolder(provideCache())));
        this.preferenceProvider = this.sessionStoreProvider;
        this.coreProvider = MessageRegistry::new;
        this.subjectFactoryProvider = DoubleCheckProvider.wrap(() -> new SubjectFactory(((LocationProcessor) this.processor).dispatcher.handlers));
        this.outboxSource = new tasks.TaskSource(DoubleCheckProvider.wrap(() -> new OutboxManager(new settings.ClientHolder(((LocationProcessor) this.processor).dispatcher.handlers), new EntryStore(), (SubjectFactory) this.subjectFactoryProvider.get())));
        this.subscriptionBinderProvider = DoubleCheckProvider.wrap(() -> new SubscriptionBinder(((app.location.CollectionBinder) features().httpProvider.get()).store, new PlaceActions(), (SubjectFactory) this.subjectFactoryProvider.get()));
        this.searchService = this.subscriptionBinderProvider;
        this.screenBinderProvider = DoubleCheckProvider.wrap(() -> new ScreenBinder(new EventHub(((LocationProcessor) this.processor).dispatcher.handlers), new PlaceCommands(), (SubjectFactory) this.subjectFactoryProvider.get()));
        this.subscriptionHolderProvider = DoubleCheckProvider.wrap(() -> new SubscriptionHolder(new BusWrapper(((LocationProcessor) this.processor).dispatcher.handlers), new KeyedSubjectStore(), (SubjectFactory) this.subjectFactoryProvider.get()));
        this.httpClient = this.subscriptionHolderProvider;
        this.networkScheduler = this.outboxSource;
        this.preferenceStoreProvider = DoubleCheckProvider.wrap(() -> new PreferenceStore(new ProviderCache((KeyValueStore) ((LocationProcessor) this.processor).serviceLocator.callLogProvider.get())));
        this.settingsStoreProvider = () -> new SettingsStore(PreferenceManager.getDefaultSharedPreferences(((LocationProcessor) this.processor).getPreferences().getContext()));
        this.component = this;
        this.errorReporter = this;
        this.rootComponent = this;
        this.interactorModule = this.module;
        this.routerModule = this.module;
        this.coreModule = this.module;
        this.factory = this.module;
        this.serviceConfigProvider = this.configProvider;
        this.clockProvider = this.handlerProvider;
        this.placesProvider = () -> dataProvider().coordinator;
        this.tripRepositoryProvider = DoubleCheckProvider.wrap(() -> {
            TripRepository tripRepository = new TripRepository(new OrderPlaceHandler(), new DoubleCheckProvider(this.placesProvider));
            // Saved-page links read their stored short link from the default preferences.
            tripRepository.dataStore = new SharedPreferencesStore(((LocationProcessor) this.processor).getPreferences().getContext());
            return tripRepository;
        });
        this.sessionStore = this.tripRepositoryProvider;
        this.reCaptchaProvider = () -> ((LocationProcessor) this.processor).serviceLocator.pushClient.get();
        this.mainComponent = (Provider) () -> ((LocationProcessor) this.processor).serviceLocator.databaseHelper.get();
        this.geocoderProvider = DoubleCheckProvider.wrap(() -> {
            RideSession rideSession = ((LocationProcessor) this.processor).dispatcher.messageFilter;
            return new AddressGeocoder(new MiscHelper(rideSession.getContactSource(), rideSession.getNumberFormatter()));
        });
        this.imageLoader = this.geocoderProvider;
        this.addressFormatterProvider = () -> new AddressFormatter((AddressGeocoder) this.geocoderProvider.get());
    }

    /** The binding graph over the session graph {@code parent}. */
    public AppComponent(Object transform, Object strings2, Object strings, AppComponent parent, Object services, Object stringsComponent, ComponentFactory componentFactory) {
        super(((application.MainApplication) parent).dispatcher, ((application.MainApplication) parent).component);
        this.transform = transform;
        this.strings2 = strings2;
        this.strings = strings;
        this.parent = parent;
        this.services = services;
        this.stringsComponent = stringsComponent;
        this.componentFactory = componentFactory;
        this.locationProvider = parent.locationProvider;
        this.sessionProvider = parent.sessionProvider;
        this.analyticsClientProvider = parent.analyticsClientProvider;
        this.accountManager = parent.accountManager;
        this.configProvider = parent.configProvider;
        this.iconResolverProvider = parent.iconResolverProvider;
        this.abTestProvider = parent.abTestProvider;
        this.monitorSource = parent.monitorSource;
        this.notificationSettingsProvider = parent.notificationSettingsProvider;
        this.handlerProvider = parent.handlerProvider;
        this.contextHolderProvider = parent.contextHolderProvider;
        this.dataLoader = parent.dataLoader;
        this.urlBuilder = parent.urlBuilder;
        this.networkScheduler = parent.networkScheduler;
        this.statusSource = parent.statusSource;
        this.application = parent.application;
        this.module = componentFactory != null ? componentFactory : parent.module;
        this.checkoutModule = this.module;
        this.instanceProvider = parent.instanceProvider;
        this.actionHolderProvider = parent.actionHolderProvider;
        this.config = componentFactory != null ? componentFactory : parent.config;
        this.ioScheduler = parent.ioScheduler;
        this.remoteConfig = parent.remoteConfig;
        this.userRepository = parent.userRepository;
        this.settingsStore = parent.settingsStore;
        this.translationProvider = parent.translationProvider;
        this.placeSearchProvider = parent.placeSearchProvider;
        this.dispatcher = parent.dispatcher;
        this.sessionStoreProvider = parent.sessionStoreProvider;
        this.preferenceProvider = parent.preferenceProvider;
        this.coreProvider = parent.coreProvider;
        this.subjectFactoryProvider = parent.subjectFactoryProvider;
        this.outboxSource = parent.outboxSource;
        this.subscriptionBinderProvider = parent.subscriptionBinderProvider;
        this.searchService = parent.searchService;
        this.screenBinderProvider = parent.screenBinderProvider;
        this.subscriptionHolderProvider = parent.subscriptionHolderProvider;
        this.httpClient = parent.httpClient;
        this.preferenceStoreProvider = parent.preferenceStoreProvider;
        this.settingsStoreProvider = parent.settingsStoreProvider;
        this.component = parent.component;
        this.errorReporter = parent.errorReporter;
        this.rootComponent = parent.rootComponent;
        this.interactorModule = this.module;
        this.routerModule = this.module;
        this.coreModule = this.module;
        this.factory = this.module;
        this.serviceConfigProvider = parent.serviceConfigProvider;
        this.clockProvider = parent.clockProvider;
        this.placesProvider = parent.placesProvider;
        this.tripRepositoryProvider = parent.tripRepositoryProvider;
        this.sessionStore = parent.sessionStore;
        this.reCaptchaProvider = parent.reCaptchaProvider;
        this.mainComponent = services;
        this.geocoderProvider = parent.geocoderProvider;
        this.imageLoader = parent.imageLoader;
        this.addressFormatterProvider = parent.addressFormatterProvider;
    }

    /** The session's clock offset: the processor's, which the Session keeps as storage too. */
    public ClockOffset provideAnalytics() {
        return parent != null ? parent.provideAnalytics() : ((LocationProcessor) processor).storage;
    }

    /** The scheduler for blocking work (network, storage): RxJava's io scheduler. */
    public Scheduler provideIoScheduler() {
        return parent != null ? parent.provideIoScheduler() : Schedulers.io();
    }

    /** The item loader the processor's service locator holds. */
    public ItemLoader provideCache() {
        return parent != null ? parent.provideCache() : (ItemLoader) ((LocationProcessor) processor).serviceLocator.itemLoaderProvider.get();
    }

    /**
     * The strings graph this graph was built with (the binding graph's), else its parent's, else the
     * processor's: the feature factories (payment context, top-up resolver, executor holder) are built there.
     */
    public FeatureComponent features() {
        if (stringsComponent != null) {
            return (FeatureComponent) stringsComponent;
        }
        // The session graph's own is the one the processor built over it (its session state).
        return parent != null ? parent.features() : (FeatureComponent) ((LocationProcessor) processor).dispatcher.sessionState;
    }

    /** A new payment context from the strings graph (OrderScreen, MenuPresenter). */
    public PaymentContext paymentContext() {
        return features().createController();
    }

    /** A new payment context, as the coupon, order and payment method screens ask for it. */
    public PaymentContext provideMainModule() {
        return paymentContext();
    }

    /** A new top-up method resolver, as the wallet top-up screen asks for it. */
    public TopUpMethodResolver provideHomeSession() {
        return topUpResolver();
    }

    /** A new executor holder, as the menu screen asks for it. */
    public ExecutorHolder profileSource() {
        return executorHolder();
    }

    /** A new account and card syncer from the strings graph (the account screens). */
    public AppServices createSyncer() {
        return features().createSyncer();
    }

    /** A new listener holder over the session's service config, from the strings graph. */
    public ListenerHolder createStore() {
        return features().createStore();
    }

    /** A new card formatter from the strings graph. */
    public CardFormatter createFactory() {
        return features().createFactory();
    }

    /** A new top-up method resolver from the strings graph. */
    public TopUpMethodResolver topUpResolver() {
        return features().createService();
    }

    /** A new executor holder (the payment buttons' settings) from the strings graph. */
    public ExecutorHolder executorHolder() {
        return features().buildSettings();
    }

    /**
     * The session's preference store: the one the processor hands its connection session as
     * registryHolder (built from the session component's preference store provider).
     */
    public PreferenceStore preferences() {
        return (PreferenceStore) preferenceStoreProvider.get();
    }

    /**
     * The dependencies a screen's presenter is built with, as Navigator builds them for its flow:
     * the session's message filter, the processor's icon resolver, the session's time syncer (the
     * eventBus, the only TimeSyncer a Session holds) and the UI scheduler from the service locator.
     */
    public ServiceDependencies serviceDependencies() {
        if (parent != null) {
            return parent.serviceDependencies();
        }
        LocationProcessor locationProcessor = (LocationProcessor) processor;
        Session session = locationProcessor.dispatcher;
        Scheduler uiScheduler = (Scheduler) locationProcessor.component.dispatcher.get();
        return new ServiceDependencies(session.messageFilter, locationProcessor.iconResolver, session.eventBus, uiScheduler);
    }

    /** The same dependencies, as the cancel screen and ModuleProvider ask for them. */
    public ServiceDependencies provideUserRepository() {
        return serviceDependencies();
    }

    /** The same dependencies, as the contact and tariff screens ask their parent graph for them. */
    public ServiceDependencies dependencies() {
        return serviceDependencies();
    }

    /** The session's preference store, as the order flow asks for it. */
    public PreferenceStore preferenceStore() {
        return preferences();
    }

    /** The session's preference store, as ModuleProvider and the saved cards ask for it. */
    public PreferenceStore provideStorage() {
        return preferences();
    }

    /** The session's settings holder (its service config's state), as the stop and waypoint screens read it. */
    public ActionHolder provideSettings() {
        return (ActionHolder) actionHolderProvider.get();
    }

    /**
     * The session's places search (zone lookups and place details over the session, in the
     * session's locale; its token kept in the preferences), on the places component the processor
     * built for its session, filled on first use.
     */
    public PlacesComponent provideSearchSession() {
        if (parent != null) {
            return parent.provideSearchSession();
        }
        LocationProcessor locationProcessor = (LocationProcessor) processor;
        PlacesComponent places = locationProcessor.dependencies;
        if (places.providerSet == null) {
            places.dependencySet = app.logging.Logger.forClass(PlacesComponent.class);
            places.deferredSet = preferences();
            places.componentSet = provideSettings();
            places.container = preferences().getString("autocompleteSession", java.util.UUID.randomUUID().toString());
            places.providerSet = new app.sync.SyncSession(new app.sync.SyncSession.Store(new app.sync.SyncSession.Settings(
                    new app.sync.SyncSession.LocaleProvider(java.util.Locale::getDefault)), new remote.RemotePlacesRepository(locationProcessor.dispatcher)));
        }
        return places;
    }

    /** The UI scheduler from the service locator (the one the screens' presenters are built with). */
    public Scheduler uiScheduler() {
        return parent != null ? parent.uiScheduler() : (Scheduler) ((LocationProcessor) processor).component.dispatcher.get();
    }

    /** The session's settings holder again, as the booking screen asks its parent graph for it. */
    public ActionHolder actionHolder() {
        return provideSettings();
    }

    /** The scheduler the stop list's preference work runs on: the io scheduler. */
    public Scheduler scheduler() {
        return provideIoScheduler();
    }

    /** The phone code repository over the device's region, as the service locator builds it. */
    public CodeRepository codeRepository() {
        return parent != null ? parent.codeRepository() : (CodeRepository) ((LocationProcessor) processor).serviceLocator.retryPolicy.get();
    }

    /** The same code repository, as the profile screen asks for it. */
    public CodeRepository createCodeRepository() {
        return codeRepository();
    }

    /** The same code repository, as the cancel and chat screens ask for it. */
    public CodeRepository provideDatabase() {
        return codeRepository();
    }

    private DataProvider places;

    /**
     * The passenger's saved places against the session's location updates: one store for the
     * session, kept in the session graph (the drop-off, places and order screens read it).
     */
    public synchronized DataProvider dataProvider() {
        if (parent != null) {
            return parent.dataProvider();
        }
        if (places == null) {
            Session session = ((LocationProcessor) processor).dispatcher;
            PlacesCoordinator coordinator = new PlacesCoordinator(new SavedPlacesStore(preferences()), new ConfigHolder(new OptionsHolder(session.handlers)), new SubjectSource(), new SessionHolder(session));
            places = new DataProvider(coordinator, session.locationSubject);
        }
        return places;
    }

    /** The same places source, which the search screens query for addresses. */
    public DataProvider provideRegionResolver() {
        return dataProvider();
    }

    /** The session graph's order graph, built on first read. */
    private di.OrderComponent orderComponent;

    /**
     * The trip screen's order graph (a di.OrderComponent): the follow-link cache and the session
     * that answer its order requests, as the trip screen reads them through InstanceProviders, and
     * the store review (ConsentState's slots: reporter, review launcher, remote values, counters).
     */
    public Object getOrderComponent() {
        if (parent != null) {
            return parent.getOrderComponent();
        }
        if (orderComponent == null) {
            LocationProcessor session = (LocationProcessor) processor;
            app.camera.ConsentState review = new app.camera.ConsentState(app.logging.Logger.forClass(app.camera.ConsentState.class),
                    session.serviceLocator.appSettings.get(), ((app.remoteconfig.AbTestHolder) abTestProvider.get()).client, preferenceStoreProvider.get());
            orderComponent = new di.OrderComponent(new InstanceProvider(new cache.OrderCache()), new InstanceProvider(session.dispatcher), review);
        }
        return orderComponent;
    }

    /** The trip screen's payment graph (a paymentdi.PaymentComponent). */
    public Object getPaymentComponent() {
        if (parent != null) {
            return parent.getPaymentComponent();
        }
        // The order's payment methods (provideMapUseCase) and the order chats' source: the message
        // tracker the session's message stream keeps them in (its StreamBinder's sink).
        app.scope.Sink chats = ((app.location.StreamBinder) features().dispatcherProvider.get()).sink;
        return new paymentdi.PaymentComponent(this, provideMapUseCase(), () -> new repository.ChatSource(chats::get));
    }

    /** The holder the trip screen looks its order's coupon up in (an app.compat2.OptionalHolder). */
    public Object couponHolder() {
        if (parent != null) {
            return parent.couponHolder();
        }
        // The session's coupons (the screen binder's place commands, fed by the coupon events).
        return new app.compat2.OptionalHolder(screenBinderProvider.get(), 20);
    }

    /** The holder of the order API the trip screen changes tips through (an app.compat2.OptionalHolder). */
    public Object tipsHolder() {
        if (parent != null) {
            return parent.tipsHolder();
        }
        return new app.compat2.OptionalHolder(new api.OrderApi(((LocationProcessor) processor).dispatcher), 20);
    }

    /** The profile deletion's graph (a module.DeletionModule), as the profile screen reads it. */
    public Object getDeletionModule() {
        if (parent != null) {
            return parent.getDeletionModule();
        }
        // The account API over the session (AppServices' module role) and the processor it signs out through.
        return new module.DeletionModule(() -> ((AppServices) sessionProcessor().dispatcher.eventScheduler).newTokenProvider(), this::sessionProcessor);
    }

    /** The session policy holder the profile screen keeps (an app.compat2.OptionalHolder). */
    public Object sessionPolicy() {
        if (parent != null) {
            return parent.sessionPolicy();
        }
        return sessionPolicyHolder.get();
    }

    /** One session policy holder for the session (the trip screen observes the same one). */
    private final Provider sessionPolicyHolder = DoubleCheckProvider.wrap(() -> new app.compat2.OptionalHolder());

    /** The tip choices the trip screen offers. */
    public TipsRepository tipOptions() {
        if (parent != null) {
            return parent.tipOptions();
        }
        // The stored tip choice, keyed by the signed-in account (the session's account id stream).
        return new app.instrument.TipsRepository(new app.screen.bindings.ViewInflater(preferenceStore(),
                () -> (io.reactivex.rxjava3.core.Observable) ((LocationProcessor) this.processor).dispatcher.balanceSubject));
    }

    /** The coupon list an order's checkout screen shows (app.checkout2.CheckoutPresenter, its coupon variant 1). */
    public presenter.BasePresenter checkoutView() {
        app.checkout2.CheckoutPresenter coupons = new app.checkout2.CheckoutPresenter(serviceDependencies(), 1);
        // The coupons are shown against the session's clock (as the referral screen's code form is).
        coupons.clock = provideAnalytics();
        // Each coupon row shows its terms in the screen's texts (LambdaDispatcher's row binder).
        ((app.deck.DeckViewState) coupons.viewHolder).cardsStore.setItemStyle(new app.dispatch4.LambdaDispatcher(0, coupons, coupons.couponDetails()));
        // Its title, header, the empty list's message and the add button's word.
        ((app.deck.DeckViewState) coupons.viewHolder).mapLayer.setValue(coupons.getStrings().couponsTitle());
        ((app.deck.DeckViewState) coupons.viewHolder).cardsState.setValue(coupons.getStrings().couponsHeader());
        ((app.deck.DeckViewState) coupons.viewHolder).cardsSink.setValue(coupons.getStrings().couponsEmptyMessage());
        ((app.deck.DeckViewState) coupons.viewHolder).addPromoButton.setText(coupons.getStrings().couponsAddButton());
        // Its route button's back arrow, as the other screens' route buttons show theirs.
        ((app.deck.DeckViewState) coupons.viewHolder).routeProvider.setIcon(coupons.icons.get("ARROW_LEFT"));
        ((app.deck.DeckViewState) coupons.viewHolder).routeProvider.setDescription(coupons.session.contactSource().backLabel());
        return coupons;
    }

    /**
     * The cancel-order screen's session dependencies: a holder (OptionalHolder kind 29) of a store
     * with the session's service config, the item loader and the scheduler for blocking work.
     */
    public app.compat2.OptionalHolder provideFetchPolicy() {
        if (parent != null) {
            return parent.provideFetchPolicy();
        }
        app.events.TagStore store = new app.events.TagStore();
        store.config = configProvider.get();
        store.loader = provideCache();
        store.scheduler = provideIoScheduler();
        return new app.compat2.OptionalHolder(store, 29);
    }

    /**
     * The order screens' way to the session's order updates: a holder of an app.session.SessionProvider
     * over the session's handler table.
     */
    public app.compat2.OptionalHolder orderRepository() {
        return new app.compat2.OptionalHolder(new app.session.SessionProvider((app.trips.ServiceConfig) configProvider.get()), 29);
    }

    /** The map pick screen's view (FlowScreenBinder kind 4: any kind past 3), as the waypoint screen asks for it. */
    public app.ui.flow.FlowScreenBinder waypointView() {
        app.ui.flow.FlowScreenBinder view = new app.ui.flow.FlowScreenBinder(serviceDependencies(), 4);
        // Its waypoint texts are formatted with the session's geocoder (its screens set none).
        view.addressResolver = (app.geo.AddressGeocoder) geocoderProvider.get();
        return view;
    }

    /** The same map pick view, as the saved-place waypoint screen asks for it. */
    public app.ui.flow.FlowScreenBinder provideFavoritesScreen() {
        return waypointView();
    }

    /**
     * The address of a map point, as the waypoint screens geocode with it: the session's lookup
     * (the device geocoder, with the server's answer as fallback) that the processor built.
     */
    public regions.RegionService provideRegionService() {
        if (parent != null) {
            return parent.provideRegionService();
        }
        return point -> ((LocationProcessor) processor).tripTracker.load(point);
    }

    /** The app's analytics tracker (the one Analytics hands its events to), as the map pick screen keeps it. */
    public app.provider.AnalyticsProvider tracker() {
        return analytics2.Analytics.trackerSupplier != null ? analytics2.Analytics.trackerSupplier.get() : null;
    }

    /** Reports an error the session carries on past: logged at error level, which also files it with crash reporting. */
    public void report(Throwable error) {
        app.logging.Logger.forClass(AppComponent.class).report(error);
    }

    /** The payment method list screens' presenter (app.screens.ScreenDelegate, its payment list variant 9). */
    public presenter.BasePresenter provideDetailsScreen() {
        return new app.screens.ScreenDelegate(serviceDependencies(), 9);
    }

    /** provideDetailsScreen under the name the order's payment method screen asks for it. */
    public presenter.BasePresenter getPresenter() {
        return provideDetailsScreen();
    }

    /**
     * The order's payment methods and the one picked for it: a payment repository over the
     * strings graph's result cache and payment request service (its message writer is read by
     * none of its methods), and the stored cards of its card store.
     */
    public app.instrument.PaymentRepository provideMapUseCase() {
        FeatureComponent features = features();
        app.instrument.PaymentRepository payments = new app.instrument.PaymentRepository((results.ResultCache) features.metricsProvider.get(), new app.helper.MessageWriter(new app.events.BusHolder((app.trips.ServiceConfig) configProvider.get()), 22), (app.location.FlaggedRequestService) features.registryProvider.get());
        payments.cardRepository = new repository.CardRepository(((app.location.CollectionBinder) features.httpProvider.get()).store);
        return payments;
    }

    /** The payment screens' module (the checkout screen's transaction list reads its binder there). */
    public final Object paymentsModule = new app.payments.PaymentsModule(this);

    /** The dependencies a screen's presenter is built with, as the checkout screen's transaction list asks for them. */
    public ServiceDependencies viewFactory() {
        return serviceDependencies();
    }

    /** The wallet screens' module (the wallet and add-card screens read their stores and sources there). */
    public final Object paymentModule = new app.di.PaymentModule(this);

    /** The payment methods of a wallet (or of none), as the wallet screen lists its actions by them. */
    public app.instrument.OrderListProvider provideNavigator() {
        return orderListProvider();
    }

    /** The top-up method resolver, as the wallet screen's new-wallet steps use it. */
    public TopUpMethodResolver provideDialogFactory() {
        return topUpResolver();
    }

    /** The session's wallet and merchant updates, as the wallet screen reads them. */
    public balance.BalanceSettings balanceSettings() {
        return parent != null ? parent.balanceSettings() : new balance.BalanceSettings(((LocationProcessor) processor).dispatcher, ((app.location.ActionBinder) features().actionBinderProvider.get()).store);
    }

    /** The dependencies a screen's presenter is built with, as the share, tip and pickup details screens ask for them. */
    public ServiceDependencies provideViewInflater() {
        return serviceDependencies();
    }

    /** The default tip screen's data: the signed-in passenger's default tip in the session's preferences. */
    public interactors.IncomeInteractor provideIncomeInteractor() {
        if (parent != null) {
            return parent.provideIncomeInteractor();
        }
        return new interactors.IncomeInteractor(new data.IncomeLoader(preferences(), new holders.SubjectHolder(((LocationProcessor) processor).dispatcher)));
    }

    /** The referral share screen's data over the session's subscription holder (its referrals by id). */
    public final Provider shareRepository = () -> new data.ShareRepository((app.screen.bindings.SubscriptionHolder) me().subscriptionHolderProvider.get());

    /**
     * The session's subject factory (the local stores' shared reset signal), as the strings
     * graph's binders are built with it (ModuleProvider 1, 8 and 11).
     */
    public SubjectFactory provideAuthInterceptor() {
        return (SubjectFactory) subjectFactoryProvider.get();
    }

    /** The session's connection (the processor's ConnectionSession), as ModuleProvider 9 hands it out. */
    public app.authentication.ConnectionSession provideAuthService() {
        return (app.authentication.ConnectionSession) sessionProvider.get();
    }

    /**
     * The AppsFlyer logger's holder the connection session's installation-id builder reads
     * (EventEnricher): a provider of the service locator's analytics logger.
     */
    public final Provider navigationRouterProvider = () -> new app.provider.ProviderHolder(() -> sessionProcessor().serviceLocator.eventBus.get());

    /** The location processor this graph (or the session graph it is built on) serves. */
    public LocationProcessor sessionProcessor() {
        return parent != null ? parent.sessionProcessor() : (LocationProcessor) processor;
    }

    /**
     * The outbox panels' settings (app.sync.ItemConfig over the session's preference store; one for
     * the session), as the processor and the wallet menu read them.
     */
    public final Provider configSource = new tasks.TaskQueue(DoubleCheckProvider.wrap(() -> me().parent != null ? me().parent.configSource.get() : new app.sync.ItemConfig(preferences())));

    /**
     * The session's app feedback sync (its topics, whether feedback is on) over its service
     * config's bus, one for the session; the binding graph hands out its parent's.
     */
    public final Provider sharedPrefs = DoubleCheckProvider.wrap(() -> me().parent != null ? me().parent.sharedPrefs.get() : new app.sync.Handler2(new app.subjects.EventBus(((LocationProcessor) this.processor).dispatcher.handlers)));

    /** The chat's message stream binder (the strings graph's), as the chat screen reads it. */
    public final Provider dispatcherProvider = () -> features().dispatcherProvider.get();

    /** The graph's formatters module (app.modules.format.FormatterModule), as the trip-complete screen reads it. */
    public final Object formatterModule = new app.modules.format.FormatterModule(this);

    /** The screens' shared dependencies (serviceDependencies), under the name the places, stops and drop-off screens ask for them. */
    public ServiceDependencies screenResources() {
        return serviceDependencies();
    }

    /** What the referral share screen shares besides the referrals (the brand's app name and link in the session). */
    public final Provider shareSettings = () -> new data.ShareSettings(sessionProcessor().dispatcher);

    /** Where the order details screen's view presenter gets its events from: this graph's presenter dependencies. */
    public app.wiring.ViewEventSource viewEventSource() {
        return new app.wiring.ViewEventSource(serviceDependencies());
    }

    /** The texts of the screens bound by hand (the order details screen keeps them for its view). */
    public final Provider textResourcesProvider = () -> new texts.TextResources();

    /** The saved cards' module (the order details screen names its card payments through it). */
    public final Object cardModule = new app.modules.CardModule(this);

    /**
     * The order screen's orders (app.instrument.OrderListProvider): the items of an observer over
     * the session's service config (OptionalHolder kind 14, as the order screen holds its card
     * items), the saved cards (R1_2 kind 8) and the wallets' top-up resolver.
     */
    public app.instrument.OrderListProvider orderListProvider() {
        app.compat2.OptionalHolder items = new app.compat2.OptionalHolder(new app.events.ItemObserver((app.trips.ServiceConfig) configProvider.get()), 14);
        return new app.instrument.OrderListProvider(items, new com.google.android.gms.internal.measurement.R1_2(8, features().createFactory(), null), topUpResolver());
    }

    /*
     * The session graph as the location processor wires it (stateSource, executorSource,
     * controllerBinderProvider); the binding graph hands out its parent's.
     */
    /** The session's sync state (its outbox and item config), SessionProvider kind 2, one for the session. */
    public final Provider stateSource = new app.di.bindings.SessionProvider(DoubleCheckProvider.wrap(() -> me().parent != null ? me().parent.stateSource.get()
            : new sync.SyncState((OutboxManager) me().outboxSource.get(), (app.sync.ItemConfig) me().configSource.get())), 2);

    /** The scheduler the session's tasks run on (the service locator's, as the processor's session is built with). */
    public final Provider executorSource = new tasks.TaskExecutor(() -> sessionProcessor().serviceLocator.callPhoneProvider.get());

    /** The binder over the processor's controller registry, one for the session. */
    public final Provider controllerBinderProvider = DoubleCheckProvider.wrap(() -> me().parent != null ? me().parent.controllerBinderProvider.get()
            : new bindings.ControllerBinder(sessionProcessor().registry));

    /** The booking screen's order store: the session's order updates (orderRepository()). */
    public final Provider orderStoreProvider = () -> new repository.OrderStore(orderRepository());

    /** The booking screen's router: the navigator the session holds. */
    public final Provider routerProvider = () -> new routing.AppRouter(sessionProcessor().dispatcher.messageFilter);

    /** Where the order screen's prompts come from: the session. */
    public final Provider promptServiceProvider = () -> new prompts.PromptService(sessionProcessor().dispatcher);

    /** The map screens' part of this graph (wallet.MapsComponent). */
    public final Object mapsComponent = new wallet.MapsComponent(this);

    /** The session's current location (its locationSubject's value, null before the first), as the order screen's map starts from it. */
    public Object current() {
        return sessionProcessor().dispatcher.locationSubject.getValue();
    }

    /** The app's theme and notification settings (the theme settings screen reads them): the session's notification settings. */
    public final Provider settingsProvider = () -> me().notificationSettingsProvider.get();

    /** The location module (app.geo.LocationModule): the LocationRepository the waypoint screen asks regions through. */
    public final Object locationModule = new app.geo.LocationModule(this);

    /** The store review's module (app.modules.review.ReviewModule), as the trip-complete screen asks its review service. */
    public final Object reviewModule = new app.modules.review.ReviewModule(this);

    /** The session's app status flag (app.storage.StatusHolder), one for the graph, as the side menu reads it. */
    private final app.storage.StatusHolder statusHolder = new app.storage.StatusHolder();
    public final Provider statusHolderProvider = () -> me().parent != null ? me().parent.statusHolderProvider.get() : me().statusHolder;

    /** The side menu's driver status source: the order list provider (its driverStatus()). */
    public app.instrument.OrderListProvider driverStatusSource() {
        return orderListProvider();
    }

    /** The list screens' shared swipe demo state (swipedemo.SwipeDemoState), one for the app graph. */
    private final swipedemo.SwipeDemoState swipeDemoState = new swipedemo.SwipeDemoState();
    public final Provider swipeDemoStateProvider = () -> me().parent != null ? me().parent.swipeDemoStateProvider.get() : me().swipeDemoState;

    /** The session's stored data as a repository (app.data.DataRepository on the preference store), as the wallet top-up screen takes it. */
    public final Provider dataRepository = () -> new app.data.DataRepository(preferences());

    /**
     * This component, for the provider lambdas of the field initializers above: they read fields
     * assigned in the constructors, which a lambda may not name directly before that assignment.
     */
    private AppComponent me() {
        return this;
    }
}
