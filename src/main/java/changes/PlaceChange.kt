package changes

import app.core.io.Entity

/** One pending change to a saved place; its payload is the [PlacePayload] to send to the server. */
class PlaceChange(payload: PlacePayload) : Entity(payload)
