/*
 * Enum with a single constant, SHOW_TRANSACTION, at ordinal 0.
 */
package app.transaction;

public enum TransactionAction {
    SHOW_TRANSACTION,
}
