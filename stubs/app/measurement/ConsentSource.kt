// Stand-in for Firebase Analytics' consent-source enum inside play-services-measurement (measurement internals, not served).
package app.measurement

/**
 * Where a consent setting came from. symbol is its one-character serialized form: the digit of
 * its position, so a saved string reads back to the same sources.
 */
enum class ConsentSource {
    UNSET,
    MANIFEST,
    INITIALIZATION,
    API,
    TCF;

    val symbol: Char
        get() = '0' + ordinal
}
