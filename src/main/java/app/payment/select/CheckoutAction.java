/*
 * Runs one of three presenter actions when an RxJava completion fires, picked by kind: 0 turns the
 * progress state off, 1 selects the credit-card method, and any other value finishes the screen.
 */
package app.payment.select;

import app.messages.PaymentMethod2;

import app.payment3.PaymentMethod;

import app.presenter.state.PaymentScreenEvent;

import io.reactivex.rxjava3.functions.Action;

public final class CheckoutAction implements Action {
    // Selects which action body this instance runs.
    public final int kind;
    public final SelectPaymentMethodPresenter presenter;

    public CheckoutAction(SelectPaymentMethodPresenter selectPaymentMethodPresenter, int i) {
        this.kind = i;
        this.presenter = selectPaymentMethodPresenter;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i != 0) {
            SelectPaymentMethodPresenter selectPaymentMethodPresenter = this.presenter;
            if (i != 1) {
                selectPaymentMethodPresenter.finish();
                return;
            }
            selectPaymentMethodPresenter.getClass();
            // Accepted keys come from the presenter's current pendingPaymentId, which is read each
            // time run is called rather than when this action is built.
            selectPaymentMethodPresenter.selectPaymentMethod(new PaymentMethod2(PaymentMethod.CREDIT_CARD), selectPaymentMethodPresenter.paymentMethodsRepo.getAcceptedKeys(selectPaymentMethodPresenter.pendingPaymentId));
            return;
        }
        this.presenter.setState(PaymentScreenEvent.SHOW_PROGRESS, Boolean.FALSE);
    }
}
