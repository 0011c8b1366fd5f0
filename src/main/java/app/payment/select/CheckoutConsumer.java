/*
 * Receives emitted values for a SelectPaymentMethodPresenter and, by kind, turns each into a
 * selection or a refresh. Kind 0 selects credit card for a chosen CardItem, 1 republishes payments
 * when a SharedInstance arrives, and any other kind stores a preselected method from a list and
 * then republishes.
 */
package app.payment.select;

import app.messages.PaymentMethod2;

import app.payment.card.CardItem;

import app.payment3.PaymentMethod;

import app.reset.SharedInstance;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashSet;
import java.util.List;

public final class CheckoutConsumer implements Consumer {
    // Selects which consumer body this instance runs.
    public final int kind;
    public final SelectPaymentMethodPresenter presenter;

    public CheckoutConsumer(SelectPaymentMethodPresenter selectPaymentMethodPresenter, int i) {
        this.kind = i;
        this.presenter = selectPaymentMethodPresenter;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                SharedInstance sharedInstance = (SharedInstance) obj;
                this.presenter.publishPayments();
                return;
            }
            List paymentMethods = (List) obj;
            SelectPaymentMethodPresenter selectPaymentMethodPresenter = this.presenter;
            selectPaymentMethodPresenter.getClass();
            // Only a list of exactly one method becomes the selection; an empty list, or one with
            // two or more entries, sets selectedPaymentMethod to null before publishing.
            selectPaymentMethodPresenter.selectedPaymentMethod = paymentMethods.size() == 1 ? (PaymentMethod2) paymentMethods.iterator().next() : null;
            selectPaymentMethodPresenter.publishPayments();
            return;
        }
        CardItem cardItem = (CardItem) obj;
        SelectPaymentMethodPresenter selectPaymentMethodPresenter2 = this.presenter;
        // Here the card's full label is the key passed to getAcceptedKeys.
        HashSet acceptedKeys = selectPaymentMethodPresenter2.paymentMethodsRepo.getAcceptedKeys(cardItem.getFullLabel());
        selectPaymentMethodPresenter2.selectPaymentMethod(new PaymentMethod2(PaymentMethod.CREDIT_CARD), acceptedKeys);
    }
}
