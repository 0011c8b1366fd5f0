package app.services

/**
 * A Play services API that listeners are registered with.
 */
interface ServiceApi
