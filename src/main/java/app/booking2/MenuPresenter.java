/*
 * Drives the side menu. createView fills the dependency fields from the session component and
 * returns the view presenter. onAttach combines payment, profile, session, card, driver,
 * onboarding, app state and balance streams into menu state, and onEvent turns menu events into
 * navigation, tracking and preference updates. onAttach and onEvent read the fields createView
 * assigns, so createView must run first. Every subscription and navigation started here is added
 * to the inherited subscriptions composite, so all of them end when it is disposed.
 */
package app.booking2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Objects;
import java.util.Optional;

import actions.ClearAction;
import analytics2.Analytics;
import app.analytics.params.ParamDefaults;
import app.analytics.params.StringParam;
import app.trips.ServiceConfig;
import app.balance.BalanceHolder;
import app.location.CollectionBinder;
import app.location.ItemStreamBinder;
import app.cards.CardsPresenter;
import app.cards.CardFormatter;
import holders.ClientHolder;
import app.payment.select.CheckoutLambdas;
import app.reset.SharedInstance;
import app.screen3.MenuToggleEvent;
import app.screen3.TripWrapper;
import predicates.IndexPredicate;
import app.helper.PaymentContext;
import app.helper.PaymentSelectorFunctions;
import app.helper.PipelineFunction;
import app.injection.AppComponent;
import app.sidemenu.CardType;
import app.menuview.MenuBinding;
import app.payment3.AccountInfo;
import presenter.BasePresenter;
import app.factory.AccountScreenRouter;
import app.factory.CheckoutInteractor;
import app.factory.DefaultFactory;
import app.factory.RouteFactory;
import app.events.ItemObserver;
import analytics.AnalyticsHolder;
import analytics.ProviderCache;
import app.sync.SubjectFactory;
import app.checkout.BaseScreenPresenter;
import app.presenter.state.DestinationAddressMode;
import executors.ExecutorHolder;
import app.core2.ComponentFactory;
import app.order.flow.OrderScreen;
import app.session2.DismissHandler;
import app.booking2.AvailabilityMapper;
import app.instrument.OrderListProvider;
import app.sync.PreferenceStore;
import app.storage.StatusHolder;
import app.sync.ItemConfig;
import app.sync.OutboxManager;
import messaging.store.ChatIndex;
import app.notify.ViewContext;
import checks.Checks;
import app.compat2.OptionalHolder;
import ui.adapters.ConfiguredItemHolder;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

public final class MenuPresenter extends BaseScreenPresenter {
    /**
     * Holds the wallet store; onEvent routes the first menu item by whether its cache holds any
     * item.
     */
    public ConfiguredItemHolder walletInteractor;
    public CardFormatter orderStore;
    public OrderListProvider driverStatusSource;
    public CheckoutInteractor flowRunner;
    public PaymentContext sessionSource;
    public ExecutorHolder profileSource;
    public BalanceHolder balanceSource;
    public AnalyticsHolder preferences;
    public ClientHolder appStateSource;
    /**
     * Read only by the wallet menu item: onboarding runs first when this is true and no
     * ONBOARDING_WALLET_KEY preference is stored.
     */
    public boolean onboardingPending;
    /**
     * When null, the become-driver exposure is not counted; the become-driver item still sends it
     * as the navigation target.
     */
    public String becomeDriverUrl;
    /**
     * Passed as the origin screen to every navigate call in onEvent.
     */
    public final OrderScreen host;

    public MenuPresenter(ViewContext context, OrderScreen host) {
        super(context);
        this.host = host;
        eventFactory = new StateMapper(2);
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        // PaymentSelectorFunctions mode 11 maps the payment items, and the same chain is built
        // again for the second subscription below. These nine streams feed combineLatest, which
        // emits only once each of them has produced a value.
        Observable paymentStream = ((ItemStreamBinder) sessionSource.source).getItems().map(new PaymentSelectorFunctions(11));
        Observable profileStream = profileSource.updates().map(new PipelineFunction(14));
        // The empty Optional lets the state be built before any session value arrives.
        Observable sessionStream = sessionSource.observe().startWithItem(Optional.empty());
        Observable cardsStream = orderStore.changes().map(new IndexPredicate(7));
        Boolean flag = Boolean.FALSE;
        cardsStream.getClass();
        // Each of these streams starts with a default item so the combined state is emitted right away.
        Observable cardsWithDefault = Observable.concat(Observable.just(flag), cardsStream);
        CardFormatter cardFormatter = this.orderStore;
        // Add and update events of the card collection store are merged with its remove and delete
        // events, so any change to the collection counts.
        ChatIndex firstStreams = ((CollectionBinder) cardFormatter.binder).store;
        Observable firstMerged = Observable.merge(firstStreams.addEvents, firstStreams.updateEvents);
        ChatIndex secondStreams = ((CollectionBinder) cardFormatter.binder).store;
        Observable allEvents = Observable.merge(firstMerged, Observable.merge(secondStreams.removeEvents, secondStreams.deleteEvents));
        PipelineFunction eventFilter = new PipelineFunction(24);
        allEvents.getClass();
        // PipelineFunction 24 filters the changes and 25 maps what passes; the stream then serves
        // as a refresh trigger led by the unit value.
        Observable filteredEvents = new ObservableFilter<>(allEvents, eventFilter).map(new PipelineFunction(25));
        SharedInstance unit = SharedInstance.INSTANCE;
        filteredEvents.getClass();
        Observable eventsWithDefault = Observable.concat(Observable.just(unit), filteredEvents);
        // These two streams get no default item here, so the combined state waits for their first
        // values.
        Observable driverStatus = driverStatusSource.driverStatus();
        AnalyticsHolder preferences = this.preferences;
        preferences.getClass();
        ProviderCache cache = preferences.preferences.backend;
        // The preference cache keeps one subject per key, made by SubjectFactory on first request
        // and reused after that. onEvent pushes into subjects of the same map after writing a
        // preference, so updates reach observers without a reread.
        Observable walletOnboarding = ((Observable) cache.entries.computeIfAbsent("ONBOARDING_WALLET_KEY",
                new SubjectFactory(0, cache, "ONBOARDING_WALLET_KEY"))).map(new AvailabilityMapper(7));
        BehaviorSubject appState = ((StatusHolder) appStateSource.client).subject;
        appState.getClass();
        // The false default is emitted first, even when the BehaviorSubject already holds a value,
        // which follows right after.
        Observable appStateWithDefault = Observable.concat(Observable.just(flag), appState);
        // Empty until the first value comes, as the other sources' defaults.
        Observable balanceStream = ((ItemObserver) ((OptionalHolder) balanceSource.value).value).observeItems().map(new CheckoutLambdas(16)).startWithItem(Optional.empty());
        // Combines the nine latest values into the menu state; the array order below decides which
        // argument each value becomes, so reordering the array changes the meaning.
        CollectionFilter stateCombiner = new CollectionFilter(MenuPresenter.this, 0);
        Objects.requireNonNull(paymentStream, "source1 is null");
        Objects.requireNonNull(profileStream, "source2 is null");
        Objects.requireNonNull(sessionStream, "source3 is null");
        Objects.requireNonNull(cardsWithDefault, "source4 is null");
        Objects.requireNonNull(eventsWithDefault, "source5 is null");
        Objects.requireNonNull(driverStatus, "source6 is null");
        Objects.requireNonNull(walletOnboarding, "source7 is null");
        Objects.requireNonNull(appStateWithDefault, "source8 is null");
        Objects.requireNonNull(balanceStream, "source9 is null");
        Observable[] observables = new Observable[]{paymentStream, profileStream, sessionStream, cardsWithDefault, eventsWithDefault, driverStatus, walletOnboarding, appStateWithDefault, balanceStream};
        Disposable[] disposables = new Disposable[2];
        // Each combined state goes to MenuStateConsumer kind 0, with Flowable.bufferSize() as the
        // combine's buffer size.
        disposables[0] = Observable.combineLatestArray(observables, Functions.toFunction((io.reactivex.rxjava3.functions.Function9) stateCombiner), Flowable.bufferSize()).subscribe(new MenuStateConsumer(MenuPresenter.this, 0));
        // A separate subscription combines only fresh payment and profile streams, built with the
        // same mappers, through IndexPredicate 6 and passes the result to MenuStateConsumer kind
        // 1. It does not wait for the other seven sources.
        disposables[1] = (Observable.combineLatest(((ItemStreamBinder) sessionSource.source).getItems().map(new PaymentSelectorFunctions(11)), profileSource.updates().map(new PipelineFunction(14)), new IndexPredicate(6))).subscribe(new MenuStateConsumer(MenuPresenter.this, 1));
        subscriptions.addAll(disposables);
    }

    @Override
    public final BasePresenter createView(ServiceDependencies events) {
        // Reads the session component and its parent; Checks.checkNotNull stops setup at the first
        // required dependency that is absent.
        AppComponent component = session().component;
        AppComponent parent = (AppComponent) component.parent;
        OutboxManager walletStore = (OutboxManager) parent.outboxSource.get();
        Checks.checkNotNull(walletStore);
        ItemConfig walletSettings = (ItemConfig) parent.configSource.get();
        Checks.checkNotNull(walletSettings);
        walletInteractor = new ConfiguredItemHolder(walletStore, walletSettings);
        orderStore = component.createFactory();
        driverStatusSource = component.driverStatusSource();
        CheckoutInteractor router = ((ComponentFactory) component.routerModule).checkoutInteractor();
        Checks.checkNotNull(router);
        flowRunner = router;
        sessionSource = component.paymentContext();
        profileSource = component.profileSource();
        // The balance source is a chain of BalanceHolder, OptionalHolder, ItemObserver and
        // ServiceConfig; onAttach unwraps the first two layers to reach the ItemObserver.
        ServiceConfig balanceService = (ServiceConfig) component.serviceConfigProvider.get();
        ItemObserver balanceObserver = new ItemObserver(balanceService);
        OptionalHolder balanceHolder = new OptionalHolder(balanceObserver, 14);
        balanceSource = new BalanceHolder(balanceHolder, 15);
        // Reads component.parent again, the same object as parent above.
        AppComponent sameParent = (AppComponent) component.parent;
        PreferenceStore preferenceStore = sameParent.preferences();
        Checks.checkNotNull(preferenceStore);
        preferences = new AnalyticsHolder(preferenceStore, 1);
        StatusHolder statusHolder = (StatusHolder) sameParent.statusHolderProvider.get();
        appStateSource = new ClientHolder(statusHolder, 6);
        ServiceDependencies viewEvents = sameParent.serviceDependencies();
        Checks.checkNotNull(viewEvents);
        // Each menu item gets its own ClearAction of mode 2 bound to the new view presenter, which
        // is returned as the view.
        BasePresenter presenter = new CardsPresenter(viewEvents, 3);
        MenuBinding binding = (MenuBinding) presenter.binding;
        binding.primaryItem.setAction(new ClearAction(presenter, 2));
        ClearAction secondaryAction = new ClearAction(presenter, 2);
        binding.secondaryItem.setAction(secondaryAction);
        return presenter;
    }

    @Override
    public final void onEvent(EnumValueBase event) {
        // The kind's ordinal chooses the branch. 0 is a menu item click with a CardType payload, 1
        // reports whether the become-driver entry is visible with a Boolean payload, and any other
        // ordinal does nothing.
        EnumValueBase menuEvent = (TripWrapper) event;
        int ordinal = ((MenuToggleEvent) menuEvent.kind).ordinal();
        Object payload = menuEvent.value;
        if (ordinal != 0) {
            // The payload is unboxed, so it must be a non-null Boolean for ordinal 1.
            if (ordinal == 1 && (Boolean) payload && becomeDriverUrl != null) {
                // Counts how often the become-driver entry was shown, up to ten times.
                PreferenceStore store = preferences.preferences;
                int shownTimes = store.getInt("BECOME_DRIVER_SHOWN_TIMES", 0);
                // getInt gives 0 when nothing is stored. For example, a stored 3 is written back
                // as the string "4", and once the count reaches 10 nothing more is written.
                if (shownTimes < 10) {
                    String value = String.valueOf(shownTimes + 1);
                    ProviderCache cache = store.backend;
                    cache.storage.putString("BECOME_DRIVER_SHOWN_TIMES", value);
                    // The key's subject, if one has been created, also gets the new value so its
                    // observers see it; with no subject only the storage changes.
                    Observer observer = (Subject) cache.entries.get("BECOME_DRIVER_SHOWN_TIMES");
                    if (observer != null) {
                        observer.onNext(Optional.ofNullable(value));
                    }
                }
            }
        } else {
            CardType item = (CardType) payload;
            String itemName = item.name();
            int paramVersion = ParamDefaults.DEFAULT_KIND;
            // The item name goes with the click event as a string parameter.
            Analytics.trackTimedEvent("Menu_ItemClick", new StringParam(itemName, 0));
            int itemOrdinal = item.ordinal();
            CompositeDisposable subscriptions = this.subscriptions;
            OrderScreen host = this.host;
            // The CardType ordinal picks the target screen; ordinal 5 breaks out to the shared
            // navigation after the switch, and ordinals above 6 do nothing.
            switch (itemOrdinal) {
                case 0:
                    {
                        // When the wallet store's cache holds any item, RouteFactory mode 4 is
                        // used; otherwise DefaultFactory gets the session's account info.
                        if (!walletInteractor.itemStore.cache.items.values().isEmpty()) {
                            CheckoutInteractor router = this.flowRunner;
                            router.getClass();
                            subscriptions.addAll(router.navigate(host, new RouteFactory(router, 4), new AccountScreenRouter(router, 11)).subscribe());
                            return;
                        }
                        CheckoutInteractor router = this.flowRunner;
                        AccountInfo profileState = session().account;
                        router.getClass();
                        subscriptions.addAll(router.navigate(host, new DefaultFactory(router, profileState), new AccountScreenRouter(router, 12)).subscribe());
                        return;
                    }
                case 1:
                    {
                        Analytics.trackBare("Wallet_Menu");
                        // Wallet onboarding runs first when it has not been completed yet.
                        if (onboardingPending && preferences.preferences.getString("ONBOARDING_WALLET_KEY", null) == null) {
                            CheckoutInteractor router = this.flowRunner;
                            router.getClass();
                            Completable onboarding = router.navigate(host, new RouteFactory(router, 11), new AccountScreenRouter(router, 25));
                            // DismissHandler 8 runs when onboarding completes, fails or is
                            // disposed. andThen starts the wallet screen only after onboarding
                            // completes, so a failed onboarding skips it.
                            DismissHandler finallyAction = new DismissHandler(this, 8);
                            Completable onboardingWithCleanup = new CompletableDoFinally(onboarding, finallyAction);
                            CheckoutInteractor walletRouter = this.flowRunner;
                            walletRouter.getClass();
                            subscriptions.addAll(onboardingWithCleanup.andThen(walletRouter.navigate(host, new RouteFactory(walletRouter, 10), new AccountScreenRouter(walletRouter, 24))).subscribe());
                            return;
                        }
                        // Without pending onboarding, or with the key already stored, the wallet
                        // screen opens directly.
                        CheckoutInteractor router = this.flowRunner;
                        router.getClass();
                        subscriptions.addAll(router.navigate(host, new RouteFactory(router, 10), new AccountScreenRouter(router, 24)).subscribe());
                        return;
                    }
                case 2:
                    {
                        CheckoutInteractor router = this.flowRunner;
                        router.getClass();
                        subscriptions.addAll(router.navigate(host, new RouteFactory(router, 3), new AccountScreenRouter(router, 10)).subscribe());
                        return;
                    }
                case 3:
                    {
                        CheckoutInteractor router = this.flowRunner;
                        router.getClass();
                        subscriptions.addAll(router.navigate(host, new RouteFactory(router, 1), new AccountScreenRouter(router, 9)).subscribe());
                        return;
                    }
                case 4:
                    {
                        CheckoutInteractor router = this.flowRunner;
                        router.getClass();
                        subscriptions.addAll(router.navigate(host, new RouteFactory(router, 0), new AccountScreenRouter(router, 5)).subscribe());
                        return;
                    }
                case 5:
                    break;
                case 6:
                    Analytics.trackBare("Menu_BecomeADriver");
                    // Sends the stored URL as the navigation target; it may be null, since this
                    // branch does not check it.
                    sendAction(DestinationAddressMode.NAVIGATE, becomeDriverUrl);
                    return;
                default:
                    return;
            }
            // Reached only from case 5.
            CheckoutInteractor router = this.flowRunner;
            router.getClass();
            subscriptions.addAll(router.navigate(host, new RouteFactory(router, 5), new AccountScreenRouter(router, 13)).subscribe());
        }
    }
}
