package preorder

/**
 * The screen shown once a ride is booked in advance: the host of its views.
 */
interface PreorderCreatedHost
