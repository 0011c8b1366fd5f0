package app.mapping;

import app.payment.card.CardData;
import app.payment2.PaymentAccount;
import app.payment3.CardBrand;
import app.payment3.CardType2;

/**
 * Shared by the account mappers: the card data every mapped account item carries, read from the
 * stored payment account's own fields.
 */
final class AccountCards {
    private AccountCards() {
    }

    static CardData cardData(final PaymentAccount account) {
        final CardData card = new CardData();
        card.id = account.paymentAccountId;
        card.accountId = account.paymentAccountId;
        // The account the payments from the card name (the top-up requests' paymentAccountId).
        card.accountExternalId = account.paymentAccountId;
        card.gatewayId = account.paymentGatewayId;
        card.merchantId = account.merchantId;
        // The account caches key their entries by the account's gateway (the gateway ids they are fetched by).
        card.ownerId = account.paymentGatewayId;
        // The order's allowed cards (its accepted gateways) match a card by this key.
        card.key = account.paymentGatewayId;
        // The order screen matches a card order's cards to its tariffs' gateways by this id (TimeConverter.tariffIds).
        card.tariffId = account.paymentGatewayId;
        card.displayName = account.displayName;
        card.label = account.paymentGatewayName;
        card.title = account.displayName;
        card.subtitle = account.paymentGatewayName;
        card.number = account.displayName;
        // The display name ends with the card's last digits, "**** 4242" for instance.
        final String name = account.displayName;
        card.lastFour = name != null && name.length() > 4 ? name.substring(name.length() - 4) : name;
        card.expMonth = account.expireMonth;
        card.expYear = account.expireYear;
        card.brand = brandOf(account.type);
        card.status = account.status;
        // A card is enabled (usable for a payment) once its account is accepted, as the accepted keys count it.
        card.enabled = account.status == app.payment2.PaymentAccountStatus.ACCEPTED || account.status == app.payment2.PaymentAccountStatus.ACCEPTED_PENDING;
        card.errors = account.errors;
        card.limit = account.minimumPaymentAmount;
        card.transactionalFee = account.transactionalFee;
        card.isDefault = Boolean.TRUE.equals(account.isDefault);
        card.cvvRequired = account.cvvRequired;
        // What the trip payment screen reads of the chosen card (CardSelection).
        final app.cards.selection.CardSelection selection = card;
        selection.walletId = account.paymentAccountId;
        selection.cardId = account.paymentGatewayId;
        selection.cardType = card.brand;
        card.card = fee(account.transactionalFee);
        return card;
    }

    /**
     * The account's fee as the payment messages carry it: its type, name and values (amount,
     * percent and payment method of each); null when the account has none.
     */
    static app.payment3.Fee fee(final app.payment2.ApiFee apiFee) {
        if (apiFee == null) {
            return null;
        }
        final app.payment3.Fee fee = new app.payment3.Fee();
        fee.type = apiFee.type;
        fee.name = apiFee.name;
        if (apiFee.values != null) {
            fee.values = new java.util.ArrayList();
            for (final Object item : apiFee.values) {
                final app.payment2.ApiFeeValue apiValue = (app.payment2.ApiFeeValue) item;
                final app.payment3.FeeValue value = new app.payment3.FeeValue();
                value.amount = apiValue.amount != null ? apiValue.amount : 0L;
                value.percent = apiValue.percent != null ? apiValue.percent : 0.0;
                value.paymentMethodType = apiValue.paymentMethodType != null
                        ? app.payment3.PaymentMethod.valueOf(apiValue.paymentMethodType.name()) : null;
                fee.values.add(value);
            }
        }
        return fee;
    }

    /**
     * First and last name joined by a space, leaving out a missing part; null when both are missing.
     */
    static String fullName(final String firstName, final String lastName) {
        if (firstName == null || firstName.isEmpty()) {
            return lastName;
        }
        if (lastName == null || lastName.isEmpty()) {
            return firstName;
        }
        return firstName + " " + lastName;
    }

    /**
     * The brand whose network code is the card type's; null for a type no brand stands for.
     */
    private static CardBrand brandOf(final CardType2 type) {
        if (type == null) {
            return null;
        }
        for (final CardBrand brand : CardBrand.values()) {
            if (brand.code == type.networkCode) {
                return brand;
            }
        }
        return null;
    }
}
