package app.itemmap;

import app.core.io.Entity;
import app.payment.card.CardData;

import io.reactivex.rxjava3.functions.Function;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Maps one emission of a stream, picked by kind. Kind 10: the passenger's saved payment accounts
 * (entities carrying CardData) to the set of the merchants they belong to, which the wallet
 * creation compares with the merchants on offer.
 */
public final class ItemMapper implements Function {
    public final int kind;

    public ItemMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            default: {
                Set merchantIds = new HashSet();
                for (Object item : (Collection) obj) {
                    CardData card = (CardData) ((Entity) item).data;
                    if (card.merchantId != null) {
                        merchantIds.add(card.merchantId);
                    }
                }
                return merchantIds;
            }
        }
    }
}
