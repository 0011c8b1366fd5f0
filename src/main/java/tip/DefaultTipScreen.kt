package tip

/**
 * The default tip screen, as its presenters see it.
 */
interface DefaultTipScreen
