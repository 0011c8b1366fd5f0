package app.helper;

import io.reactivex.rxjava3.functions.Function;

import app.payment.card.CardData;
import app.core.io.Entity;

/**
 * What the wallet's payment gateways give once looked up (the fetched or cached account entity),
 * by index: 2 and 26 (the top-up screen's Apple Pay and DANA gateways) the account's limit, the
 * smallest amount it takes (the top-up screen keeps it as its minimum); 3, 27 and 29 (the payment
 * flow's Apple Pay, DANA and Fawry gateways) the account's card data to pay with.
 */
public final class IndexedFunction implements Function {
    public final int index;

    public IndexedFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object obj) {
        Entity account = (Entity) obj;
        switch (this.index) {
            case 2:
            case 26:
                return ((CardData) account.card).limit;
            default:
                return account.card;
        }
    }
}
