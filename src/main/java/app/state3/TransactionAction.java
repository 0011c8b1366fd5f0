/*
 * Declares three transaction list constants: progress, setting a filter and showing transactions.
 */
package app.state3;

public enum TransactionAction {
    SHOW_PROGRESS,
    SET_FILTER,
    SHOW_TRANSACTIONS,
}
