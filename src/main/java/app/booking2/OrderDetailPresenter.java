/*
 * Presents one order's details and the actions allowed on it. The constructor draws the order at
 * once and subscribes to the session's order-changed and order-removed subjects, filtered by
 * OrderPredicate down to this exact order object. showOrder derives everything the screen shows
 * from the order and emits it as a series of OrderActionMessage values. onEvent maps screen
 * actions to closing, opening the trip screen, confirming and sending a removal request, or
 * copying the company phone. inject supplies the card formatter and router that showOrder and
 * onEvent use.
 */
package app.booking2;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Optional;

import java.util.ArrayList;

import app.cards.CardFormatter;
import app.phone.CodeRepository;
import app.trips.Session;
import app.trips.Order;
import snapshots.OrderSnapshot;
import app.screen3.OrderEvent;
import app.screen3.OrderEventMessage;
import app.format.NumberFormatter;
import app.geo.LocationUtils;
import app.injection.AppComponent;
import app.instrument.AddressFormatter;
import app.messages.Estimation;
import app.messages.OrderDetails;
import app.trips.OrderLog;
import app.messages.OrderParams;
import app.messages.OrderStatus;
import app.messages.RemoveRecentOrderRequest;
import app.messages.Tariff;
import app.payment3.Company;
import app.payment3.EntityId;
import app.payment2.GeoPoint;
import app.payment3.Location2;
import app.payment3.Money;
import app.payment3.Payment;
import app.payment3.PaymentMethod;
import app.payment3.PaymentStatus;
import app.payment3.UnitSystem;
import app.modules.CardModule;
import app.factory.CheckoutInteractor;
import app.factory.ProviderFactory;
import app.factory.TripScreenRouter;
import app.permissions.PermissionUtil;
import app.presenter.state.OrderActionState;
import app.presenter.state.OrderActionMessage;
import app.presenter.state.PaymentEntry;
import orders.OrderDetailState;
import app.core2.ComponentFactory;
import app.order.flow.OrderScreen;
import app.session2.DismissHandler;
import app.trip.TripStatusSets;
import app.notify.ViewContext;
import checks.Checks;
import app.wiring.EnumValueBase;
import app.wiring.ViewEventSource;

public final class OrderDetailPresenter extends OrderScreen {
    public final app.clipboard.CodeRepository clipboard;
    /**
     * Set when a removal request starts; while it is non-null, action 5 starts no new request.
     */
    public Disposable loadingSubscription;
    /** The message id of the reply to the last removal request (OrderEventConsumer kind 0). */
    public int operationId;
    /**
     * Starts true; when false, the delete action is disallowed whatever the order status.
     */
    public boolean canDeleteOrder;
    public CardFormatter orderStore;
    public boolean bookingFlag;
    public CheckoutInteractor flowRunner;
    public final Order order;

    public OrderDetailPresenter(ViewContext context, Order order) {
        super(context);
        // Set before showOrder, whose call to updateDeleteAllowed reads it.
        this.canDeleteOrder = true;
        this.order = order;
        this.clipboard = Clipboards.create();
        this.setTitle(order.title());
        this.showOrder();
        // The back button is shown as a cross on this screen.
        this.emit(new OrderActionMessage(OrderActionState.SHOW_BACK_AS_CROSS, Boolean.TRUE));
        Session session = this.session();
        PublishSubject changedOrders = session.orderChanged;
        OrderPredicate changedFilter = new OrderPredicate(OrderDetailPresenter.this, 0);
        // Only events carrying this same Order object pass. Changes go to OrderEventConsumer kind
        // 1 and removals to kind 2, and both subscriptions end with the presenter's subscriptions.
        Disposable changedSubscription = new ObservableFilter<>(changedOrders, changedFilter).subscribe(new OrderEventConsumer(OrderDetailPresenter.this, 1));
        OrderPredicate removedFilter = new OrderPredicate(OrderDetailPresenter.this, 1);
        PublishSubject removedOrders = session.orderRemoved;
        subscriptions.addAll(new Disposable[]{changedSubscription, new ObservableFilter<>(removedOrders, removedFilter).subscribe(new OrderEventConsumer(OrderDetailPresenter.this, 2))});
    }

    @Override
    public final void inject(AppComponent component) {
        // The view presenter is built from the parent's view event dependencies, the code
        // repository and the component's address formatter; the card formatter and router are kept
        // for showOrder and onEvent.
        AppComponent parent = (AppComponent) component.parent;
        ViewEventSource viewEvents = parent.viewEventSource();
        Checks.checkNotNull(viewEvents);
        CodeRepository codeRepository = parent.codeRepository();
        Checks.checkNotNull(codeRepository);
        AddressFormatter addresses = (AddressFormatter) component.addressFormatterProvider.get();
        presenter = new app.passenger.view.OrderDetailPresenter(viewEvents.dependencies, codeRepository, addresses);
        orderStore = ((CardModule) component.cardModule).cardFormatter();
        CheckoutInteractor router = ((ComponentFactory) component.routerModule).checkoutInteractor();
        Checks.checkNotNull(router);
        flowRunner = router;
    }

    public final void updateDeleteAllowed() {
        // Delete is allowed only when canDeleteOrder is true and the current status is outside
        // NOT_DELETABLE; the result is emitted on every call, not just on change.
        boolean allowed = true;
        OrderStatus status = order.status();
        if(!canDeleteOrder || TripStatusSets.NOT_DELETABLE.contains(status)) {
            allowed = false;
        }

        this.emit(new OrderActionMessage(OrderActionState.ALLOW_DELETE_ORDER, ((boolean)allowed)));
    }

    /**
     * Reads the order afresh on each call, so a redraw only needs to call it again. Log-derived
     * values are null when the order has no log.
     */
    public final void showOrder() {
        Order order = this.order;
        Location2 pickup = order.pickupLocation();
        // Without a pickup location, no map point is given.
        GeoPoint pickupPoint = pickup == null ? null : new GeoPoint(pickup.latitude, pickup.longitude);
        Location2 destination = LocationUtils.destination(order.data().details, order.data().params);
        boolean preorder = order.isPreorder();
        boolean confirmed = order.isConfirmed();
        OrderStatus status = order.status();
        long orderTime = order.orderTime();
        Tariff tariff = order.data().tariff;
        OrderDetails details = order.data().details;
        Money total = null;
        if(order.data().log != null) {
            total = order.data().log.total;
        }

        Long startedAt = null;
        if(order.data().log != null) {
            startedAt = order.data().log.startedAt;
        }

        Long finishedAt = null;
        if(order.data().log != null) {
            finishedAt = order.data().log.finishedAt;
        }

        UnitSystem units = order.data().units;
        Money tip = null;
        if(order.data().log != null) {
            tip = order.data().log.tip;
        }

        Money discount = null;
        if(order.data().log != null) {
            discount = order.data().log.discount;
        }

        OrderLog log = order.data().log;
        ArrayList stops = log != null ? log.stops : null;
        // Stops are never null in the state: an order without a log or stops gets an empty list.
        if(stops == null) {
            stops = new ArrayList();
        }

        double commissionRate = order.commissionRate();
        Money commission;
        log = order.data().log;
        if(log != null) {
            Tariff currentTariff = order.data().tariff;
            Estimation estimation = order.data().estimation;
            double rate = order.commissionRate();
            if(currentTariff == null) {
                commission = null;
            }
            else {
                NumberFormatter formatter = NumberFormatter.DEFAULT_FORMATTER;
                Money logTotal;
                Optional result;
                // Commission applies to the total minus the discount, unless the estimate is final.
                if(currentTariff.hasCommission() && !(rate <= 0.0) && (logTotal = log.total) != null && (estimation == null || !estimation.fixedCost)) {
                    Money logDiscount = log.discount;
                    long discountAmount = logDiscount != null ? logDiscount.amount.longValue() : 0L;
                    long commissionAmount = (long) (Math.max(logTotal.amount.longValue() - discountAmount, 0L) * rate);
                    result = Optional.of(new Money(Long.valueOf(commissionAmount), logTotal.currency));
                }
                else {
                    result = Optional.empty();
                }

                commission = result.isPresent() ? (Money) result.get() : null;
            }
        }
        else {
            commission = null;
        }

        OrderSnapshot driverInfo = order.driverInfo;
        Company company = order.company();
        String companyName = company == null ? null : company.name;
        Company sameCompany = order.company();
        String companyPhone = sameCompany == null ? null : sameCompany.phone;
        long updatedAt = order.updatedAt();
        // The time of the REVIEW_SUMMARY status record, or null when none is found.
        app.messages.OrderEvent reviewRecord = order.findStatus(OrderStatus.REVIEW_SUMMARY, false);
        Long reviewTime = reviewRecord == null ? null : reviewRecord.timestamp;
        ArrayList paidPayments = new ArrayList();
        // Only PAID payments are listed, and only credit card payments get formatted card text.
        for(Payment payment: (ArrayList<Payment>) order.payments()) {
            if(payment.paymentStatus == PaymentStatus.PAID) {
                PaymentMethod method = payment.method;
                Money amount = payment.money;
                String card = method == PaymentMethod.CREDIT_CARD ? orderStore.formatCard(payment.cardId) : null;
                paidPayments.add(new PaymentEntry(method, amount, card));
            }
        }

        Money extraCharge = order.data().log != null ? order.data().log.extraCharge : null;
        OrderParams params = order.data().params;
        OrderDetailState orderInfo = new OrderDetailState(pickupPoint, destination, preorder, confirmed, status, orderTime, tariff, details, total, startedAt, finishedAt, units, tip, discount, stops, commissionRate, commission, driverInfo, companyName, companyPhone, updatedAt, reviewTime, paidPayments, extraCharge, params);
        this.emit(new OrderActionMessage(OrderActionState.SHOW_ORDER_INFO, orderInfo));
        OrderStatus cancelStatus = order.status();
        // Cancel is allowed exactly when the status is in CANCELLABLE; reporting a problem is
        // always disallowed here.
        this.emit(new OrderActionMessage(OrderActionState.ALLOW_CANCEL_ORDER, ((boolean)TripStatusSets.CANCELLABLE.contains(cancelStatus))));
        this.updateDeleteAllowed();
        this.emit(new OrderActionMessage(OrderActionState.ALLOW_REPORT_PROBLEM, ((boolean)false)));
        // Cost falls back in order: final cost, then quoted cost, then the estimation's cost, but
        // only for an unconfirmed preorder whose status is outside WITHOUT_ESTIMATE. Otherwise
        // null is shown.
        Money cost = order.finalCost();
        if(cost == null) {
            cost = order.quotedCost();
            if(cost == null && order.isPreorder() && !order.isConfirmed()) {
                OrderStatus costStatus = order.status();
                if(!TripStatusSets.WITHOUT_ESTIMATE.contains(costStatus)) {
                    Estimation estimation = order.data().estimation;
                    if(estimation != null) {
                        cost = estimation.cost;
                    }
                }
                else {
                    cost = null;
                }
            }
        }

        this.emit(new OrderActionMessage(OrderActionState.SHOW_COST, cost));
        int paymentState = PermissionUtil.paymentState(order);
        Payment primaryPayment = order.primaryPayment();
        String primaryCard = primaryPayment == null ? null : orderStore.formatCard(primaryPayment.cardId);
        ArrayList payments = order.payments();
        OrderStatus paidStatusOrderStatus = order.status();
        Money remaining = order.remainingCost();
        Estimation shownEstimation = null;
        // The same preorder and status rule decides whether the estimation is passed with the paid
        // status.
        if(order.isPreorder() && !order.isConfirmed()) {
            OrderStatus estimateStatus = order.status();
            if(!TripStatusSets.WITHOUT_ESTIMATE.contains(estimateStatus)) {
                shownEstimation = order.data().estimation;
            }
        }

        OrderActionMessage paidStatusEvent = new OrderActionMessage(OrderActionState.SHOW_PAID_STATUS, new app.trip.TripSummary(paymentState, payments, primaryCard, paidStatusOrderStatus, remaining, shownEstimation));
        this.emit(paidStatusEvent);
    }

    /** Each push of the order (OrderEventConsumer 1) redraws the screen from it; the screen stays open. */
    @Override
    public final void refresh() {
        this.showOrder();
    }

    @Override
    public final void onEvent(EnumValueBase event) {
        // The action ordinal chooses the branch. 0 closes, 1 opens the trip screen for this order,
        // 2 asks to confirm removal, 4 copies the company phone, 5 sends the removal request and 6
        // clears the order and closes. 3 and values above 6 do nothing.
        int action = ((OrderEvent) ((OrderEventMessage) event).kind).ordinal();
        boolean inProgress = true;
        if(action != 0) {
            Order order = this.order;
            if(action == 1) {
                CheckoutInteractor router = flowRunner;
                router.getClass();
                Disposable[] disposables = {router.navigate(this, new ProviderFactory(router, order, 1), new TripScreenRouter(router, 14)).subscribe()};
                subscriptions.addAll(disposables);
            }
            else if(action == 2) {
                this.emit(new OrderActionMessage(OrderActionState.SHOW_REMOVE_ORDER_CONFIRMATION, null));
            }
            else if(action != 4) {
                if(action == 5) {
                    // Keeps a second tap from sending another request while the first is tracked.
                    if(loadingSubscription == null) {
                        Session session = this.session();
                        EntityId orderId = order.data().id;
                        session.getClass();
                        RemoveRecentOrderRequest request = new RemoveRecentOrderRequest();
                        request.orderId = orderId;
                        Single removal = session.removeRecentOrder(request);
                        // DismissHandler 18 runs when the request succeeds, fails or is disposed,
                        // and the reply goes to OrderEventConsumer kind 0.
                        DismissHandler finallyAction = new DismissHandler(OrderDetailPresenter.this, 18);
                        Disposable disposable = new SingleDoFinally<>(removal, finallyAction).subscribe(new OrderEventConsumer(OrderDetailPresenter.this, 0));
                        loadingSubscription = disposable;
                        // A request that finished during subscribe leaves an already disposed
                        // Disposable, so progress is sent as false rather than true.
                        if(disposable == null || disposable.isDisposed()) {
                            inProgress = false;
                        }

                        this.emit(new OrderActionMessage(OrderActionState.SHOW_PROGRESS, ((boolean)inProgress)));
                    }
                }
                else if(action == 6) {
                    if(order != null) {
                        order.clear();
                    }

                    this.close();
                }
            }
            else {
                Company company = order.company();
                // With no company, null is copied.
                String phone = company != null ? company.phone : null;
                clipboard.copy(phone);
            }
        }
        else {
            this.close();
        }
    }
}
