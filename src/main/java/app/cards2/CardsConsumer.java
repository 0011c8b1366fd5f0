/*
 * Consumer that CardsPresenter attaches to several streams, with the variant chosen at
 * construction deciding how each emitted object is cast and handled. The objects are add-card
 * results, card collections, subscription starts and delete results. Each branch forwards to the
 * presenter, either as an action for the view or as a fresh showCards call.
 */
package app.cards2;

import app.booking.AddCreditCardController;
import app.checkout.Navigator;
import app.payment2.DeletePaymentAccountResult;
import app.state3.SavedCardAction;
import app.location.CollectionBinder;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collection;

public final class CardsConsumer implements Consumer {
    public final int variant;
    public final CardsPresenter presenter;

    public CardsConsumer(CardsPresenter presenter, int variant) {
        this.variant = variant;
        this.presenter = presenter;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        // Variant 0 takes the add-card flow result, 1 takes every cards emission from onStart, 2
        // takes the subscribe of the clearMatchingAsync chain, and any other value takes the
        // result of the per-key delete chain.
        switch (this.variant) {
            case 0:
                AddCreditCardController addCreditCardController = (AddCreditCardController) obj;
                Navigator navigator = this.presenter;
                // A flow that ends without completing sends nothing, so the screen is left
                // unchanged. The cards view's NOTIFY_CARD_ADDED toast reads whether the card was added (a Boolean), as
                // the trip screen's (OrderEventConsumer 0).
                if (addCreditCardController.completed) {
                    navigator.sendAction(SavedCardAction.NOTIFY_CARD_ADDED, addCreditCardController.completed);
                    return;
                }
                return;
            case 1:
                this.presenter.showCards((Collection) obj);
                return;
            case 2:
                Disposable disposable = (Disposable) obj;
                // The start of a subscription turns the progress indicator on; CardsAction 0 or 1
                // turns it off when the chain terminates.
                this.presenter.sendAction(SavedCardAction.SHOW_CARD_PROCESSING_PROGRESS, Boolean.TRUE);
                return;
            default:
                DeletePaymentAccountResult deletePaymentAccountResult = (DeletePaymentAccountResult) obj;
                DeletePaymentAccountResult deletePaymentAccountResult2 = DeletePaymentAccountResult.OK;
                CardsPresenter cardsPresenter = this.presenter;
                // Any result other than OK shows the not-deleted notice carrying that result, then
                // redraws the list from the binder's getAll so the rows match the stored cards. An
                // OK result sends nothing from here.
                if (deletePaymentAccountResult != deletePaymentAccountResult2) {
                    cardsPresenter.sendAction(SavedCardAction.NOTIFY_CARD_NOT_DELETED, deletePaymentAccountResult);
                    cardsPresenter.showCards(((CollectionBinder) cardsPresenter.model.secondary).getAll());
                    return;
                }
                return;
        }
    }
}
