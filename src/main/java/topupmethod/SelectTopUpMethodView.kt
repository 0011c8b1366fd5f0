package topupmethod

/**
 * The screen that picks a top-up method, as its routers see it.
 */
interface SelectTopUpMethodView
