package selectaddress

/**
 * The address picking screen, as its views and presenters see it.
 */
interface SelectAddressView
