package topup

/**
 * The top-up by coupon screen: the host of its views and presenters.
 */
interface TopUpHost
