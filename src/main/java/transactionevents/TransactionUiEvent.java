package transactionevents;

/**
 * What the passenger does on the transaction details screen.
 */
public enum TransactionUiEvent {
    EXIT
}
