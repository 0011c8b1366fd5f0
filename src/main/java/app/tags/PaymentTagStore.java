package app.tags;

import app.cards.CardFormatter;
import app.compat2.OptionalHolder;

/**
 * Where the select payment method screen keeps the chosen payment methods under their tags:
 * storage is the preference holder that saves and loads them, formatter the saved cards' store.
 */
public final class PaymentTagStore {
    public final OptionalHolder storage;
    public final CardFormatter formatter;

    public PaymentTagStore(OptionalHolder storage, CardFormatter formatter) {
        this.storage = storage;
        this.formatter = formatter;
    }
}
