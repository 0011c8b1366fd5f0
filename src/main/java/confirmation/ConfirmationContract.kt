package confirmation

/**
 * The top-up confirmation screen, as its views and routers see it.
 */
interface ConfirmationContract
