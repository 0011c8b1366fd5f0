package app.mapping;

import app.core.io.Entity;
import java.util.ArrayList;

import app.places.PlaceResults;
import app.payment2.PaymentAccount;

/**
 * Maps a stored Stripe Apple Pay account (BY_STRIPE_APPLE_PAY) to its results; its response data
 * names no networks, so both lists are empty.
 */
public final class CryptoAccountMapper extends Entity {
    public CryptoAccountMapper(final Object registry) {
        super(registry);
    }

    public final PlaceResults map(final PaymentAccount account) {
        return new PlaceResults(AccountCards.cardData(account), new ArrayList(), new ArrayList());
    }
}
