package app.payment.cardflow

/**
 * An event of the 3DS screen: the [state] reached and what came with it, if anything.
 */
data class ThreeDsResult(val state: ThreeDsState, val payload: Any?)
