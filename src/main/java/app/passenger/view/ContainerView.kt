package app.passenger.view

/**
 * Marks a list row whose views are looked up on first use.
 */
interface ContainerView
