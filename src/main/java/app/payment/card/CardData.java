package app.payment.card;

import app.payment2.ApiPaymentError;
import app.payment2.PaymentAccountStatus;
import app.payment3.CardBrand;
import app.payment3.EntityId;

import java.util.List;

/**
 * What the app knows of one payment account of the passenger, a saved card most often: its ids,
 * how it shows, its state and the errors of its last check. The holders of the card lists
 * (CardItem and the other Entity subclasses) carry one.
 */
public final class CardData extends app.cards.selection.CardSelection {
    /**
     * The account's own id; accountId and entityId are the same id under the names callers use.
     */
    public EntityId id;
    public EntityId accountId;
    public EntityId entityId;
    /**
     * The id of the account at the payment gateway.
     */
    public EntityId accountExternalId;
    public EntityId gatewayId;
    /**
     * The merchant the account belongs to (a wallet's company).
     */
    public EntityId merchantId;
    public EntityId ownerId;
    public EntityId tariffId;
    public String cardId;
    public EntityId key;
    public String label;
    public String displayName;
    /** The two lines the account shows under in the pickers: its name, and the gateway it is held at. */
    public String title;
    public String subtitle;
    public String number;
    public String lastFour;
    public String holderName;
    /**
     * The card's expiry month and year as the server gives them, for the "MM/YY" text.
     */
    public String expMonth;
    public String expYear;
    public CardBrand brand;
    /**
     * The brand the card's payment system is, for its icon.
     */
    public CardBrand paymentSystem;
    public PaymentAccountStatus status;
    /**
     * The 3-D Secure page of an account in PROCESSING_3DS: its address, or the page itself (the
     * server's card3dsUrl and encrypted3dsPageBody); ChildManagerState opens it.
     */
    public String threeDsUrl;
    public String threeDsPageBody;
    public List<ApiPaymentError> errors;
    /**
     * The smallest amount the account pays, when it has one.
     */
    public app.payment2.Money limit;
    /** The fee the account's gateway charges on a payment (the account's transactionalFee). */
    public app.payment2.ApiFee transactionalFee;
    /**
     * The fee the account's gateway charges on a payment from it (a top-up from the card reads it),
     * when it has one.
     */
    public app.payment3.Fee card;
    public boolean isDefault;
    public boolean isSaved;
    public boolean isVerified;
    public boolean isExpired;
    public boolean isPreferred;
    public boolean isActive;
    public boolean enabled;
    public boolean primary;
    // cvvRequired, and the payment screen's walletId, cardId (the account id) and cardType, are
    // held by CardSelection.
}
