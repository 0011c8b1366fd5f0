/*
 * Runs the cancel-order screen. The constructor shows the order summary, subscribes to the
 * session's removed and updated order streams, and requests cancellation info; every result goes
 * through CancelOrderEventConsumer. onEvent turns view events into actions: choosing a reason
 * stores a FeeConfirmation in cancellation and then either asks for custom text or calls
 * cancelOrder. cancelOrder sends the cancel request and reports the outcome through consumer kind
 * 0. The constructor reads deps and component, which bindComponent assigns, so those fields must
 * be set by the time the constructor body reaches them.
 */
package app.booking2;

import app.analytics.params.ParamDefaults;
import app.checkout.CancelInfo;
import checks.Checks;
import app.compat2.OptionalHolder;
import app.events.BusHolder;
import app.events.TagStore;
import app.events2.CallbackHolder;
import app.injection.AppComponent;
import app.loading.ItemLoader;
import app.location.GeocodingState;
import app.logging.Logger;
import app.messages.CancelReason;
import app.messages.CancellationInfoRequest;
import app.messages.DriverSession;
import app.messages.OrderStatus;
import app.notify.ViewContext;
import app.order.PaymentMethodMapper;
import app.order.flow.NavigationAction;
import app.order.flow.OrderScreen;
import app.payment.select.CheckoutLambdas;
import app.payment3.AccountInfo;
import app.payment3.Address2;
import app.payment3.Company;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.payments.FeeConfirmationState;
import app.payments.FeeConfirmation;
import app.phone.CodeRepository;
import app.plugins.ErrorLogConsumer;
import app.presentation.ParameterizedConsumer;
import app.presenter.state.OrderCancellationState;
import app.screen3.CancelEventMessage;
import app.screen3.CancelOrderEvent;
import app.screens.ScreenDelegate;
import app.trip.TripStatusSets;
import app.trips.Order;
import app.trips.Session;
import app.update.DispatchConsumer;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import app.wrapper3.ValueHolder;
import actions.ClearAction;
import analytics2.Analytics;
import app.contacts.ContactSource;
import email.EmailInfo;
import itemlist.RequestSupplier;
import patterns.PatternHolder;
import app.trips.ServiceConfig;
import app.state.SessionState;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeOnErrorReturn;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.single.SingleDefer;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe;

import java.util.regex.Pattern;

public final class CancelOrderPresenter extends OrderScreen {
    public final Order order;
    public CodeRepository emailSender;
    /**
     * Set by onEvent when a reason is chosen and read by cancelOrder, by its analytics and by the
     * fee-confirmation branch; onEvent cases 2 and 3 do nothing while it is null.
     */
    public FeeConfirmation cancellation;
    /**
     * Last status seen, starting from the order and updated by CancelOrderEventConsumer kind 2;
     * used to detect a STARTED to SEARCH change.
     */
    public OrderStatus orderStatus;
    public OptionalHolder deps;
    public ViewContext component;
    public CallbackHolder gateway;

    public CancelOrderPresenter(ViewContext viewContext, Order order) {
        super(viewContext);
        this.eventFactory = new PairCombiner2(7);
        this.order = order;
        this.orderStatus = order.getStatus();
        this.showSummary(order.getSummary());
        // The title flag is true only for an assigned order whose status is in ongoingStates.
        this.publish(OrderCancellationState.SET_PAGE_TITLE, Boolean.valueOf(
                order.isAssigned() && TripStatusSets.ongoingStates.contains(order.getStatus())
        ));
        // This progress stays visible until the cancellation-info Single ends, on success or
        // error, when HideProgressAction kind 1 runs in doFinally.
        this.publish(OrderCancellationState.SHOW_PROGRESS, Boolean.TRUE);
        // Both session streams are mapped with CheckoutLambdas(22) and filtered with
        // PaymentMethodMapper(order, 3) before reaching the consumer; removals go to kind 1, which
        // closes, and updates go to kind 2.
        Observable removedOrders = ((ServiceConfig) ((TagStore) ((OptionalHolder) this.deps.value).value).config)
                .session.removedOrders.map(new CheckoutLambdas(22));
        Disposable sub1 = new ObservableFilter<>(removedOrders, new PaymentMethodMapper(order, 3))
                .subscribe(new CancelOrderEventConsumer(this, 1));
        Observable updatedOrders = ((ServiceConfig) ((TagStore) ((OptionalHolder) this.deps.value).value).config)
                .session.updatedOrders.map(new CheckoutLambdas(22));
        Disposable sub2 = new ObservableFilter<>(updatedOrders, new PaymentMethodMapper(order, 3))
                .subscribe(new CancelOrderEventConsumer(this, 2));

        BusHolder bus = (BusHolder) ((ValueHolder) this.component.target).content;
        // The request carries only the order id; the response reaches the default consumer branch,
        // which fills the reason list.
        CancellationInfoRequest request = new CancellationInfoRequest();
        request.orderId = order.getIdentity().orderId;
        order.getStatus();
        Single responseSingle = bus.bus.session.request(request);
        Action hideProgress = new HideProgressAction(this, 1);
        Disposable sub3 = new SingleDoFinally<>(responseSingle, hideProgress)
                .subscribe(new CancelOrderEventConsumer(this, 3));

        // Adding all three subscriptions to disposables ties their lifetime to the screen's.
        this.disposables.addAll(sub1, sub2, sub3);
    }

    @Override
    public final void bindComponent(AppComponent component) {
        // Builds the view delegate and wires the toolbar icon, title and reason-list click before
        // setting the fields the constructor and onEvent read.
        AppComponent parent = (AppComponent) component.application;
        ServiceDependencies dependencies = parent.provideUserRepository();
        Checks.requireNonNull(dependencies);
        ScreenDelegate contactUsView = new ScreenDelegate(dependencies, 3);
        app.cancel.CancelOrderPresenter contactUsViewImpl = (app.cancel.CancelOrderPresenter) contactUsView.view;
        contactUsViewImpl.toolbar.setNavigationIcon(contactUsView.icons.get("CROSS"));
        contactUsViewImpl.toolbar.setTitle(contactUsView.strings.get().cancelOrderTitle());
        contactUsViewImpl.reasonsList.setOnItemClick(new ClearAction(contactUsView, 29));
        this.presenter = contactUsView;

        // secondary holds the fetch policy, which cancelOrder reads as a TagStore, and target
        // holds the BusHolder the constructor uses to send the cancellation-info request.
        ViewContext contextWithLogger = new ViewContext(0);
        contextWithLogger.primary = Logger.forClass(ViewContext.class);
        contextWithLogger.secondary = component.provideFetchPolicy();
        contextWithLogger.target = new ValueHolder(
                new BusHolder((ServiceConfig) component.ioScheduler.get()),
                9
        );
        this.component = contextWithLogger;
        this.deps = new OptionalHolder(component.provideFetchPolicy(), 29);
        this.gateway = new CallbackHolder((GeocodingState) component.settingsStore.get());
        CodeRepository codeRepository = parent.provideDatabase();
        Checks.requireNonNull(codeRepository);
        this.emailSender = codeRepository;
    }

    public final void cancelOrder() {
        // Shown at once; consumer kind 0 hides it when a result arrives.
        this.publish(OrderCancellationState.SHOW_ORDER_CANCELLING_PROGRESS, Boolean.TRUE);
        ViewContext viewContext = this.component;
        FeeConfirmation cancellationData = this.cancellation;
        TagStore bus = (TagStore) ((OptionalHolder) viewContext.secondary).value;
        Order order = this.order;
        SessionState snapshot = order.driverState;
        EntityId orderId = order.getIdentity().orderId;
        OrderStatus status = order.getStatus();
        Location2 startLocation = null;
        // startLocation stays null when the order has no driver state or that state holds no
        // driver session.
        if (snapshot != null) {
            DriverSession driver = (DriverSession) snapshot.message;
            if (driver != null) {
                startLocation = driver.location;
            }
        }

        ServiceConfig sConfig = (ServiceConfig) bus.config;
        Session session = sConfig.session;
        RequestSupplier eventHandler = new RequestSupplier(
                session,
                orderId,
                status,
                cancellationData,
                startLocation,
                (ItemLoader) bus.loader,
                (Scheduler) bus.scheduler
        );
        // SingleDefer builds the request only on subscription, so nothing is sent before the
        // subscribe below.
        SingleDefer single = new SingleDefer<>(eventHandler);

        // The response is mapped to a Maybe by Dispatcher; errors first go to DispatchConsumer on
        // the view context, then become FeeConfirmationState.FAILED so the consumer shows the
        // failure instead of the stream ending in error.
        Function mapper = new Dispatcher(19, order, cancellationData);
        Maybe maybe = new SingleFlatMapMaybe<>(single, mapper)
                .doOnError(new DispatchConsumer(viewContext, 13));
        Function function = Functions.justFunction(FeeConfirmationState.FAILED);
        Maybe maybe2 = new MaybeOnErrorReturn<>(maybe, function)
                .doOnComplete(new HideProgressAction(this, 0));
        Logger logger = this.logger;
        Disposable sub = maybe2
                .doOnError(new ErrorLogConsumer(logger, 19))
                .subscribe(new CancelOrderEventConsumer(this, 0));
        this.disposables.addAll(sub);

        // Analytics are sent only for orders still in SEARCH, with the chosen reason and the
        // custom text kept in cancellation.
        if (order.getStatus() == OrderStatus.SEARCH) {
            CancelInfo cancelInfoData = this.cancellation;
            CancelReason reason = (CancelReason) cancelInfoData.value;
            String customText = (String) cancelInfoData.owner;
            String eventCategory = "Order_Cancel_Waiting";
            int analyticsType = ParamDefaults.DEFAULT_KIND;
            Analytics.trackTimedEvent(
                    eventCategory,
                    new ParameterizedConsumer(
                            2,
                            reason,
                            customText
                    )
            );
        }
    }

    @Override
    public final void onEvent(EnumValueBase event) {
        CancelEventMessage wrapper = (CancelEventMessage) event;
            // Branches on the event's ordinal: 0 close, 1 reason chosen, 2 custom text entered, 3
            // mark cancellation initialized and send again, 4 edit pickup, 5 call the company, 6
            // email support; reordering CancelOrderEvent constants changes this mapping.
            switch (((CancelOrderEvent) wrapper.kind).ordinal()) {
                case 0:
                    this.close();
                    break;
                case 1:
                    CancelReason reason = (CancelReason) wrapper.value;
                    // DRIVER_DIDNT_SHOW_UP maps to CANCELLED_NO_TAXI; every other reason maps to
                    // CANCELLED_DECIDED_NOT_TO_GO.
                    OrderStatus status = reason.equals(CancelReason.DRIVER_DIDNT_SHOW_UP)
                            ? OrderStatus.CANCELLED_NO_TAXI
                            : OrderStatus.CANCELLED_DECIDED_NOT_TO_GO;
                    this.cancellation = new FeeConfirmation(status, reason);
                    // A custom reason waits for its text, which arrives as event 2 and only then
                    // calls cancelOrder.
                    if (reason.equals(CancelReason.CUSTOM_REASON)) {
                        this.signal(OrderCancellationState.REQUEST_CUSTOM_REASON_TEXT);
                    } else {
                        this.cancelOrder();
                    }
                    break;
                case 2:
                    CancelInfo customReason = this.cancellation;
                    if (customReason != null) {
                        // The text is stored in the CancelInfo owner field, which cancelOrder's
                        // analytics reads back as the custom text.
                        customReason.owner = (String) wrapper.value;
                        this.cancelOrder();
                        break;
                    } else {
                        break;
                    }
                case 3:
                    CancelInfo customReason2 = this.cancellation;
                    if (customReason2 != null) {
                        // The flag is set on the same cancellation object that cancelOrder passes
                        // to RequestSupplier for the repeated request.
                        customReason2.initialized = true;
                        this.cancelOrder();
                        break;
                    } else {
                        break;
                    }
                case 4:
                    Order order = this.order;
                    if (order != null) {
                        // Editing starts before navAction is set, and both happen before close.
                        order.beginEdit();
                    }
                    this.navAction = NavigationAction.PICKUP_LOCATION;
                    this.close();
                    break;
                case 5:
                    Company vendor = this.order.getCompany();
                    // With no company, null is passed to dial.
                    this.emailSender.dial(vendor != null ? vendor.phone : null);
                    break;
                case 6:
                    Session session = this.getSession();
                    AccountInfo profile = session.account;
                    Company company = this.order.getCompany();
                    String supportEmailAddress = company == null ? null : company.email;
                    ContactSource dataProvider = this.stringProvider.get();
                    Pattern pattern = PatternHolder.pattern;

                    // The fallback address comes from the profile's region and brand, or the
                    // default when there is no account.
                    String fallbackSupportEmail = profile != null
                            ? dataProvider.supportEmail(profile.regionId, profile.brandId)
                            : dataProvider.defaultSupportEmail();

                    // The geocoded address title and subtitle go into the email details, both null
                    // when there is no address.
                    Address2 address = ((GeocodingState) this.gateway.delegate).address;
                    EmailInfo emailInfo = new EmailInfo(
                            supportEmailAddress,
                            fallbackSupportEmail,
                            PatternHolder.formatDetails(
                                    profile,
                                    session.profileId,
                                    session.companyId,
                                    address != null ? address.title : null,
                                    address != null ? address.subtitle : null
                            )
                    );
                    this.publish(OrderCancellationState.SEND_EMAIL, emailInfo);
                    break;
            }
    }
}
