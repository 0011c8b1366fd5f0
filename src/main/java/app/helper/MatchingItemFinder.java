/*
 * Finds the first money amount in a given currency within a gateway registry or a merchant ref and
 * returns it in an Optional, empty when none matches. Kind 0 first maps the registry's cards to
 * amounts through PlaceCallback 7; any other kind scans the ref's items directly.
 */
package app.helper;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import app.places2.PlaceCallback;

import app.payment3.Currency2;
import app.payment3.Money;

import app.payment.GatewayRegistry;
import app.payment.MerchantRef;

import app.util4.CollectionUtils;

public final class MatchingItemFinder implements Function {
    public final int kind;
    public final Currency2 item;

    public MatchingItemFinder(Currency2 currency, int i) {
        this.kind = i;
        this.item = currency;
    }

    @Override
    public final Function andThen(Function function) {
        int i = this.kind;
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                for (Money money : (ArrayList<Money>) CollectionUtils.mapToList(((GatewayRegistry) obj).cards, new PlaceCallback(7))) {
                    // Currencies are compared with ==, so only the same instance matches; for
                    // items of 5 in another currency and 3 in the finder's, the 3 is returned, and
                    // any later match is never reached.
                    if (money.currency == this.item) {
                        return Optional.of(money);
                    }
                }
                return Optional.empty();
            default:
                for (Money money : (List<Money>) ((MerchantRef) obj).items) {
                    if (money.currency == this.item) {
                        return Optional.of(money);
                    }
                }
                return Optional.empty();
        }
    }

    public final Function compose(Function function) {
        int i = this.kind;
        return Function.super.compose(function);
    }
}
