package app.media

/**
 * A request of the given kind for the selected intent handler's screen (17: the optional
 * handler that AppHelpers.resolveOptionalHandler resolves).
 */
class MediaRequest(val kind: Int)
