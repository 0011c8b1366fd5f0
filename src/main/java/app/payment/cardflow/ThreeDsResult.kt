package app.payment.cardflow

/**
 * An event of the 3DS screen: the [state] reached and what came with it, if anything (a view event,
 * which its screen takes as the others: ThreeDsScreen.onStateEvent).
 */
class ThreeDsResult(val state: ThreeDsState, val payload: Any?) : app.wiring.EnumValueBase(state, payload)
