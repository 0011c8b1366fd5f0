package app.booking2;

import app.payment.card.CardItem;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Card updates for CreditCardView: kind 0 takes one changed card and moves its pending step on,
 * any other kind takes the results of the submitted cards.
 */
public final class CaptchaToken implements Consumer {
    public final CreditCardView view;
    public final int kind;

    public CaptchaToken(CreditCardView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.view.updatePendingStep((CardItem) obj);
                return;
            default:
                this.view.handlePaymentResults((List<CardItem>) obj);
                return;
        }
    }
}
