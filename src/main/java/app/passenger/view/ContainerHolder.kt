package app.passenger.view

/**
 * Marks a list row whose three views are looked up on first use; the trip details screen binds
 * its stops into such rows (a ClientFactory).
 */
interface ContainerHolder : ClientFactory
