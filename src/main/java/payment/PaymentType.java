/*
 * The seven kinds of payment row; PaymentMapper has a branch for each one in both apply and bind.
 */
package payment;

public enum PaymentType {

	CREDIT_CARD, CREDIT_CARD_EMPTY, WALLET, TERMINAL, CASH, CORPORATE_ACCOUNT, APPLE_PAY
}
