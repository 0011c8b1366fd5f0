package app.payment3;

/**
 * Payment method determines how to pay order.
 */
public enum PaymentMethod {

	/**
	 * Codes are not contiguous: 5 to 9 are unused, so a code must never be derived from the
	 * ordinal.
	 */
	CASH(1), CREDIT_CARD(2), PAY_PAL(3), TERMINAL(4), THIRD_PARTY(10)
	, WALLET(11), CORPORATE_ACCOUNT(12), APPLE_PAY(13);

	/*
	 * Numeric code of the payment method.
	 */
	public final int code;


	PaymentMethod(int ordinal) {
		this.code = ordinal;
	}


	/**
	 * Returns null for any unlisted code, such as 5 or 0, and callers must handle it.
	 */
	public static PaymentMethod fromCode(int code) {
		switch (code) {
		case 1:
			return CASH;
		case 2:
			return CREDIT_CARD;
		case 3:
			return PAY_PAL;
		case 4:
			return TERMINAL;
		case 10:
			return THIRD_PARTY;
		case 11:
			return WALLET;
		case 12:
			return CORPORATE_ACCOUNT;
		case 13:
			return APPLE_PAY;
		default:
			// Null signals an unknown code.
			return null;
		}
	}
}
