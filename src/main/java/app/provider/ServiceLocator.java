package app.provider;

/**
 * Holds every provider behind a lazy holder, so nothing is built until it is first used. Lazy and
 * SoftLazy differ in how they retain the built instance.
 */
public final class ServiceLocator {
    public final app.provider.CoreProviderFactory appContext;
    public final app.util4.Lazy remoteConfig;
    public final app.util4.Lazy analytics;
    public final app.util4.Lazy crashReporter;
    public final app.util4.Lazy networkMonitor;
    public final app.util4.Lazy sessionManager;
    public final app.util4.Lazy logManager;
    public final app.util4.SoftLazy preferencesStore;
    public final app.util4.SoftLazy permissionsHelper;
    public final app.util4.SoftLazy notificationHelper;
    public final app.util4.SoftLazy logFormatter;
    public final app.util4.SoftLazy uploadScheduler;
    public final app.util4.SoftLazy locationProvider;
    public final app.util4.SoftLazy cameraProvider;
    public final app.util4.SoftLazy galleryProvider;
    public final app.util4.SoftLazy callPhoneProvider;
    public final app.util4.SoftLazy phoneStateProvider;
    public final app.util4.SoftLazy callLogProvider;
    public final app.util4.Lazy trackingProvider;
    public final app.util4.SoftLazy userRepository;
    public final app.util4.SoftLazy networkClient;
    public final app.util4.SoftLazy databaseHelper;
    public final app.util4.SoftLazy imageLoader;
    public final app.util4.SoftLazy cacheStore;
    public final app.util4.SoftLazy fileStorage;
    public final app.util4.SoftLazy jsonParser;
    public final app.util4.SoftLazy httpClient;
    public final app.util4.SoftLazy eventBus;
    public final app.util4.SoftLazy taskRunner;
    public final app.util4.SoftLazy threadPool;
    public final app.util4.SoftLazy retryPolicy;
    public final app.util4.SoftLazy authManager;
    public final app.util4.SoftLazy tokenStore;
    public final app.util4.Lazy deviceInfo;
    public final app.util4.SoftLazy appSettings;
    public final app.util4.Lazy featureFlags;
    public final app.util4.Lazy adConfig;
    public final app.util4.Lazy pushClient;
    public final app.util4.SoftLazy sharedPrefs;
    public final app.util4.Lazy crashEventSender;
    public final app.core2.ComponentFactory appHost;

    /*
     * Some of the lazies above under the names the processor, its plugins and the navigators read
     * them by (each is the same holder, so the instance is built once).
     */
    /** The preference writer (core 9). */
    public final app.util4.SoftLazy storeManagerProvider;
    /** The A/B test holder (core 3). */
    public final app.util4.SoftLazy abTestHolderProvider;
    /** The main-thread scheduler (extra 6), under both names it is read by. */
    public final app.util4.SoftLazy schedulerProvider;
    public final app.util4.SoftLazy dispatcher;
    /** The geocoder, the item loader of the trip tracker (core 6). */
    public final app.util4.SoftLazy itemLoaderProvider;
    /** The places fetcher the connection monitor builds lazily (core 7). */
    public final app.util4.SoftLazy softLoader;
    /** The analytics logger that Analytics sends its events to (core 10). */
    public final app.util4.SoftLazy eventSink;
    /** The fused location tracker the processor's location capture wraps (core 5). */
    public final app.util4.SoftLazy locationSourceProvider;
    /** The client's app id ("android/passenger", core 26) the connection session is opened with. */
    public final app.util4.Lazy deviceIdProvider;
    /** The label the processor's connection dispatcher is built with: the netty resources (locationProvider). */
    public final app.util4.SoftLazy labeledProvider;

    /**
     * Each factory number selects what is built, so the numbers must stay unique within each
     * factory class. Core uses 0 to 30, with 0 used directly as appContext and not wrapped. Extra
     * uses 0, 1 and 3 to 9.
     */
    public ServiceLocator(app.core2.ComponentFactory appHost) {
        super();
        // appContext is created eagerly, unlike every other field here.
        this.appContext = new app.provider.CoreProviderFactory(this, 0);
        this.remoteConfig = new app.util4.Lazy(new app.provider.CoreProviderFactory(this, 2));
        this.analytics = new app.util4.Lazy(new app.provider.CoreProviderFactory(this, 14));
        this.crashReporter = new app.util4.Lazy(new app.provider.CoreProviderFactory(this, 25));
        this.networkMonitor = new app.util4.Lazy(new app.provider.CoreProviderFactory(this, 26));
        this.sessionManager = new app.util4.Lazy(new app.provider.CoreProviderFactory(this, 27));
        this.logManager = new app.util4.Lazy(new app.provider.CoreProviderFactory(this, 28));
        this.preferencesStore = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 29));
        this.permissionsHelper = new app.util4.SoftLazy(new app.provider.ExtraProviderFactory(this, 0));
        this.notificationHelper = new app.util4.SoftLazy(new app.provider.ExtraProviderFactory(this, 1));
        this.logFormatter = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 11));
        this.uploadScheduler = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 22));
        this.locationProvider = new app.util4.SoftLazy(new app.provider.ExtraProviderFactory(this, 3));
        this.cameraProvider = new app.util4.SoftLazy(new app.provider.ExtraProviderFactory(this, 4));
        this.galleryProvider = new app.util4.SoftLazy(new app.provider.ExtraProviderFactory(this, 5));
        this.callPhoneProvider = new app.util4.SoftLazy(new app.provider.ExtraProviderFactory(this, 6));
        this.phoneStateProvider = new app.util4.SoftLazy(new app.provider.ExtraProviderFactory(this, 7));
        this.callLogProvider = new app.util4.SoftLazy(new app.provider.ExtraProviderFactory(this, 8));
        this.trackingProvider = new app.util4.Lazy(new app.provider.ExtraProviderFactory(this, 9));
        this.userRepository = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 1));
        this.networkClient = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 3));
        this.databaseHelper = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 4));
        this.imageLoader = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 5));
        this.cacheStore = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 6));
        this.fileStorage = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 7));
        this.jsonParser = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 8));
        this.httpClient = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 9));
        this.eventBus = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 10));
        this.taskRunner = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 12));
        this.threadPool = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 13));
        this.retryPolicy = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 15));
        this.authManager = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 16));
        this.tokenStore = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 17));
        this.deviceInfo = new app.util4.Lazy(new app.provider.CoreProviderFactory(this, 18));
        this.appSettings = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 19));
        this.featureFlags = new app.util4.Lazy(new app.provider.CoreProviderFactory(this, 20));
        this.adConfig = new app.util4.Lazy(new app.provider.CoreProviderFactory(this, 21));
        this.pushClient = new app.util4.Lazy(new app.provider.CoreProviderFactory(this, 23));
        this.sharedPrefs = new app.util4.SoftLazy(new app.provider.CoreProviderFactory(this, 24));
        this.crashEventSender = new app.util4.Lazy(new app.provider.CoreProviderFactory(this, 30));
        // appHost is assigned last, so a factory that reads appHost while this constructor is
        // still running would see null. The lazy wrappers defer that read until first use.
        this.appHost = appHost;
        this.storeManagerProvider = this.httpClient;
        this.abTestHolderProvider = this.networkClient;
        this.schedulerProvider = this.dispatcher = this.callPhoneProvider;
        this.itemLoaderProvider = this.cacheStore;
        this.softLoader = this.fileStorage;
        this.eventSink = this.eventBus;
        this.locationSourceProvider = this.imageLoader;
        this.deviceIdProvider = this.networkMonitor;
        this.labeledProvider = this.locationProvider;
    }

    /**
     * The source of reCAPTCHA clients (ProviderFactory index 0): each client is built over the
     * activity that is in front now (ActivityNavigator's current activity).
     */
    public final javax.inject.Provider sourceProvider = () -> (app.provider2.ProviderSource) () ->
            new app.recaptcha.RecaptchaClient((android.app.Activity) ((java.util.Optional) app.navigation2.ActivityNavigator.currentActivitySubject.getValue()).orElse(null));
}
