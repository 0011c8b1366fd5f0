package app.favourites

import sectionlist.ChangeSink

/**
 * Marks a row of the favourite places screen (an action tile or a place) so that the list can tell
 * its rows from other holders; the list binds its rows as change sinks.
 */
interface FavouriteItem : ChangeSink
