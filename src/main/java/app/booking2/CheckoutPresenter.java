/*
 * Drives one of two screens chosen by kind, which each constructor sets from its argument type: an
 * Order gives kind 0, a checkout view that tracks the order together with its coupon holder, and
 * an EntityId gives kind 1, a transaction history list with a type filter. inject must run before
 * onAttach, because it fills the fields that both later steps cast and read, and those fields hold
 * different types per kind. View events reach onEvent. Its handlers close the screen, launch a
 * route through the interactor, or run coupon or payment work whose subscriptions go into the
 * shared disposables.
 */
package app.booking2;

import app.checkout.ConstructorArgs;

import app.core.ViewActions;
import app.dispatch4.LambdaDispatcher;
import app.dispatch4.TransactionSource;
import app.dispatch5.PaymentRequestState;
import app.dispatch5.PaymentRequestSupplier;
import app.factory.CheckoutInteractor;
import app.factory.ResultMapper;
import app.factory.RouteFactory;
import app.factory.TripScreenRouter;
import app.filters.OrderPredicate;
import predicates.IndexPredicate;
import app.holders.ValueBox;
import app.injection.AppComponent;
import app.core2.ComponentFactory;
import app.location.SourceBinder;
import app.mappers.OrderMapper;
import app.order.flow.OrderScreen;
import app.payment.model.OperationType;
import app.payment.model.PaymentOperation;
import app.payment3.EntityId;
import app.payments.PaymentsModule;
import app.plugins.ErrorLogConsumer;
import app.logging.Logger;
import app.screen3.PromoEvent;
import app.screen3.PromoEventWrapper;
import app.trips.ServiceConfig;
import app.session.SessionProvider;
import app.session2.DismissHandler;
import app.state3.ItemListState;
import app.state3.TransactionAction;
import app.items.SwitchSupplier;
import app.texts.TransactionsStrings;
import app.notifications.TopUpFeature;
import app.transactions.ui.TransactionsClickHandler;
import app.history.TransactionHistoryView;
import app.trips.Order;
import app.ui.events.CardsSwipeEvent;
import app.ui.events.TransactionListAction;
import checks.Checks;
import app.rx.DisposableUtils;
import app.compat2.OptionalHolder;
import app.notify.ViewContext;
import app.widgets.ButtonView;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import java.util.Objects;
import java.util.Arrays;
import java.util.List;




public final class CheckoutPresenter extends OrderScreen {
    /**
     * Set in both inject branches to the component's checkout interactor. onEvent uses it to
     * launch a route (kind 0, event 1) and to execute a payment operation (kind 1, event 2).
     */
    public CheckoutInteractor routeHandler;
    /**
     * Holds a ValueBox around the order repository in kind 0 and around the transactions
     * SourceBinder in kind 1. applyFilter and kind 1 event 3 read the SourceBinder out of it, so
     * they depend on the kind 1 inject.
     */
    public Object sourceBox;
    /**
     * Slot whose type depends on kind. In kind 0 it is the coupon holder, read in onAttach and in
     * event 2. In kind 1 it is the live transactions Disposable, which applyFilter replaces and
     * onDetach disposes.
     */
    public Object resource;

    // Screen variant: 0 works on an order, 1 on the transaction list.
    public int kind;
    /**
     * An Order in kind 0 and an EntityId in kind 1. Each branch casts it to the type its own
     * constructor stored, so the casts hold only within the matching kind.
     */
    public final Object order;
    /**
     * In kind 0, inject sets this to an OptionalHolder around the order repository. In kind 1 it
     * is the list of four operation types built in the constructor, which applyFilter passes on as
     * a List.
     */
    public Object filters;
    /** The order API that applies a coupon to the order (a CouponService; ServiceMapper), kind 0 only. */
    public Object sessionHolder;

    /**
     * Builds the kind 0 checkout variant for the given order. If the order is null, onAttach
     * neither filters the order updates nor seeds them with an initial order.
     */
    public CheckoutPresenter(ViewContext viewContext, Order order) {
        super(ConstructorArgs.keep(0, viewContext));
        kind = 0;
        eventFactory = new PairCombiner2(0);
        this.order = order;
    }

    @Override
    public void onDetach() {
        // Kind 1 must also dispose the transactions subscription held in resource, since
        // applyFilter stores it there and not in the shared disposables.
        switch (this.kind) {
            case 1:
                super.onDetach();
                DisposableUtils.dispose((Disposable) resource);
                return;
            default:
                super.onDetach();
                return;
        }
    }

    @Override
    public final void onAttach() {
        switch (this.kind) {
            case 0:
                {
                    super.onAttach();
                    // The coupon holder's changes are combined with the order updates below.
                    // combineLatest emits only after both streams have produced a value, and then
                    // again on each new value from either.
                    Observable observable = ((OptionalHolder) resource).changes();
                    // Reaches the order update stream through the holders that inject stored in
                    // filters, and maps each update with OrderMapper(22). This relies on inject
                    // having set filters for kind 0.
                    Observable observable1 = ((ServiceConfig) ((SessionProvider) ((OptionalHolder) ((OptionalHolder) filters).value).value).config).state.orderUpdates.map(new OrderMapper(22));
                    Order order = (Order) this.order;
                    // With an order present, updates are filtered with OrderPredicate against it,
                    // and the stream starts with the order itself, so the combined stream can emit
                    // as soon as the coupon holder does. With no order, every mapped update
                    // passes.
                    if (order != null) {
                        OrderPredicate orderPredicate = new OrderPredicate(order, 3);
                        observable1 = new ObservableFilter<>(observable1, orderPredicate).startWithItem(order);
                    }
                    // The combined pair is merged by IndexPredicate(4) and handed to
                    // CouponListConsumer kind 0. The subscription goes into the shared
                    // disposables.
                    Disposable[] subscriptions = {Observable.combineLatest(observable, observable1, new IndexPredicate(4))
                            .subscribe(new CouponListConsumer(this, 0))};
                    this.disposables.addAll(subscriptions);
                    return;
                }
            default:
                super.onAttach();
                // Kind 1 starts by showing all operation types, which also opens the first
                // transactions subscription.
                applyFilter(OperationType.ANY);
                return;
        }
    }

    @Override
    public final void inject(AppComponent component) {
        // kind is reread through ConstructorArgs before branching, so the branch taken follows the
        // value that call returns.
        kind = ConstructorArgs.take(kind);
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 takes its view, repository, coupon holder and interactor straight
                    // from the component. The order repository is fetched twice: once wrapped for
                    // filters and once for sourceBox.
                    presenter = component.checkoutView();
                    OptionalHolder orderRepository = component.orderRepository();
                    filters = new OptionalHolder(orderRepository, 29);
                    OptionalHolder orderRepository2 = component.orderRepository();
                    sourceBox = new ValueBox(orderRepository2);
                    resource = component.couponHolder();
                    sessionHolder = ((OptionalHolder) component.tipsHolder()).value;
                    CheckoutInteractor checkoutInteractor = ((ComponentFactory) component.interactorModule).checkoutInteractor();
                    Checks.checkNotNull(checkoutInteractor);
                    routeHandler = checkoutInteractor;
                    return;
                }
            default:
                {
                    // Kind 1 builds its view binder from the parent component's view factory, then
                    // configures the transaction history layout before installing the binder as
                    // presenter.
                    ServiceDependencies viewFactory = ((AppComponent) component.parent).viewFactory();
                    Checks.checkNotNull(viewFactory);
                    TopUpFeature binder = new TopUpFeature(viewFactory, 7);
                    TransactionsStrings strings = binder.strings();
                    TransactionHistoryView layout = (TransactionHistoryView) binder.layout;
                    // The toolbar gets the left-arrow icon from the binder's icon map and its
                    // title from the current localization.
                    layout.toolbar.bind(binder.icons.get("ARROW_LEFT"));
                    String title = binder.localizer.current().transactionsTitle();
                    layout.toolbar.setTitle(title);
                    layout.filterLabel.bind(strings.filterLabel());
                    TransactionsClickHandler filterClick = new TransactionsClickHandler(binder, 0);
                    // The filter and retry buttons share TransactionsClickHandler, told apart by
                    // its kind: 0 for filter, 1 for retry.
                    layout.filterButton.setOnClick(filterClick);
                    TransactionsClickHandler retryClick = new TransactionsClickHandler(binder, 1);
                    ButtonView retryButton = layout.retryButton;
                    retryButton.setOnAction(retryClick);
                    // The retry button receives both an action handler and a separate click
                    // handler.
                    retryButton.setOnClick(new ViewActions(6));
                    retryButton.setText(binder.session.strings().retryOption());
                    layout.emptyLabel.bind(strings.emptyText());
                    presenter = binder;
                    // The transactions SourceBinder comes from the payments module provider and
                    // must be non-null, since applyFilter later reads its transaction source.
                    SourceBinder sourceBinder = (SourceBinder) ((PaymentsModule) component.paymentsModule).transactionsProvider.get();
                    Checks.checkNotNull(sourceBinder);
                    sourceBox = new ValueBox(sourceBinder);
                    CheckoutInteractor checkoutInteractor = ((ComponentFactory) component.interactorModule).checkoutInteractor();
                    Checks.checkNotNull(checkoutInteractor);
                    routeHandler = checkoutInteractor;
                    return;
                }
        }
    }

    /**
     * Switches the kind 1 list to one operation type, e.g. TOP_UP after it is picked in the
     * filter. It casts filters to List and order to EntityId, so it suits kind 1 only.
     */
    public void applyFilter(OperationType operationType) {
        // The view state gets the full type list together with the chosen type, so the filter can
        // show every option alongside the current one.
        setState(TransactionAction.SET_FILTER, new ItemListState((List) this.filters, operationType));
        // The previous subscription is disposed first, so that after each filter change exactly
        // one transactions subscription stays live.
        DisposableUtils.dispose((Disposable) resource);
        TransactionSource source = ((SourceBinder) ((ValueBox) this.sourceBox).value).transactionSource;
        EntityId entityId = (EntityId) this.order;
        // The first stream is the source's transactions, observed on the source's own scheduler
        // and mapped for this entity with the chosen type.
        Observable observable = source.transactions.observeOn(source.scheduler).map(new LambdaDispatcher(0, entityId, operationType));
        ValueBox sourceBox = (ValueBox) this.sourceBox;
        OperationType operationType2 = OperationType.ANY;
        // The second stream reads the same source but always maps with ANY. For example, choosing
        // TOP_UP gives one stream mapped with TOP_UP and one with ANY, while choosing ANY maps
        // both with ANY.
        TransactionSource source2 = ((SourceBinder) sourceBox.value).transactionSource;
        // combineLatest merges both streams with IndexPredicate(10) into TransactionsConsumer kind
        // 0. The Disposable is kept in resource for the next applyFilter or onDetach.
        resource = Observable.combineLatest(observable, source2.transactions.observeOn(source2.scheduler).map(new LambdaDispatcher(0, entityId, operationType2)), new IndexPredicate(10))
                .subscribe(new TransactionsConsumer(this, 0));
    }

    /**
     * Routes view events by the ordinal of the event's kind. Ordinals without a branch are
     * ignored.
     */
    @Override
    public final void onEvent(EnumValueBase event) {
        Object order = this.order;
        CompositeDisposable disposables = this.disposables;
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 events: ordinal 0 closes the screen, 1 launches a route, and 2
                    // carries an entity id.
                    EnumValueBase promoEventWrapper = (PromoEventWrapper) event;
                    int ordinal = ((PromoEvent) promoEventWrapper.kind).ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                EntityId entityId = (EntityId) promoEventWrapper.value;
                                // An id equal to this order's id closes the screen instead of
                                // being looked up.
                                if (Objects.equals(((Order) order).getId(), entityId)) {
                                    close();
                                } else {
                                    // The coupon holder is searched for the id. A found entry
                                    // becomes a Completable via ServiceMapper kind 0, and an empty
                                    // search completes without calling it.
                                    Maybe maybe = ((OptionalHolder) resource).findById(entityId);
                                    ServiceMapper serviceMapper = new ServiceMapper(this, 0);
                                    Completable completable = new MaybeFlatMapCompletable<>(maybe, serviceMapper);
                                    Logger reporter = logger;
                                    // Errors are logged through ErrorLogConsumer and then
                                    // swallowed, so a failed request never reaches the subscriber.
                                    // CouponListConsumer kind 1 runs on subscribe.
                                    Completable completable1 = completable.doOnError(new ErrorLogConsumer(reporter, 16)).onErrorComplete(Functions.alwaysTrue())
                                            .doOnSubscribe(new CouponListConsumer(this, 1));
                                    HideCouponAction hideCouponAction = new HideCouponAction(this, 0);
                                    // HideCouponAction runs after completion, error or disposal
                                    // alike, so the coupon-adding state resets however the request
                                    // ends.
                                    disposables.addAll(new CompletableDoFinally(completable1, hideCouponAction).subscribe());
                                }
                            }
                        } else {
                            CheckoutInteractor checkoutInteractor = this.routeHandler;
                            RouteFactory routeFactory = new RouteFactory(checkoutInteractor, 17);
                            TripScreenRouter resultHandler = new TripScreenRouter(checkoutInteractor, 13);
                            // The interactor's launcher opens the route built by RouteFactory,
                            // with TripScreenRouter handling the result. The Maybe's value is
                            // mapped by ResultMapper(13) before ServiceMapper kind 1 turns it into
                            // a Completable.
                            Maybe maybe = checkoutInteractor.launcher.launch(this, routeFactory, resultHandler).map(new ResultMapper(13));
                            ServiceMapper serviceMapper = new ServiceMapper(this, 1);
                            disposables.addAll(new MaybeFlatMapCompletable<>(maybe, serviceMapper).subscribe());
                        }
                    } else {
                        close();
                    }
                    return;
                }
            default:
                {
                    // Kind 1 events: ordinal 0 closes, 1 changes the filter, 2 executes a payment
                    // operation, and 3 sends a payment request for this entity.
                    int ordinal = ((TransactionListAction) ((CardsSwipeEvent) event).kind).ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal == 3) {
                                    PaymentRequestState paymentRequests = ((SourceBinder) ((ValueBox) sourceBox).value).source;
                                    PaymentRequestSupplier supplier = new PaymentRequestSupplier(paymentRequests, (EntityId) order, 0);
                                    // CompletableDefer calls the supplier only on subscription, so
                                    // the request is built at that moment. TransactionsConsumer
                                    // kind 1 runs on subscribe, and DismissHandler runs after the
                                    // request ends or is disposed.
                                    Completable completable = new CompletableDefer(supplier).doOnSubscribe(new TransactionsConsumer(this, 1));
                                    DismissHandler dismissHandler = new DismissHandler(this, 10);
                                    disposables.addAll(new CompletableDoFinally(completable, dismissHandler).subscribe());
                                }
                            } else {
                                CheckoutInteractor checkoutInteractor = this.routeHandler;
                                // The event carries the PaymentOperation, which SwitchSupplier(12)
                                // receives together with the interactor. TripScreenRouter(28)
                                // handles the outcome.
                                PaymentOperation paymentOperation = (PaymentOperation) event.value;
                                disposables.addAll(checkoutInteractor.execute(this, new SwitchSupplier(12, checkoutInteractor, paymentOperation), new TripScreenRouter(checkoutInteractor, 28)).subscribe());
                            }
                        } else {
                            applyFilter((OperationType) event.value);
                        }
                    } else {
                        close();
                    }
                    return;
                }
        }
    }

    /**
     * Builds the kind 1 transaction list for the given entity, offering ANY, TOP_UP, PAYMENT and
     * FINE as filter options in that order.
     */
    public CheckoutPresenter(ViewContext viewContext, EntityId order) {
        super(ConstructorArgs.keep(1, viewContext));
        kind = 1;
        filters = Arrays.asList(new OperationType[]{OperationType.ANY, OperationType.TOP_UP, OperationType.PAYMENT, OperationType.FINE});
        this.order = order;
        eventFactory = new PairCombiner2(4);
    }
}
