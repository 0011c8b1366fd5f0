package app.share

/**
 * The get-in-touch screen as the share consumers see it (mail and link actions).
 */
interface ShareEvent
