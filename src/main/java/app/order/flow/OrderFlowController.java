/*
 * Tracks the user's orders and derives a numeric flow state from them. onOrderChanged keeps a
 * sorted list of the orders that count. advanceState maps the first order's status, or the
 * remembered activeOrder when the list is empty, to states 1–4. setState queues a ScheduledAction
 * for each real change through runWhenReady. That action runs at once when the host has no
 * navigator. Otherwise it runs after the navigator's close stream fires, the host's ordering scope
 * is stopped and the navigator is cancelled. Subscriptions for deferred actions are held in
 * disposables.
 */
package app.order.flow;

import app.analytics.params.ParamDefaults;
import app.booking2.DispatchFunction;
import app.checkout.Navigator;
import app.compare.IndexedComparator;
import app.injection.AppComponent;
import app.logging.Logger;
import app.login.verification.ScheduledAction;
import app.messages.OrderStatus;
import app.messages.UpdateOrderPassengerMessage;
import app.observers.TransitionType;
import app.payment.PaymentStore;
import app.session2.DismissHandler;
import app.sync.PreferenceStore;
import app.trip.TripStatusSets;
import app.trip.data.TripRepository;
import app.trips.Order;
import app.util4.CollectionUtils;
import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable;

import checks.Checks;

import java.util.ArrayList;
import java.util.Collections;

public final class OrderFlowController {

    /**
     * The list is re-sorted with this after every change, so advanceState's firstOrNull picks the
     * order this comparator ranks first.
     */
    public static final IndexedComparator ORDER_COMPARATOR = new IndexedComparator(8);
    public Order activeOrder;
    public final TripRepository configStore;
    public TransitionType paymentSession;

    public OrderScreen currentScreen; 
    public final CompositeDisposable disposables; 

    public final OrderScreen hostScreen; 
    public final PaymentStore paymentStore; 
    /**
     * Until this is true, onOrderChanged still updates the list but neither reports status
     * analytics nor advances the state.
     */
    public boolean started; 
    /**
     * Set here to 1 (no active order), 2, 3 or 4 by advanceState; OrderEventConsumer also sets 5
     * on EXIT.
     */
    public int state; 
    public final Logger logger = Logger.getLogger(OrderFlowController.class);

    public final ArrayList orders = new ArrayList<>(); 

    /**
     * The last status reported to analytics, so a repeated status is not reported twice.
     */
    public OrderStatus lastStatus;

    /** The dependencies the order flow's step screens are built with (DeferredValueSupplier kind 3). */
    public final ServiceDependencies dependencies;

    /** The step screen built for the current state; null when the state opens none. */
    public OrderScreen nextScreen;

    public OrderFlowController(OrderScreen context) {
        this.state = 0;
        this.disposables = new CompositeDisposable();
        this.hostScreen = context;
        AppComponent appComponent = context.getApp().component;
        this.configStore = (TripRepository) appComponent.sessionStore.get();
        this.dependencies = appComponent.serviceDependencies();
        PreferenceStore preferenceStore = ((AppComponent) appComponent.application).preferenceStore();
        Checks.checkNotNull(preferenceStore);
        this.paymentStore = new PaymentStore(preferenceStore);
    }


    public final void onOrderChanged(Order order) {
        OrderStatus orderStatus = order.getStatus();
        // Reports only after start, only for a status that differs from the last one reported, and
        // only when it is in the live or finished sets.
        if (started && orderStatus != lastStatus && (TripStatusSets.liveStates.contains(orderStatus) || TripStatusSets.finishedStates.contains(orderStatus))) {
            if (orderStatus != null) {
                int kind = ParamDefaults.DEFAULT_KIND;

                // Only ordinals 20, 21 and 24–28 send an event, but any other status passing the
                // check above is still remembered as lastStatus.
                switch (orderStatus.ordinal()) {
                    case 20:
                        analytics2.Analytics.trackBare("Order_Status_Started");
                        break;
                    case 21:
                        analytics2.Analytics.trackBare("Order_Status_Arrived");
                        break;
                    case 24:
                        analytics2.Analytics.trackBare("Order_Status_Transferring");
                        break;
                    case 25:
                        analytics2.Analytics.trackBare("Order_Status_ReviewSummary");
                        break;
                    case 26:
                        analytics2.Analytics.trackBare("Order_Status_Payment");
                        break;
                    case 27:
                        analytics2.Analytics.trackBare("Order_Status_FinishedPaid");
                        break;
                    case 28:
                        analytics2.Analytics.trackBare("Order_Status_FinishedUnPaid");
                        break;
                }
            }
            lastStatus = orderStatus;
        }
        // Drops assigned orders and closed searching ones. Adds, once, live orders and finished
        // ones whose data has a null byPassenger. Drops all others.
        if (TripStatusSets.assignedStates.contains(orderStatus) || (order.isClosed() && TripStatusSets.searchStates.contains(orderStatus))) {
            orders.remove(order);
        } else if (TripStatusSets.liveStates.contains(orderStatus) || (TripStatusSets.finishedStates.contains(order.getStatus()) && ((UpdateOrderPassengerMessage) order.data).byPassenger == null)) {
            if (!orders.contains(order)) {
                orders.add(order);
            }
        } else {
            orders.remove(order);
        }
        Collections.sort(orders, ORDER_COMPARATOR);
        // A remembered active order is forgotten once its data has a byPassenger value.
        if (order == activeOrder && ((UpdateOrderPassengerMessage) order.data).byPassenger != null) {
            activeOrder = null;
        }
        if (started) {
            advanceState();
        }
    }

    public final void runWhenReady(Runnable runnable) {

        // With no navigator the action runs synchronously on the caller's thread.
        Navigator navigator = hostScreen.getParent();
        if (navigator == null) {
            runnable.run();
            return;
        }

        // Defers the action until the navigator signals through its event stream.
        Maybe closeEvents = navigator.closeEvents;

        // Every close emission passes the filter into DispatchFunction 18. DismissHandler 19 wraps
        // the runnable as the subscriber.
        MaybeFlatMapCompletable maybeFlatMapMaybe = new MaybeFlatMapCompletable(closeEvents.filter(Functions.alwaysTrue()),
                new DispatchFunction(18));

        Disposable disposable = maybeFlatMapMaybe.subscribe(new DismissHandler(runnable, 19));
        disposables.add(disposable);
        // The host's ordering steps are stopped, as the confirm page's BookingPresenter.onStop stops the host's
        // scope (finish() would run them again from the route input), so the closing screens don't step the
        // ordering back.
        app.booking3.ConsumerScope ordering = ((home.OrderScreen) hostScreen).notifyProfileDisposable;
        if (ordering != null) {
            ordering.stop();
        }

        // Close is called after subscribing, so the close signal cannot be missed. The screen is
        // cancelled (its result completes empty): being replaced is not a way out its result
        // would report (OrderEventConsumer kind 2).
        navigator.cancel();
    }

    public final void setState(int newState) {
        // An unchanged state queues nothing, so repeated advanceState calls with the same outcome
        // stay quiet.
        if (state != newState) {
            state = newState;
            runWhenReady(new ScheduledAction(this, 28));
        }
    }

    public final void advanceState() {
        Order nextOrder = (Order) CollectionUtils.firstOrNull(orders);
        if (nextOrder != null) {
            activeOrder = nextOrder;
            OrderStatus status = nextOrder.getStatus();
            // A closed ongoing order resets the flow to 1 and is not kept as active.
            if (TripStatusSets.ongoingStates.contains(status) && activeOrder.isClosed()) {
                setState(1);
                activeOrder = null;
                return;
            }
            if (TripStatusSets.inProgressStates.contains(status)) {
                // Example: for an order whose status is PAYMENT and is in inProgressStates, this
                // gives 3; any other in-progress status gives 2.
                if (status != OrderStatus.PAYMENT) {
                    setState(2);
                    return;
                }
                setState(3);
                return;
            }
            if (TripStatusSets.searchStates.contains(status)) {
                setState(2);
                return;
            } else if (TripStatusSets.finishedStates.contains(status)) {
                setState(4);
                return;
            } else if (!TripStatusSets.completedStates.contains(status)) {
                // A status in none of these sets, and not completed, leaves the state unchanged.
                return;
            }
        } else {
            Order order = activeOrder;
            if (order == null) {
                setState(1);
                return;
            }
            OrderStatus status = order.getStatus();
            // With an empty list, only a remembered active order that is completed moves the flow
            // to 3.
            if (!TripStatusSets.completedStates.contains(status) || state == 3) {
                return;
            }
        }
        // Reached when the first order's status is completed, or when the remembered active order
        // is completed and the state is not yet 3.
        setState(3);
    }
}
