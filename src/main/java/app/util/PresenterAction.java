package app.util;

import app.booking2.WalletTopUpPresenter;
import app.location.CollectionBinder;
import app.payment.card.CardData;
import app.payment.card.CardItem;
import app.payment2.PaymentAccountStatus;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/**
 * The wallet top-up's check before a card top-up (kind 7): whether the passenger already holds an
 * accepted card at one of the merchant's card gateways, so that no card has to be added first.
 */
public final class PresenterAction implements Predicate {
    public final WalletTopUpPresenter presenter;
    public final int kind;

    public PresenterAction(WalletTopUpPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public boolean test(Object obj) {
        List gateways = (List) obj;
        CollectionBinder cards = (CollectionBinder) presenter.configStore.binder;
        for (Object group : cards.getAll()) {
            for (Object card : (Collection) group) {
                CardData data = (CardData) ((CardItem) card).data;
                // Cards still being checked count as well, as they do for the order screen.
                if (gateways.contains(data.gatewayId)
                        && (data.status == PaymentAccountStatus.ACCEPTED || data.status == PaymentAccountStatus.ACCEPTED_PENDING)) {
                    return true;
                }
            }
        }
        return false;
    }
}
