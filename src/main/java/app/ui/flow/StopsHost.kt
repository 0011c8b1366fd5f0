package app.ui.flow

/**
 * The stops editing screen, as its presenters see it.
 */
interface StopsHost
