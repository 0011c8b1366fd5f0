/*
 * A credit card row built from a payment method and a card entry. It copies the card's full label
 * as the token, along with the brand, masked number and expiry, derives an expired flag, and
 * stores two display flags. isSameItem compares every displayed field, while isSameContent adds a
 * token check to the base account check.
 */
package payment;

import app.messages.PaymentMethod2;
import app.payment.card.CardData;
import app.payment.card.CardItem;
import app.payment3.CardBrand;
import app.payment2.PaymentAccountStatus;
import sectionlist.Diffable;

import java.util.Objects;

public final class CreditCardPayment extends PaymentItem {

	public final String token;
	public final CardBrand brand;
	public final String lastFour;

	public final String expiry;
	public final boolean expired;

	public final boolean selected2;
	public final boolean saveCard;

	public CreditCardPayment(PaymentMethod2 paymentMethod, CardItem item, boolean defaultCardAvailable, boolean selected, boolean saveCardForRide) {
		super(paymentMethod, PaymentType.CREDIT_CARD, selected);
		token = item.getFullLabel();
		CardData data = (CardData) item.data;
		brand = data.brand;
		lastFour = item.getMaskedNumber();
		expiry = item.getExpiry();
		// True only for EXPIRED status; any other status, including null, gives false.
		expired = data.status == PaymentAccountStatus.EXPIRED;
		// Holds defaultCardAvailable; PaymentMapper turns a true value into an add-card event and
		// shows the default label.
		selected2 = defaultCardAvailable;
		saveCard = saveCardForRide;
	}

	@Override
	public final boolean isSameItem(Diffable other) {
		// Every field shown in the row takes part, so a change in expiry, masked number, brand or
		// either flag makes the rows different items.
		return super.isSameItem(other) && other instanceof CreditCardPayment &&
				((CreditCardPayment) other).expired == expired &&
				Objects.equals(expiry, ((CreditCardPayment) other).expiry) &&
				Objects.equals(lastFour, ((CreditCardPayment) other).lastFour) &&
				brand == ((CreditCardPayment) other).brand &&
				saveCard == ((CreditCardPayment) other).saveCard &&
				selected2 == ((CreditCardPayment) other).selected2;
	}

	@Override
	public final boolean isSameContent(Diffable other) {
		// Needs both the base account match and equal tokens; two null tokens count as equal.
		return super.isSameContent(other) && other instanceof CreditCardPayment && Objects.equals(token, ((CreditCardPayment) other).token);
	}
}
