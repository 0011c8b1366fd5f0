package app.ui.events;

/**
 * User interface event identifiers.
 *
 */
public enum TransactionListAction {
    /**
     * Kinds of action on the transaction list, including paging.
     */
    EXIT,
    SET_FILTER,
    SHOW_TRANSACTION_DETAILS,
    LOAD_MORE;
}
