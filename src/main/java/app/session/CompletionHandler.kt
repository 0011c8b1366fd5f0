package app.session

/**
 * Handles the token a completed request hands back (null when it produced none).
 */
interface CompletionHandler {
    suspend fun process(token: String?)
}
