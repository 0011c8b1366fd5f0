package app.payment3;

/**
 * Reason why a payment fails.
 */
public enum DeclineReason {

	/**
	 * The payment method has insufficient funds.
	 */
	INSUFFICIENT_FUNDS(1),

	/**
	 * The card withdrawal limit exceeds.
	 */
	WITHDRAWAL_LIMIT_EXCEEDED(2),

	/**
	 * At least one of the card details is incorrect.
	 */
	INCORRECT_CARD_DETAILS(3), THREE_D_SECURE_REQUIRED(4),

	/**
	 * The enum order matches the codes 1 to 8, but the stored code is what identifies a reason.
	 */
	UNSUPPORTED_CARD_TYPE(5),

	/**
	 * Encryption keys used to encrypt card details are stale.
	 */
	ENCRYPTION_KEY_STALE(6),

	/**
	 * Card authentication failed.
	 */
	THREE_D_SECURE_FAILED(7),

	/**
	 * The payment gateway timed out.
	 */
	GATEWAY_TIMEOUT(8);

	/*
	 * Numeric code of the reason.
	 */
	public final int code;


	/**
	 * The parameter is stored as the code; ordinal() is zero-based, so CASH-style lookups must use
	 * code.
	 */
	DeclineReason(int ordinal) {
		this.code = ordinal;
	}
}
