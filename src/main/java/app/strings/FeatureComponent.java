/*
 * Wires a graph of providers in its constructor and builds helper objects from them on demand.
 * Constructor order matters: every provider is built only from ones assigned above it. Several
 * locals (port, the factory variables, interceptorFactoryDelegate) are reassigned, and each
 * earlier object keeps the value it was given. The create and build methods call get() on these
 * providers and construct new holders on each call, and createService combines buildSettings and
 * createController, which in turn uses createStore. The casts in those methods depend on the kind
 * or index each provider was built with.
 */
package app.strings;

import app.core2.ComponentFactory;
import app.dialog.StackTraceLimiter;
import app.di.bindings.SessionProvider;
import app.di2.DoubleCheckProvider;
import app.dispatch4.LambdaFactory;
import app.dispatch5.PaymentServiceProvider;
import app.events.BusHolder;
import app.events2.CallbackHolder;
import app.helper.AppServices;
import app.helper.CompositeHelper;
import app.helper.ListenerHolder;
import app.helper.MessageWriter;
import app.helper.PaymentContext;
import app.helper.TopUpMethodResolver;
import app.injection.AppComponent;
import app.location.ActionBinder;
import app.location.CollectionBinder;
import app.location.FlaggedRequestService;
import app.location.ItemStreamBinder;
import app.location.LookupBinder;
import app.location.MapLookupBinder;
import app.location.MaybeLookupBinder;
import app.location.MaybeLookupBinder2;
import app.location.RequestService;
import app.location.SingleLookupBinder;
import app.location.SourceBinder;
import app.logging.Logger;
import messaging.store.RequestCodes;
import app.provider.AnalyticsClient;
import app.tasks.ProviderWrapper;
import app.tasks.TokenSupplier;
import combined.MultiProvider;
import core.CoreFactory;
import executors.ExecutorHolder;
import app.text.TextFormatter;
import androidx.annotation.Nullable;
import groups.ProviderGroup;
import app.cards.CardFormatter;
import holders.ClientHolder;
import listeners.ListenerSource;
import checks.Checks;
import javax.inject.Provider;
import app.data.Repository;
import results.ResultCache;
import app.trips.ServiceConfig;
import switching.SwitchProvider;
import com.google.android.gms.internal.measurement.R1_2;
import java.util.Set;

public final class FeatureComponent {
    public final ComponentFactory config;
    /**
     * Every ModuleProvider in this graph is built on this component.
     */
    public final AppComponent component;
    /**
     * Supplies the listener source, the R1_2 value from measurement() and, through
     * WrappedProvider, the token provider.
     */
    public final AppServices services;
    public final Provider cacheProvider;
    public final Provider keyProvider;
    public final Provider dispatcherProvider;
    public final ModuleProvider eventProvider;
    public final ModuleProvider schedulerProvider;
    public final Provider coreProvider;
    public final ModuleProvider uiProvider;
    public final Provider serviceProvider;
    public final SwitchProvider clockFactory;
    public final ModuleProvider appProvider;
    public final Provider trackerProvider;
    public final SwitchProvider eventQueueFactory;
    public final Provider sessionProvider;
    public final Provider network;
    public final Provider linkProvider;
    public final Provider connectionProvider;
    public final Provider locationProvider;
    public final Provider timerProvider;
    public final Provider httpProvider;
    public final Provider prefsProvider;
    public final SwitchProvider eventHandlerFactory;
    public final ProviderGroup pipelineFactory;
    public final Provider componentProvider;
    public final Provider profileProvider;
    public final Provider startUrlProvider;
    public final TokenSupplier networkSupplier;
    public final SwitchProvider eventSinkFactory;
    public final SwitchProvider userFactory;
    public final SwitchProvider storeFactory;
    public final TokenSupplier tokenSupplier;
    public final PaymentServiceProvider eventFactory;
    public final ModuleProvider logProvider;
    public final Provider accountProvider;
    public final SwitchProvider tokenFactory;
    public final LocalizedStrings3 sendStrategy;
    public final Provider databaseProvider;
    public final Provider pipelineProvider;
    public final Provider settingsProvider;
    public final Provider pushProvider;
    public final Provider metricsProvider;
    public final SwitchProvider logSinkFactory;
    public final Provider registryProvider;
    public final SwitchProvider deviceFactory;
    public final SwitchProvider logFactory;
    public final Provider tokenProvider;
    public final ModuleProvider rideProvider;
    /** The binders and the host entry repository under the names the location processor and plugins read them by. */
    public final Provider lookupBinderProvider;
    public final Provider itemStreamBinderProvider;
    public final Provider streamBinderProvider;
    public final Provider maybeLookupBinderProvider;
    public final Provider maybeLookupBinder2Provider;
    public final Provider flaggedRequestServiceProvider;
    public final Provider sourceBinderProvider;
    public final Provider mapLookupBinderProvider;
    public final Provider collectionBinderProvider;
    public final Provider actionBinderProvider;
    public final Provider entryRepositoryProvider;

    /**
     * Builds a fresh ListenerHolder per call from the session's ServiceConfig (sessionProvider
     * yields session.handlers) and the services' listener source, null-checked.
     */
    public final ListenerHolder createStore() {
        ClientHolder clientHolder = new ClientHolder(new BusHolder((ServiceConfig) this.sessionProvider.get()), 22);
        ListenerSource listenerSource = (ListenerSource) ((Provider) services.listenerSource).get();
        Checks.checkNotNull(listenerSource);
        return new ListenerHolder(clientHolder, listenerSource);
    }

    /**
     * createStore runs again here, so the syncer gets its own ListenerHolder; the listener source
     * is read a second time for AppServices' own argument.
     */
    public final AppServices createSyncer() {
        ListenerHolder listenerHolder = createStore();
        StackTraceLimiter stackTraceLimiter = new StackTraceLimiter(7);
        // serviceProvider is the mode 0 PaymentServiceProvider, cast to Repository here.
        CallbackHolder callbackHolder = new CallbackHolder((Repository) this.serviceProvider.get());
        ListenerSource listenerSource = (ListenerSource) ((Provider) services.listenerSource).get();
        Checks.checkNotNull(listenerSource);
        return new AppServices(listenerHolder, stackTraceLimiter, callbackHolder, listenerSource);
    }

    /**
     * Fields are set after construction: primary gets a logger for CompositeHelper, secondary the
     * CollectionBinder from httpProvider.
     */
    public final CompositeHelper createHolder() {
        CollectionBinder collectionBinder = (CollectionBinder) this.httpProvider.get();
        CompositeHelper compositeHelper = new CompositeHelper();
        compositeHelper.primary = Logger.forClass(CompositeHelper.class);
        compositeHelper.secondary = collectionBinder;
        return compositeHelper;
    }

    /**
     * Mode 21 over httpProvider's CollectionBinder; createService uses other modes over other
     * lookups.
     */
    public final CardFormatter createFactory() {
        return new CardFormatter((CollectionBinder) this.httpProvider.get(), 21);
    }

    /**
     * Each cast below matches what the provider's TokenSupplier index or ComponentProvider kind
     * yields, so changing an index in the constructor turns into a ClassCastException here.
     * Argument order must follow PaymentContext's constructor.
     */
    public final PaymentContext createController() {
        ItemStreamBinder itemStreamBinder = (ItemStreamBinder) keyProvider.get();
        R1_2 r1_2 = services.measurement();
        SourceBinder sourceBinder = (SourceBinder) profileProvider.get();
        FlaggedRequestService flaggedRequestService = (FlaggedRequestService) registryProvider.get();
        MapLookupBinder mapLookupBinder = (MapLookupBinder) locationProvider.get();
        ListenerHolder listenerHolder = createStore();
        StackTraceLimiter stackTraceLimiter = new StackTraceLimiter(7);
        // prefsProvider is ComponentProvider kind 0, which yields null; only the effect of calling
        // get() is used.
        TextFormatter.discard(prefsProvider.get());
        SingleLookupBinder singleLookupBinder = (SingleLookupBinder) connectionProvider.get();
        LookupBinder lookupBinder = (LookupBinder) settingsProvider.get();
        MaybeLookupBinder2 maybeLookupBinder2 = (MaybeLookupBinder2) accountProvider.get();
        RequestService requestService = (RequestService) linkProvider.get();
        MaybeLookupBinder maybeLookupBinder = (MaybeLookupBinder) trackerProvider.get();
        ResultCache resultCache = (ResultCache) metricsProvider.get();
        // Read straight from AppComponent rather than through this graph.
        AnalyticsClient analyticsClient = (AnalyticsClient) this.component.accountManager.get();
        Checks.checkNotNull(analyticsClient);
        return new PaymentContext(itemStreamBinder, r1_2, sourceBinder, flaggedRequestService, mapLookupBinder, listenerHolder, stackTraceLimiter, singleLookupBinder, lookupBinder, maybeLookupBinder2, requestService, maybeLookupBinder, resultCache, analyticsClient);
    }

    /**
     * configModule is the module every ComponentProvider and the CoreFactory are built on.
     */
    public FeatureComponent(LocalizedStrings configModule, LocalizedStrings2 nullable, LocalizedStrings3 localizationStrategy, AppComponent appComponent, AppServices services, ComponentFactory builderParam) {
        this.component = appComponent;
        this.services = services;
        this.sendStrategy = localizationStrategy;
        this.config = builderParam;
        // Index 0 returns the MainApplication, the root of the ComponentProvider chain below.
        logProvider = new ModuleProvider(appComponent, 0);
        componentProvider = DoubleCheckProvider.wrap(new ComponentProvider(configModule, logProvider, 4));
        Provider contextProvider = DoubleCheckProvider.wrap(new ComponentProvider(configModule, componentProvider, 6));
        // Chain traced: kind 4 returns the MainApplication itself, kind 6 (default branch) turns
        // it into application.dispatcher, and kind 5 turns that Session into its handlers, so
        // sessionProvider yields a ServiceConfig, as createStore casts it.
        sessionProvider = DoubleCheckProvider.wrap(new ComponentProvider(configModule, contextProvider, 5));
        // Switch 19 over the ServiceConfig, the first input of dispatcherProvider.
        storeFactory = new SwitchProvider(sessionProvider, 19);
        appProvider = new ModuleProvider(appComponent, 5);
        Provider appScopedWrapper = DoubleCheckProvider.wrap(new ProviderWrapper(appProvider, 28));
        schedulerProvider = new ModuleProvider(appComponent, 1);
        // Index 0 wraps a new token provider in a ServiceHolder on every get.
        WrappedProvider networkWrapper = new WrappedProvider(services, 0);
        dispatcherProvider = DoubleCheckProvider.wrap(new MultiProvider(storeFactory, appScopedWrapper, schedulerProvider, networkWrapper, 2));
        coreProvider = DoubleCheckProvider.wrap(new CoreFactory(configModule, 4));
        // Ten sub-providers over coreProvider, SwitchProvider indices 0 to 8 plus a
        // SessionProvider with 1; they are passed to PaymentServiceProvider in the order below,
        // not in index order.
        SwitchProvider configFactory = new SwitchProvider(coreProvider, 1);
        SwitchProvider profileFactory = new SwitchProvider(coreProvider, 5);
        SwitchProvider analyticsFactory = new SwitchProvider(coreProvider, 6);
        SessionProvider startUrlFactory = new SessionProvider(coreProvider, 1);
        SwitchProvider timeFactory = new SwitchProvider(coreProvider, 0);
        SwitchProvider historyFactory = new SwitchProvider(coreProvider, 7);
        SwitchProvider loggerFactory = new SwitchProvider(coreProvider, 3);
        SwitchProvider networkFactory = new SwitchProvider(coreProvider, 8);
        SwitchProvider engineFactory = new SwitchProvider(coreProvider, 4);
        SwitchProvider walletFactory = new SwitchProvider(coreProvider, 2);
        // Mode 0 service, the base for most TokenSuppliers that follow.
        serviceProvider = DoubleCheckProvider.wrap(new PaymentServiceProvider(sessionProvider, configFactory, profileFactory, analyticsFactory, startUrlFactory, timeFactory, historyFactory, loggerFactory, networkFactory, engineFactory, walletFactory, 0));
        // Each block below wraps one RequestCodes entry and pairs it with a TokenSupplier index;
        // reassigning port afterwards does not touch suppliers already built, since each received
        // the wrapped value at construction.
        Provider port = DoubleCheckProvider.wrap(RequestCodes.CODE_16);
        Provider schedulerFactory = new TokenSupplier(serviceProvider, port, schedulerProvider, 13);
        accountProvider = DoubleCheckProvider.wrap(schedulerFactory);
        port = DoubleCheckProvider.wrap(RequestCodes.CODE_18);
        TokenSupplier supplierFactory = new TokenSupplier(serviceProvider, port, schedulerProvider, 15);
        locationProvider = DoubleCheckProvider.wrap(supplierFactory);
        port = DoubleCheckProvider.wrap(RequestCodes.CODE_17);
        TokenSupplier providerSupplierFactory = new TokenSupplier(serviceProvider, port, schedulerProvider, 14);
        connectionProvider = DoubleCheckProvider.wrap(providerSupplierFactory);
        port = DoubleCheckProvider.wrap(RequestCodes.CODE_13);
        providerSupplierFactory = new TokenSupplier(serviceProvider, port, schedulerProvider, 11);
        settingsProvider = DoubleCheckProvider.wrap(providerSupplierFactory);
        port = DoubleCheckProvider.wrap(RequestCodes.CODE_10);
        providerSupplierFactory = new TokenSupplier(serviceProvider, port, schedulerProvider, 8);
        registryProvider = DoubleCheckProvider.wrap(providerSupplierFactory);
        port = DoubleCheckProvider.wrap(RequestCodes.CODE_20);
        providerSupplierFactory = new TokenSupplier(serviceProvider, port, schedulerProvider, 18);
        linkProvider = DoubleCheckProvider.wrap(providerSupplierFactory);
        port = DoubleCheckProvider.wrap(RequestCodes.CODE_15);
        providerSupplierFactory = new TokenSupplier(serviceProvider, port, schedulerProvider, 12);
        trackerProvider = DoubleCheckProvider.wrap(providerSupplierFactory);
        // These nine factories use indices 9 to 17 of coreProvider for the mode 1 service;
        // reassigning the locals leaves serviceProvider holding the objects it got above.
        userFactory = new SwitchProvider(coreProvider, 10);
        deviceFactory = new SwitchProvider(coreProvider, 14);
        historyFactory = new SwitchProvider(coreProvider, 16);
        loggerFactory = new SwitchProvider(coreProvider, 13);
        networkFactory = new SwitchProvider(coreProvider, 11);
        engineFactory = new SwitchProvider(coreProvider, 17);
        walletFactory = new SwitchProvider(coreProvider, 15);
        configFactory = new SwitchProvider(coreProvider, 9);
        analyticsFactory = new SwitchProvider(coreProvider, 12);
        // Unlike mode 0, this one receives coreProvider itself as its second argument and is not
        // wrapped; keyProvider is the only supplier built on it.
        eventFactory = new PaymentServiceProvider(sessionProvider, coreProvider, userFactory, deviceFactory, historyFactory, loggerFactory, networkFactory, engineFactory, walletFactory, configFactory, analyticsFactory, 1);
        port = DoubleCheckProvider.wrap(RequestCodes.CODE_19);
        providerSupplierFactory = new TokenSupplier(eventFactory, port, schedulerProvider, 17);
        keyProvider = DoubleCheckProvider.wrap(providerSupplierFactory);
        clockFactory = new SwitchProvider(sessionProvider, 23);
        Provider interceptorFactoryDelegate = DoubleCheckProvider.wrap(LambdaFactory.instance);
        // Built on clockFactory and the LambdaFactory instance instead of a service and a request
        // code.
        providerSupplierFactory = new TokenSupplier(clockFactory, interceptorFactoryDelegate, schedulerProvider, 16);
        profileProvider = DoubleCheckProvider.wrap(providerSupplierFactory);
        cacheProvider = DoubleCheckProvider.wrap(RequestCodes.CODE_11);
        tokenFactory = new SwitchProvider(sessionProvider, 18);
        // Here the request code comes first and the SwitchProvider second, the reverse of the
        // service-based suppliers; tokenSupplier stays unwrapped and tokenProvider wraps it.
        tokenSupplier = new TokenSupplier(cacheProvider, tokenFactory, schedulerProvider, 9);
        tokenProvider = DoubleCheckProvider.wrap(tokenSupplier);
        // Three ComponentProviders over logProvider: kind 2 yields the StreamProvider, kind 0
        // null, kind 1 the application's string.
        pushProvider = DoubleCheckProvider.wrap(new ComponentProvider(configModule, logProvider, 2));
        prefsProvider = DoubleCheckProvider.wrap(new ComponentProvider(configModule, logProvider, 0));
        databaseProvider = DoubleCheckProvider.wrap(new ComponentProvider(configModule, logProvider, 1));
        network = DoubleCheckProvider.wrap(RequestCodes.CODE_12);
        // networkSupplier is kept unwrapped; httpProvider is the wrapped form the methods read.
        networkSupplier = new TokenSupplier(serviceProvider, network, schedulerProvider, 10);
        httpProvider = DoubleCheckProvider.wrap(networkSupplier);
        rideProvider = new ModuleProvider(appComponent, 3);
        logSinkFactory = new SwitchProvider(appProvider, 25);
        logFactory = new SwitchProvider(appProvider, 26);
        // interceptorFactoryDelegate is reused as a scratch local; metricsProvider combines the
        // RideSession, the database string and two appProvider switches.
        interceptorFactoryDelegate = new MultiProvider(rideProvider, databaseProvider, logSinkFactory, logFactory, 3);
        metricsProvider = DoubleCheckProvider.wrap(interceptorFactoryDelegate);
        interceptorFactoryDelegate = new ComponentProvider(configModule, logProvider, 3);
        // Kind 3 yields the ContextHolder from the application's log factory.
        timerProvider = DoubleCheckProvider.wrap(interceptorFactoryDelegate);
        // Index 2 yields the ApiClient; the three switches below share it.
        eventProvider = new ModuleProvider(appComponent, 2);
        eventQueueFactory = new SwitchProvider(eventProvider, 21);
        eventHandlerFactory = new SwitchProvider(eventProvider, 20);
        eventSinkFactory = new SwitchProvider(eventProvider, 22);
        interceptorFactoryDelegate = DoubleCheckProvider.wrap(RequestCodes.CODE_14);
        startUrlProvider = interceptorFactoryDelegate;
        uiProvider = new ModuleProvider(appComponent, 4);
        // startUrlProvider and uiProvider (index 4, a ClockOffset) join the three event switches
        // in one group.
        pipelineFactory = new ProviderGroup(eventQueueFactory, eventHandlerFactory, eventSinkFactory, startUrlProvider, uiProvider, 3);
        pipelineProvider = DoubleCheckProvider.wrap(pipelineFactory);
        // Aliases, not copies: each name refers to the same provider object as the field it is
        // assigned from.
        lookupBinderProvider = settingsProvider;
        itemStreamBinderProvider = keyProvider;
        streamBinderProvider = dispatcherProvider;
        maybeLookupBinderProvider = trackerProvider;
        maybeLookupBinder2Provider = accountProvider;
        flaggedRequestServiceProvider = registryProvider;
        sourceBinderProvider = profileProvider;
        mapLookupBinderProvider = locationProvider;
        collectionBinderProvider = httpProvider;
        actionBinderProvider = tokenProvider;
        entryRepositoryProvider = pipelineProvider;
    }

    /**
     * Both sets come from config and are null-checked before the lookups run.
     */
    public final ExecutorHolder buildSettings() {
        Set setButtons = (Set) ((Provider) config.buttons).get();
        Checks.checkNotNull(setButtons);
        Set setDismissing = (Set) ((Provider) config.dismissing).get();
        Checks.checkNotNull(setDismissing);
        ActionBinder actionProcessor = (ActionBinder) tokenProvider.get();
        ItemStreamBinder streamProvider = (ItemStreamBinder) keyProvider.get();
        R1_2 delegatingScheduler = services.measurement();
        // Same null-yielding prefsProvider read as in createController.
        TextFormatter.discard(prefsProvider.get());
        FlaggedRequestService flaggedRequestService = (FlaggedRequestService) registryProvider.get();
        return new ExecutorHolder(setButtons, setDismissing, actionProcessor, streamProvider, delegatingScheduler, flaggedRequestService);
    }

    /**
     * Builds a new settings holder and controller per call, then wraps seven lookups again in
     * ClientHolder, CardFormatter and CallbackHolder objects; their modes must stay paired with
     * the casts here.
     */
    public final TopUpMethodResolver createService() {
        return new TopUpMethodResolver(buildSettings(), createController(), services.measurement(), new ClientHolder((FlaggedRequestService) registryProvider.get(), 28), new CardFormatter((MapLookupBinder) locationProvider.get(), 0), new CallbackHolder((SingleLookupBinder) connectionProvider.get()), new CallbackHolder((LookupBinder) settingsProvider.get()), new CardFormatter((MaybeLookupBinder2) accountProvider.get(), 22), new CardFormatter((RequestService) linkProvider.get(), 23), new ClientHolder((MaybeLookupBinder) trackerProvider.get(), 29));
    }
}
