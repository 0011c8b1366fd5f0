/*
 * Card-adding screen built on AddCreditCardController, with an allowMultiple flag and an optional
 * list of preselected items. onStart loads cards for the configured providers, but only when a
 * view is attached and store is set. onResume first passes every card item already held in the
 * formatter's store through updatePendingStep. It then subscribes to live update and add events
 * and to the items observed through loadUseCase, handled by CaptchaToken kinds 0 and 1. Each
 * subscription goes into disposables.
 */
package app.booking2;

import app.booking.AddCreditCardController;
import app.format2.ProviderFlags;
import app.helper.AppServices;
import app.helper.PaymentContext;
import app.location.CollectionBinder;
import app.notify.ViewContext;
import app.payment.card.CardItem;
import app.plugins.ErrorLogConsumer;
import app.state.ItemStore;
import app.websocket2.EventConsumer;
import app.cards.CardFormatter;
import messaging.store.ChatIndex;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class CreditCardView extends AddCreditCardController {
    public static final int DEFAULT_MODE = 0;
    public final boolean allowMultiple;
    public ArrayList items;
    public AppServices loadUseCase;
    public CardFormatter dataHolder;
    public ProviderFlags store;
    /** When set, a card that was added keeps the form locked for a second before the screen closes. */
    public boolean delayedClose;

    public CreditCardView(ViewContext viewContext, ItemStore store, boolean multi) {
        // Takes providers from the store and keeps its cart only when non-empty, so items is null
        // rather than an empty list.
        this(viewContext, (List) store.availableProviders, multi);
        ArrayList items = (ArrayList) store.cart;
        this.items = items == null || items.isEmpty() ? null : items;
    }

    public CreditCardView(ViewContext viewContext, List providers, boolean multi) {
        super(viewContext, providers);
        this.allowMultiple = multi;
    }

    /**
     * ScheduledAction kind 23: the delayed close that AddCreditCardController posts one second
     * after a card was added with delayedClose set.
     */
    public final void updateLayout() {
        close();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Without both an attached view and store, no cards are loaded on start.
        if (this.model.viewHolder.view != null && this.store != null) {
            AppServices loadCreditCardUseCase = this.loadUseCase;
            PaymentContext paymentContext = this.buildPaymentRequest();
            ProviderFlags paymentProviderStore = (ProviderFlags) loadCreditCardUseCase.providerFlags;
            this.disposables.addAll(
                    loadCreditCardUseCase.loadCards(paymentProviderStore.configs.values(), paymentContext).subscribe(new EventConsumer(9), new ErrorLogConsumer(this.logger, 18))
            );
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ChatIndex dataHolderImpl = ((CollectionBinder) this.dataHolder.binder).store;
        // The set joins both maps so that a card object held in byThread and pendingById is passed
        // to updatePendingStep once.
        HashSet cardItemSet = new HashSet();
        cardItemSet.addAll(dataHolderImpl.byThread.values());
        cardItemSet.addAll(dataHolderImpl.pendingById.values());
        Iterator iterator = cardItemSet.iterator();
        while (iterator.hasNext()) {
            CardItem paymentItem = (CardItem) iterator.next();
            this.updatePendingStep(paymentItem);
        }
        ChatIndex dataHolderImpl2 = ((CollectionBinder) this.dataHolder.binder).store;
        // Existing cards are handled above before these subscriptions start, so live update and
        // add events come after the stored state.
        this.disposables.addAll(
                Observable.merge(dataHolderImpl2.updateEvents, dataHolderImpl2.addEvents).subscribe(new CaptchaToken(this, 0)),
                this.loadUseCase.observeItems(this.items).subscribe(new CaptchaToken(this, 1))
        );
    }
}
