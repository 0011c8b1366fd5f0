/*
 * Handles results for CheckoutPresenter. Kind 0 turns a pair of the available payment methods and
 * the saved TrackingContext into PaymentTypeInfo rows and publishes them as SHOW_PAYMENTS. Any
 * other kind takes an add-card result and, unless the new card is still accepted-pending, saves it
 * as the credit-card choice and finishes the screen.
 */
package app.payment.select;

import app.booking.AddCreditCardController;


import app.delivery.TrackingContext;

import app.location.CollectionBinder;

import app.messages.PaymentMethod2;

import app.payment.card.CardItem;

import app.payment3.PaymentMethod;

import app.presenter.state.PaymentTypeInfo;
import app.presenter.state.PaymentScreenEvent;

import app.sorting.Comparators;

import app.sdk.util.TaskConverter;

import app.tuple.EtaPair;

import app.util4.ViewList;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class PaymentMethodsConsumer implements Consumer {
    // Selects which consumer body this instance runs.
    public final int kind;
    public final CheckoutPresenter presenter;

    public PaymentMethodsConsumer(CheckoutPresenter checkoutPresenter, int i) {
        this.kind = i;
        this.presenter = checkoutPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (this.kind != 0) {
            AddCreditCardController cardFlowResult = (AddCreditCardController) obj;
            CheckoutPresenter checkoutPresenter = this.presenter;
            checkoutPresenter.getClass();
            // A pending card saves nothing and leaves the screen open.
            if (!cardFlowResult.pendingPayment.isAcceptedPending()) {
                TrackingContext trackingContext = checkoutPresenter.selectedPayment = new TrackingContext(PaymentMethod.CREDIT_CARD, cardFlowResult.pendingPayment);
                checkoutPresenter.paymentController.savePaymentMethod(checkoutPresenter.order, trackingContext);
                checkoutPresenter.finish();
                return;
            }
            return;
        }
        EtaPair etaPair = (EtaPair) obj;
        CheckoutPresenter checkoutPresenter2 = this.presenter;
        checkoutPresenter2.getClass();
        Collection methods = (Collection) etaPair.first;
        TrackingContext trackingContext2 = (TrackingContext) etaPair.second;
        // Sorted collection of the payment rows to show
        AbstractCollection collection = new ViewList(new Comparators(10));
        for (PaymentMethod next : (Collection<PaymentMethod>) methods) {
            PaymentMethod2 paymentMethod2 = new PaymentMethod2(next);
            // isCurrent marks whether this method is the one currently selected, and it gates whether its
            // rows are selectable.
            boolean isCurrent = TaskConverter.INSTANCE.isSameAccount(paymentMethod2, new PaymentMethod2(trackingContext2.user));
            // Row count depends on the type ordinal: 0 and 7 give one row without a card, 1 gives
            // one row per card group or a single cardless row, and any other ordinal gives none.
            int ordinal = paymentMethod2.paymentMethodType.ordinal();
            List list;
            if (ordinal == 0) {
                list = Collections.singletonList(new PaymentTypeInfo(paymentMethod2, (CardItem) null, isCurrent, false, false));
            } else if (ordinal != 1) {
                if (ordinal != 7) {
                    list = Collections.emptyList();
                } else {
                    list = Collections.singletonList(new PaymentTypeInfo(paymentMethod2, (CardItem) null, isCurrent, false, false));
                }
            } else if (checkoutPresenter2.cards != null) {
                Collection cardGroups = ((CollectionBinder) checkoutPresenter2.cardLookup.secondary).getAll();
                if (cardGroups.isEmpty()) {
                    list = Collections.singletonList(new PaymentTypeInfo(paymentMethod2, (CardItem) null, isCurrent, false, false));
                } else {
                    ArrayList cardInfos = new ArrayList();
                    for (Collection group : (Collection<Collection>) cardGroups) {
                        // The first card of each group stands for the group; an empty group makes
                        // next throw NoSuchElementException.
                        CardItem cardItem = (CardItem) group.iterator().next();
                        String fullLabel = cardItem.getFullLabel();
                        CardItem findMatchingEntry = checkoutPresenter2.cardLookup.findMatchingEntry(fullLabel, checkoutPresenter2.cards);
                        boolean selectable = false;
                        boolean matched = findMatchingEntry != null;
                        // A card with no match among the order's cards is flagged missing and can
                        // be neither pending nor selectable.
                        boolean missing = !matched;
                        boolean pending = matched && findMatchingEntry.isAcceptedPending();
                        // Selectable needs all four of a matched card, the current method, an
                        // enabled key for the label and no pending state; a matched but pending
                        // card of the current method gives selectable false, missing false,
                        // pending true.
                        if (matched && isCurrent && checkoutPresenter2.cardLookup.hasEnabledKey(fullLabel, checkoutPresenter2.cards) && !pending) {
                            selectable = true;
                        }
                        cardInfos.add(new PaymentTypeInfo(paymentMethod2, cardItem, selectable, missing, pending));
                    }
                    list = cardInfos;
                }
            } else {
                list = Collections.emptyList();
            }
            // Rows are added in loop order, and any reordering is left to the ViewList's
            // comparator.
            collection.addAll(list);
        }
        checkoutPresenter2.setState(PaymentScreenEvent.SHOW_PAYMENTS, collection);
    }
}
