package sessiondefaults

/** The state a stream starts with, before anything has been received. */
object InitialState
