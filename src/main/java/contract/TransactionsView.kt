package contract

/**
 * The customer transactions screen, as its views and presenters see it.
 */
interface TransactionsView
