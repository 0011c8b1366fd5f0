/*
 * Drives a wallet payment screen. It keeps the selected wallet id in a replaying subject and feeds
 * that selection, with merchant, balance, tip and item streams, into view observers. User events
 * become quote updates, analytics calls and checkout launches. inject must run before onStart,
 * because every service that onStart reads is assigned only in inject. Each quote change goes
 * through applyQuote, which runs a chain of mapper stages over the quote and hands the result to
 * an observer. Every subscription goes into the inherited subscriptions container.
 */
package app.booking2;

import app.injection.AppComponent;
import app.payment.Quote;
import app.payment.Receipt;
import app.payment3.EntityId;
import app.payment3.Currency2;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;
import io.reactivex.rxjava3.internal.operators.observable.ObservableElementAtMaybe;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.observable.ObservableTake;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Optional;

import java.util.Collection;
import java.util.List;

import analytics2.Analytics;
import balance.BalanceSettings;
import app.dispatch5.DispatchingConsumer;
import app.cards.CardFormatter;
import holders.ClientHolder;
import checks.Checks;
import app.instrument.TipsRepository;
import common.WalletMapperHelper;
import app.plugins.ErrorLogConsumer;
import app.notify.ViewContext;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import app.screen3.WalletEvent;
import app.screen3.WalletEventWrapper;
import app.logging.Logger;
import app.quote.QuoteKindResolver;
import wallet.topup.ValueMapper;
import app.core2.ComponentFactory;
import app.di.PaymentModule;
import predicates.IndexPredicate;
import app.payment.PaymentStore;
import app.order.flow.OrderScreen;
import app.factory.AccountScreenRouter;
import app.factory.CheckoutInteractor;
import app.factory.RouteFactory;
import app.factory.SwitchFactory;
import app.factory.TripScreenRouter;
import app.items.WalletSelectionPresenter;
import app.sync.PreferenceStore;
import app.util4.KeyValueEntry;
import app.presenter.state.MerchantListEvent;
import app.presenter.state.RequestType;
import app.presenter.state.PaymentOptionType;
import app.helper.PaymentContext;
import app.helper.PipelineFunction;
import app.helper.PaymentSelectorFunctions;
import app.location.MapLookupBinder;
import app.location.MaybeLookupBinder;
import app.location.MaybeLookupBinder2;
import app.location.ItemStreamBinder;
import app.helper.TopUpMethodResolver;
import app.instrument.OrderListProvider;

public final class PaymentPresenter extends OrderScreen {

    public CheckoutInteractor  checkoutInteractor;

    public final boolean hasBackButton;

    /**
     * Receipt given at construction; when it is non-null, onStart shows the payment processing
     * dialog with its status.
     */
    public final Receipt paymentArgs;

    public PaymentStore sessionStorage;

    public Collection merchants;
    public List paymentMethodList;
    /**
     * Quote being edited between events. applyQuote sets it to null, and events 5 and 7
     * dereference it, so they need it to have been set again since the last applyQuote.
     */
    public Quote pendingRequest;
    public EntityId merchant;
    /**
     * Selected wallet id wrapped in Optional, starting empty. As a BehaviorSubject it hands its
     * current value to each new subscriber, which the onStart pipelines and the
     * transaction-history branch depend on.
     */
    public final BehaviorSubject state;

    public PaymentContext dataComponent;

    public CardFormatter merchantSource;

    public CardFormatter cardFormatter;

    public OrderListProvider navigator;
    public CardFormatter accountLoader;
    public ClientHolder clientHolder;
    public TopUpMethodResolver dialogFactory;
    public BalanceSettings settings;
    public TipsRepository connectivity;

    public PaymentPresenter(ViewContext ctx, boolean hasBackButton, EntityId merchant, Receipt receipt) {
        super(ctx);
        this.state = BehaviorSubject.createDefault(Optional.empty());
        this.hasBackButton=hasBackButton;
        this.merchant=merchant;
        this.paymentArgs=receipt;
        this.eventFactory= new PairCombiner2(5);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The back control is requested as a cross exactly when the screen was opened without a
        // back button.
        this.requestWith(RequestType.SET_BACK_AS_CROSS, !this.hasBackButton);
        Receipt payment = this.paymentArgs;
        if(payment != null) {
            // The two stored payment order keys are removed only when a receipt is present; this
            // is the only place onStart reads sessionStorage.
            PreferenceStore prefs = this.sessionStorage.preferences;
            prefs.remove("PAYMENT_ORDER_ID");
            prefs.remove("PAYMENT_ORDER_KEY");
            this.requestWith(RequestType.SHOW_PAYMENT_PROCESSING_DIALOG, payment.status);
            // The dispatcher runs only when findMerchant returns a value; an empty result does
            // nothing.
            this.findMerchant()
                    .ifPresent(new DispatchingConsumer(this, 14));
        }

        WalletMapperHelper stateMapper = new WalletMapperHelper(7);
        Observable stateObservable = this.state;
        // The selection stream is used twice: once mapped directly, and once flat-mapped with
        // unlimited concurrency. With flatMap, an inner stream started for an earlier selection is
        // not cancelled when a new selection arrives.
        Observable  s3 = stateObservable.map(stateMapper);
        Observable  s4 = stateObservable.flatMap(new PaymentOptionsMapper(this, 11), Integer.MAX_VALUE);
        Observable s5 = this.merchantSource.updates().map(new IndexPredicate(12));

        // combineLatest emits nothing until each of the four sources (both selection branches,
        // merchant updates and tips) has emitted once. After that it re-emits on any change to any
        // of them.
        Disposable s7 = Observable.combineLatest(s3, s4, s5, this.connectivity.loadTips(), new PaymentOptionsMapper(this, 12))
                .subscribe(new WalletObserver(this, 3));


        // The items source is cast to ItemStreamBinder, so a source of another type fails here
        // with ClassCastException.
        Observable obs1 = ((ItemStreamBinder) this.dataComponent.source).getItems();

        Observable obs2 = this.settings.observeMerchants().map(new PipelineFunction(16));
        Observable obs3 = this.settings.observeBalance().map(new PipelineFunction(15));


        Observable obs4 = Observable.combineLatest(obs1,obs2, obs3, new IndexPredicate(13));
        WalletObserver obs6 = new WalletObserver(this, 4);
        Disposable sss2 = obs4.subscribe(obs6);


        // A second subscription to the item stream keeps only items that pass the filter and stops
        // after the first one, so observer 5 is called at most once per start.
        Observable items = ((ItemStreamBinder) this.dataComponent.source).getItems();
        IndexPredicate filterPredicate = new IndexPredicate(14);
        ObservableFilter tmpOIdx= new ObservableFilter(items,filterPredicate);
        WalletObserver tmp3 = new WalletObserver(this, 5);
        Disposable maSb = new ObservableTake(tmpOIdx, 1L).subscribe(tmp3);

        // All three disposables join the shared container, so they are released with the rest of
        // the screen's subscriptions.
        this.subscriptions.addAll(new Disposable[]{s7,sss2,maSb});
    }

    @Override
    public void inject(AppComponent component) {

        // Each provider result passes through Checks.checkNotNull before it is stored; onStart,
        // applyQuote and onEvent read these fields without further null checks.
        ServiceDependencies obj1= ((AppComponent) component.parent).serviceDependencies();
        Checks.checkNotNull(obj1);
        this.presenter=new WalletSelectionPresenter(obj1);
        this.navigator = component.provideNavigator();
        PaymentModule module = (PaymentModule) component.paymentModule;
        this.merchantSource = module.provideMerchantSource();
        // The account, card and client stores are cast to their concrete binder types before being
        // wrapped.
        MapLookupBinder accountStore = (MapLookupBinder) module.accountStoreProvider.get();
        Checks.checkNotNull(accountStore);
        this.accountLoader = new CardFormatter(accountStore, 0);
        MaybeLookupBinder2 cardStore = (MaybeLookupBinder2) module.cardStoreProvider.get();
        Checks.checkNotNull(cardStore);
        this.cardFormatter = new CardFormatter(cardStore, 22);
        MaybeLookupBinder clientStore = (MaybeLookupBinder) module.clientStoreProvider.get();
        Checks.checkNotNull(clientStore);
        this.clientHolder = new ClientHolder(clientStore, 29);
        this.dataComponent = component.paymentContext();
        this.dialogFactory = component.provideDialogFactory();
        this.settings = component.balanceSettings();
        this.connectivity = component.tipOptions();
        CheckoutInteractor useCases2 = ((ComponentFactory) component.componentFactory).checkoutInteractor();
        Checks.checkNotNull(useCases2);
        this.checkoutInteractor = useCases2;
        // Preferences come from the root component; onStart later reads them back through the
        // PaymentStore's preferences field.
        PreferenceStore prefs = ((AppComponent) component.rootComponent).preferences();
        Checks.checkNotNull(prefs);
        PaymentStore tmpPreference = new PaymentStore(prefs);
        this.sessionStorage = tmpPreference;


    }


    /**
     * Clears pendingRequest, then feeds the quote through ten chained flat-map stages using mapper
     * indexes 0 to 7, 9 and 10; index 8 is used by the transaction-history branch in onEvent
     * instead. A stage runs only when the stage before it emitted a value, so one empty stage ends
     * the chain and observer 0 is never called.
     */
    public void applyQuote(Quote state) {
        this.pendingRequest=null;
        Maybe source = Maybe.just(state);
        PaymentOptionsMapper s1 = new PaymentOptionsMapper(this, 0);
        MaybeFlatten  flatten1=new MaybeFlatten(source,s1);
        PaymentOptionsMapper s2 = new PaymentOptionsMapper(this, 1);
        MaybeFlatten flatten2= new MaybeFlatten(flatten1,s2);


        PaymentOptionsMapper s3 = new PaymentOptionsMapper(this, 2);
        MaybeFlatten flatten3= new MaybeFlatten(flatten2,s3);
        PaymentOptionsMapper s4 = new PaymentOptionsMapper(this, 3);
        MaybeFlatten flatten4=new MaybeFlatten(flatten3,s4);
        PaymentOptionsMapper s5 = new PaymentOptionsMapper(this, 4);
        MaybeFlatten flatten5= new MaybeFlatten(flatten4,s5);
        PaymentOptionsMapper s6 = new PaymentOptionsMapper(this, 5);
        MaybeFlatten flatten6=new MaybeFlatten(flatten5,s6);PaymentOptionsMapper s7 = new PaymentOptionsMapper(this, 6);
        MaybeFlatten flatten7=new MaybeFlatten(flatten6,s7);PaymentOptionsMapper s8 = new PaymentOptionsMapper(this, 7);
        MaybeFlatten flatten8=new MaybeFlatten(flatten7,s8);PaymentOptionsMapper s9 = new PaymentOptionsMapper(this, 9);
        MaybeFlatten flatten9=new MaybeFlatten(flatten8,s9);PaymentOptionsMapper s10 = new PaymentOptionsMapper(this, 10);
        Maybe s11= new MaybeFlatten(flatten9,s10);

        Logger log=this.logger;

        // An error from any stage is logged first and then turned into plain completion, so a
        // failed quote leaves observer 0 uncalled instead of delivering an error.
        Disposable disposable = s11.doOnError(new ErrorLogConsumer(log, 17))
                .onErrorComplete(Functions.alwaysTrue())
                .subscribe(new WalletObserver(this, 0));

        this.subscriptions.addAll(new Disposable[]{disposable});


    }


    @Override
    public void onEvent(EnumValueBase msg) {
        // The switch works on the WalletEvent ordinal, so reordering the WalletEvent constants
        // changes which branch runs.
        WalletEventWrapper wrapper = (WalletEventWrapper) msg;
        WalletEvent mType=(WalletEvent) wrapper.kind;
        int ordinal = mType.ordinal();
        BehaviorSubject stateSubject = this.state;
        CompositeDisposable maybeQueue = this.subscriptions;
        Object payload =  wrapper.value;

        Quote quote;
        switch(ordinal) {
            case 0: {
                goBack();
                return;
            }
            case 1: {
                CheckoutInteractor useCases_22 = this.checkoutInteractor;

                RouteFactory routeFact=new RouteFactory(useCases_22,12);
                AccountScreenRouter accSceen=new AccountScreenRouter(useCases_22,26);
                // The launch is subscribed at once, and its disposable is kept with the screen's
                // subscriptions.
                maybeQueue.addAll(useCases_22.launch(this, routeFact, accSceen).subscribe());
                return;
            }
            case 2: {
                Optional payloadVal = (Optional)payload;
                Object b = payloadVal.orElse(null);
                // Re-wrapping with ofNullable keeps an empty payload empty. Pushing the value into
                // state re-runs both selection branches started in onStart.
                stateSubject.onNext(Optional.ofNullable((EntityId) b));
                return;
            }
            case 3: {
                String name = "Wallet_CreateNew";
                Analytics.trackBare(name);
                quote = new Quote();
                applyQuote(quote);

                return;
            }
            case 4: {
                KeyValueEntry payloadVal2 = (KeyValueEntry)payload;
                quote = new Quote();
                // The payload pairs a merchant id (key) with a currency (value), and the quote
                // kind is derived from that currency.
                quote.merchant = ((EntityId)payloadVal2.key);
                quote.kind = QuoteKindResolver.resolve((Currency2)payloadVal2.value);
                applyQuote(quote);
                return;
            }
            case 5: {
                // Cases 5 and 7 edit pendingRequest in place and resubmit it. applyQuote then
                // nulls the field, so a second such event needs pendingRequest to have been set
                // again in between.
                quote = this.pendingRequest;
                quote.customer = ((EntityId)payload);
                applyQuote(quote);
                return;
            }
            case 6: {
                // The merchant picker receives the merchants collection as currently held,
                // together with the flag false.
                requestWith(RequestType.REQUEST_MERCHANT,new MerchantListEvent(this.merchants,false));
                return;
            }
            case 7: {
                Quote payloadVal3 = this.pendingRequest;
                payloadVal3.kind = (app.payment2.Currency2)payload;
                applyQuote(payloadVal3);
                return;
            }
            case 8: {
                // Nested switch on the PaymentOptionType ordinal. Ordinal 2 and any value above 3
                // fall to default and do nothing.
                int itemOrdinal = ((PaymentOptionType)payload).ordinal();
                switch(itemOrdinal) {
                    case 0: {
                        String name2 = "Wallet_PaymentMethods";
                        Analytics.trackBare(name2);
                        CheckoutInteractor useCases_ = this.checkoutInteractor;
                        // The cards list takes the ids of the wallet's allowed card gateways, which its add-card form adds
                        // at (as the top-up's card row hands them): those its cards are listed by (observeByCompany).
                        io.reactivex.rxjava3.core.Single gatewayIds = this.dialogFactory.findWalletById((EntityId) ((Optional) stateSubject.getValue()).orElse(null))
                                .mapOptional(new PaymentSelectorFunctions(20)).onErrorComplete().defaultIfEmpty(java.util.Collections.emptyList());
                        AccountScreenRouter accRouter= new AccountScreenRouter(useCases_,28);
                        // With no wallet selected, the lookup receives null. Lookup errors and an
                        // empty result both become an empty list, so the cards screen still
                        // launches, just with no gateway ids.
                        maybeQueue.addAll(gatewayIds.flatMapCompletable(ids -> useCases_.launch(this, new SwitchFactory(useCases_, (List) ids, 5), accRouter)).subscribe());
                        return;
                    }
                    case 1: {
                        String name3 = "Wallet_DefaultTip";
                        Analytics.trackBare(name3);
                        CheckoutInteractor useCases3 = this.checkoutInteractor;
                        RouteFactory routeFactory=new RouteFactory(useCases3, 14);
                        TripScreenRouter routerTrip= new TripScreenRouter(useCases3, 6);

                        maybeQueue.addAll(useCases3.launch(this, routeFactory, routerTrip).subscribe());
                        return;
                    }

                    case 3: {
                        String v14 = "Wallet_TransactionsHistory";
                        Analytics.trackBare(v14);
                        // elementAt(0) on the BehaviorSubject takes the current selection at once
                        // and completes. The history action therefore runs once per tap, not again
                        // on later selection changes.
                        ObservableElementAtMaybe mayb= new ObservableElementAtMaybe(stateSubject, 0L);
                        ValueMapper valueMap= new ValueMapper(18);
                        MaybeFlatten tempMap=new MaybeFlatten(mayb,valueMap);
                        PaymentOptionsMapper sn= new PaymentOptionsMapper(this, 8);
                        MaybeFlatMapCompletable  tempRx=new MaybeFlatMapCompletable(tempMap,sn);

                        Disposable disp=tempRx.subscribe();


                        maybeQueue.addAll(disp);
                        return;
                    }
                    default: {
                        return;

                    }
                }

            }
            case 9: {
                // Only hides the processing dialog shown by onStart; no presenter state changes.
                sendEvent(RequestType.HIDE_PAYMENT_PROCESSING_DIALOG);
                return;
            }
            default: {
                return;
            }
        }



    }
}
