package app.cancelorder

/**
 * The order cancellation screen, as its views and presenters see it.
 */
interface CancelOrderView
