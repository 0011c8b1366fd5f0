package app.core.io

/** One piece of a result delivered to a [ResultListener]; a chunk that holds resources is also Closeable. */
interface ResultChunk
