package app.passenger.view

/**
 * Marks a list row whose three views are looked up on first use.
 */
interface ContainerHolder
