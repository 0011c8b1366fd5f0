package app.datastore

/** State of a file-backed store, set as its work goes on; see [ReadFailure] and [FinalFailure]. */
abstract class DataState
