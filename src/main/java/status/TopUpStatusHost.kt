package status

/**
 * The top-up status screen: the host of its views and presenters.
 */
interface TopUpStatusHost
