package repository

/** Where saved places are kept (the server's copy is remote.RemotePlaceRepository). */
interface PlaceRepository
