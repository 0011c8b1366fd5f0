/*
 * A payment row for a corporate account, labelled by the method's name. It matches another row as
 * the same item only when the base selection agrees and the account ids are equal, with two nulls
 * counting as equal.
 */
package payment;

import app.messages.PaymentMethod2;
import sectionlist.Diffable;

import java.util.Objects;

public final class CorporateAccountPayment extends PaymentItem {

	public final String accountId;

	public CorporateAccountPayment(PaymentMethod2 method, boolean selected) {
		super(method, PaymentType.CORPORATE_ACCOUNT, selected);
		accountId = method.name;
	}

	@Override
	public final boolean isSameItem(Diffable other) {
		return super.isSameItem(other) &&
				other instanceof CorporateAccountPayment &&
				Objects.equals(accountId, ((CorporateAccountPayment) other).accountId);
	}
}
