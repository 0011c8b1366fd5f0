/*
 * Routes the RxJava results of the order-cancel flow back into CancelOrderPresenter through one
 * consumer class whose integer kind picks the branch. Kind 0 handles the fee-confirmation outcome
 * of cancelOrder. Kind 1 handles a removed order and kind 2 an updated order, both from the
 * presenter's session streams. Any other kind handles the cancellation-info response the
 * presenter's constructor requests. Each branch reads presenter fields and calls publish, signal
 * or close on it. Kind 2 also writes presenter.orderStatus, so each later update is compared with
 * the last status kept.
 */
package app.booking2;

import app.messages.CancellationInfoResponse;
import app.messages.OrderStatus;
import app.payment3.Company;
import app.payments.FeeConfirmationState;
import app.presenter.state.OrderCancelledInfo;
import app.presenter.state.CompanyChannels;
import app.presenter.state.OrderCancellationState;
import app.trip.TripStatusSets;
import app.trips.Order;
import app.util4.CollectionUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;
import java.util.List;

/**
 * The kinds match the subscriptions in CancelOrderPresenter: 0 from cancelOrder, 1 and 2 from the
 * constructor's removed and updated streams, and 3, which falls to the default branch, from the
 * cancellation-info request.
 */
public final class CancelOrderEventConsumer implements Consumer {
    public final int kind;
    public final CancelOrderPresenter owner;

    public CancelOrderEventConsumer(CancelOrderPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object input) {
        switch (this.kind) {
            case 0:
                FeeConfirmationState result = (FeeConfirmationState) input;
                // The cancelling progress is hidden first, whatever result arrives; other results
                // than FAILED and CONFIRM_FEE_REQUIRED publish nothing more here.
                this.owner.publish(OrderCancellationState.SHOW_ORDER_CANCELLING_PROGRESS, Boolean.FALSE);
                if (result == FeeConfirmationState.FAILED) {
                    this.owner.signal(OrderCancellationState.SHOW_ORDER_CANCELLATION_FAILED);
                } else if (result == FeeConfirmationState.CONFIRM_FEE_REQUIRED) {
                    // Reads the presenter's cancellation, which is non-null here because every
                    // call to cancelOrder in the presenter comes after that field is set.
                    this.owner.publish(OrderCancellationState.REQUEST_FEE_CONFIRMATION, this.owner.cancellation.gateway);
                }
                return;
            case 1: {
                Order orderInput = (Order) input;
                // Any removal that passed the constructor's filter closes the screen; the order
                // value itself is not used.
                this.owner.close();
                return;
            }
            case 2: {
                Order orderInput2 = (Order) input;
                CancelOrderPresenter presenter = this.owner;
                OrderStatus status = orderInput2.getStatus();
                // Closes for statuses in cancelledNoAssignStates, or when the previous status was
                // STARTED and the new one is SEARCH; a previous SEARCH followed by SEARCH does not
                // close.
                if (TripStatusSets.cancelledNoAssignStates.contains(status)
                        || (presenter.orderStatus == OrderStatus.STARTED && status == OrderStatus.SEARCH)) {
                    presenter.close();
                } else {
                    if (TripStatusSets.cancelledStates.contains(status)) {
                        // Other cancelled states keep the screen open and show a notice built from
                        // the presenter's own order (status, details, route origin and
                        // destination), not from the update.
                        presenter.publish(
                                OrderCancellationState.NOTIFY_ORDER_CANCELLED,
                                new OrderCancelledInfo(
                                        presenter.order.getStatus(),
                                        presenter.order.getDetails(),
                                        presenter.order.getRoute().origin,
                                        presenter.order.getRoute().destination
                                )
                        );
                    }
                    // Stored only when the screen stays open, so the STARTED-to-SEARCH check
                    // compares against the last update that did not close.
                    presenter.orderStatus = status;
                }
                return;
            }
            default: {
                CancellationInfoResponse response = (CancellationInfoResponse) input;
                CancelOrderPresenter presenter = this.owner;
                List reasons = response.allowedReasons;
                // A null reason list becomes empty, so SHOW_ITEMS always receives a list.
                if (reasons == null) {
                    reasons = Collections.emptyList();
                }
                presenter.publish(OrderCancellationState.SHOW_ITEMS, reasons);
                if (response.cancellationWarningHappened) {
                    Order order = presenter.order;
                    Company vendor = order.getCompany();
                    // A null company gives null to hasText for both flags, so the view is told
                    // which contact channels exist.
                    boolean hasPhones = CollectionUtils.hasText(vendor == null ? null : vendor.phone);
                    Company vendor2 = order.getCompany();
                    boolean hasEmails = CollectionUtils.hasText(vendor2 != null ? vendor2.email : null);
                    presenter.publish(
                            OrderCancellationState.NOTIFY_MANY_CANCELLATIONS,
                            new CompanyChannels(hasPhones, hasEmails)
                    );
                }
            }
        }
    }
}
