package aboutwallet

/**
 * The about-wallet screen: the host of its views and presenters.
 */
interface AboutWalletHost
