/*
 * A single RxJava consumer whose kind picks how each emitted value updates an OrderFlowController.
 * Most kinds call advanceState to recompute the flow state from the controller's order list.
 * Several then queue a host-screen task through runWhenReady, but only when the new state is 1
 * (kind 7 also accepts 2). Kind 1 clears the orders first, kinds 3 and 4 change the list, kind 2
 * turns a screen's navigation action into a state, and kind 7 passes on a payment receipt. obj is
 * cast by kind, so each instance must only receive values of the type its kind expects.
 */
package app.order.flow;

import app.dispatch.ScreenTask;
import app.places.PlaceEntry;
import app.login.verification.ScheduledAction;
import app.messages.OrderDetails;
import app.order.presenter.TripPresenter;
import app.payment.PaymentStore;
import app.payment.Receipt;
import app.sync.PreferenceStore;
import app.trips.Order;

import io.reactivex.rxjava3.functions.Consumer;

public final class OrderEventConsumer implements Consumer {
    public final int kind;
    public final OrderFlowController controller;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                OrderFlowController controller = this.controller;
                controller.advanceState();
                // advanceState leaves state 1 when no order is active: the list is empty with no
                // remembered active order, or the first order is ongoing but closed.
                if (controller.state == 1) {
                    home.OrderScreen hostScreen = (home.OrderScreen) controller.hostScreen;
                    controller.runWhenReady(new ScheduledAction(hostScreen, 29));
                    return;
                }
                return;
            }

            case 1: {
                OrderFlowController controller = this.controller;
                controller.orders.clear();
                controller.advanceState();
                return;
            }

            case 2: {
                OrderFlowController controller = this.controller;
                OrderScreen orderScreen = (OrderScreen) obj;
                NavigationAction action = orderScreen.navAction;
                if (action != null) {
                    // The switch relies on NavigationAction's declaration order. NONE (0), BACK
                    // (1) and PICKUP_LOCATION (4) give state 1, EXIT (2) gives 5, and
                    // RECREATE_ORDER (3) gives 1 and then recomputes. Reordering the enum changes
                    // this mapping.
                    switch (action.ordinal()) {
                        case 0:
                        case 1:
                        case 4:
                            controller.setState(1);
                            return;
                        case 2:
                            controller.setState(5);
                            return;
                        case 3:
                            controller.setState(1);
                            // For a TripPresenter, its lastOrder is handed to the host as
                            // ScreenTask 18, but only if the state is still 1 after recomputing
                            // from the orders.
                            if (orderScreen instanceof TripPresenter) {
                                OrderDetails orderDetails = ((TripPresenter) orderScreen).lastOrder;
                                controller.advanceState();
                                if (controller.state == 1) {
                                    home.OrderScreen hostScreen = (home.OrderScreen) controller.hostScreen;
                                    controller.runWhenReady(new ScreenTask(18, hostScreen, orderDetails));
                                    return;
                                }
                                return;
                            }
                            return;
                    }
                } else {
                    // A null navAction leaves the state wholly to the order list.
                    controller.advanceState();
                }
                return;
            }

            case 3: {
                OrderFlowController controller = this.controller;
                Order order = (Order) obj;
                controller.onOrderChanged(order);
                return;
            }

            case 4: {
                OrderFlowController controller = this.controller;
                Order order = (Order) obj;
                // An order not in the list is ignored without recomputing. onOrderChanged adds
                // only orders the list lacks, so one removal drops it fully.
                if (!controller.orders.remove(order)) {
                    return;
                }
                Order anyOrder = controller.activeOrder;
                // Forgetting the removed order keeps advanceState from falling back to it once the
                // list is empty.
                if (order == anyOrder) {
                    controller.activeOrder = null;
                }
                controller.advanceState();
                return;
            }

            case 5: {
                OrderFlowController controller = this.controller;
                PlaceEntry event = (PlaceEntry) obj;
                controller.advanceState();
                if (controller.state == 1) {
                    home.OrderScreen hostScreen = (home.OrderScreen) controller.hostScreen;
                    controller.runWhenReady(new ScreenTask(20, hostScreen, event));
                    return;
                }
                return;
            }

            case 6: {
                OrderFlowController controller = this.controller;
                String route = (String) obj;
                controller.advanceState();
                if (controller.state == 1) {
                    home.OrderScreen contextEntity = (home.OrderScreen) controller.hostScreen;
                    controller.runWhenReady(new DeferredAction(contextEntity, route, 1));
                    return;
                }
                return;
            }

            case 7: {
                OrderFlowController controller = this.controller;
                Receipt receipt = (Receipt) obj;
                PaymentStore paymentStore = controller.paymentStore;
                String orderMsg = receipt.message;
                PreferenceStore preferences = paymentStore.preferences;
                String savedOrder = preferences.getString("PAYMENT_ORDER_KEY", null);
                if (savedOrder != null && orderMsg.equals(savedOrder)) {
                    preferences.getString("PAYMENT_ORDER_ID", null);
                }
                // A new Receipt built from the four fields is passed on, not the emitted instance.
                Receipt normalizedReceipt = new Receipt(receipt.reference, receipt.status, receipt.code, receipt.message);
                controller.advanceState();
                int sessionState = controller.state;
                // Unlike the other kinds, a receipt is also delivered in state 2.
                if (sessionState == 1 || sessionState == 2) {
                    home.OrderScreen hostScreen = (home.OrderScreen) controller.hostScreen;
                    controller.runWhenReady(new ScreenTask(19, hostScreen, normalizedReceipt));
                    return;
                }
                return;
            }

            default: {
                OrderFlowController controller = this.controller;
                String routePath = (String) obj;
                controller.advanceState();
                if (controller.state == 1) {
                    home.OrderScreen contextEntity = (home.OrderScreen) controller.hostScreen;
                    // Any kind outside 0–7 lands here.
                    controller.runWhenReady(new DeferredAction(contextEntity, routePath, 0));
                    return;
                }
                return;
            }
        }
    }

    public OrderEventConsumer(OrderFlowController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }
}
