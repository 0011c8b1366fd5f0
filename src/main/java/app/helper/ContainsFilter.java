/*
 * Holds one collection and serves two roles. As a function, it returns that same collection for
 * any signal, ignoring the signal. As a predicate, it passes card items whose card data's owner id
 * is in the collection.
 */
package app.helper;

import app.payment.card.CardData;
import app.payment.card.CardItem;

import app.reset.SharedInstance;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Collection;

public final class ContainsFilter implements Predicate, Function {
    public final Collection allowed;

    public ContainsFilter(Collection collection) {
        this.allowed = collection;
    }

    @Override
    public Object apply(Object obj) {
        SharedInstance signal = (SharedInstance) obj;
        return this.allowed;
    }

    @Override
    public boolean test(Object obj) {
        return this.allowed.contains(((CardData) ((CardItem) obj).data).ownerId);
    }
}
