package protocol

/** A filter applied to a stream of items before it is sorted (TaggedDispatcher's BiFunction). */
interface Filter
