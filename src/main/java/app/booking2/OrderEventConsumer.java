/*
 * Reacts to results for OrderDetailPresenter. Kind 0 takes an operation response, kind 1 an
 * updated order, and any other kind closes the screen whatever order arrives.
 */
package app.booking2;

import app.messages.OrderStatus;
import app.payment3.GeneralOperationResponse;
import app.presenter.state.OrderCancelledInfo;
import app.presenter.state.OrderNotification;
import app.presenter.state.OrderNotificationType;
import app.trip.TripStatusSets;
import app.trips.Order;

import io.reactivex.rxjava3.functions.Consumer;

public final class OrderEventConsumer implements Consumer {
    public final int kind;
    public final OrderDetailPresenter owner;

    public OrderEventConsumer(OrderDetailPresenter orderDetailPresenter, int i) {
        this.kind = i;
        this.owner = orderDetailPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    GeneralOperationResponse response = (GeneralOperationResponse) obj;
                    OrderDetailPresenter orderDetailPresenter = this.owner;
                    // The response id is stored before close, so it is already set when closing
                    // runs.
                    orderDetailPresenter.operationId = response.id;
                    orderDetailPresenter.close();
                    return;
                }
            case 1:
                {
                    Order order = (Order) obj;
                    OrderDetailPresenter orderDetailPresenter = this.owner;
                    OrderStatus status = order.getStatus();
                    // A status in cancelledNoAssignStates closes the screen outright; any other
                    // status refreshes it first.
                    if (TripStatusSets.cancelledNoAssignStates.contains(status)) {
                        orderDetailPresenter.close();
                    } else {
                        orderDetailPresenter.refresh();
                        // For a status in cancelledStates, a cancelled notice is also emitted. Its
                        // status, number, origin and destination come from the presenter's own
                        // order, read after refresh, not from the order just received.
                        if (TripStatusSets.cancelledStates.contains(status)) {
                            Order current = orderDetailPresenter.order;
                            orderDetailPresenter.emit(new OrderNotification(OrderNotificationType.NOTIFY_ORDER_CANCELLED,
                                    new OrderCancelledInfo(current.getStatus(), current.getNumber(), current.getRoute().origin, current.getRoute().destination)));
                        }
                    }
                    return;
                }
            default:
                {
                    Order order = (Order) obj;
                    this.owner.close();
                    return;
                }
        }
    }
}
