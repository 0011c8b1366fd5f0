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
        card.gatewayId = account.paymentGatewayId;
        // The account caches key their entries by the account's own id.
        card.ownerId = account.paymentAccountId;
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
        card.errors = account.errors;
        card.limit = account.minimumPaymentAmount;
        card.isDefault = Boolean.TRUE.equals(account.isDefault);
        card.cvvRequired = account.cvvRequired;
        return card;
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
