package remote

import repository.PlaceRepository

/** The saved places kept on the server, reached through [client]. */
class RemotePlaceRepository(@JvmField val client: PlaceClient) : PlaceRepository
