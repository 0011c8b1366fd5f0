package funds

/**
 * The screen shown when the wallet lacks funds: the host of its views.
 */
interface NotEnoughFundsHost
