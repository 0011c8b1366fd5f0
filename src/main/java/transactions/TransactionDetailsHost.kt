package transactions

/**
 * The transaction details screen: the host of its views and presenters.
 */
interface TransactionDetailsHost
