package app.favourites

/**
 * Marks a row of the favourite places screen (an action tile or a place) so that the list can tell
 * its rows from other holders.
 */
interface FavouriteItem
