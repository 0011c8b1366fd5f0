package cancelorder

/**
 * Marks the order cancellation screen that its suppliers and email action are bound to.
 */
interface CancelOrderView
