package app.core.io

/**
 * Receives a result that arrives in chunks: progress while it loads, each chunk, and at the end
 * either completion or an error.
 */
interface ResultListener {
    fun onComplete(z: Boolean)

    fun onError(e1: Throwable)

    fun onNext(chunk: ResultChunk)

    fun onProgress(i1: Int)
}
