package app.booking2;

import app.location.CollectionBinder;
import app.payment.card.CardData;
import app.payment.card.CardItem;
import app.payment2.PaymentAccountStatus;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/**
 * The payment screen's check before a card top-up (kind 1, PaymentOptionsMapper), as the wallet
 * top-up screen makes it (PresenterAction kind 7): whether the passenger already holds an accepted
 * card at one of the merchant's card gateways, so that no card has to be added first.
 */
public final class ConfigFetcher implements Predicate {
    public final PaymentPresenter model;
    public final int kind;

    public ConfigFetcher(PaymentPresenter model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        List gateways = (List) obj;
        CollectionBinder cards = (CollectionBinder) this.model.merchantSource.binder;
        for (Object group : cards.getAll()) {
            for (Object card : (Collection) group) {
                CardData data = (CardData) ((CardItem) card).data;
                // Cards still being checked count as well, as they do for the wallet top-up.
                if (gateways.contains(data.gatewayId)
                        && (data.status == PaymentAccountStatus.ACCEPTED || data.status == PaymentAccountStatus.ACCEPTED_PENDING)) {
                    return true;
                }
            }
        }
        return false;
    }
}
