package app.share

/**
 * Marks the screen that the get-in-touch actions (email, link, dial) start from.
 */
interface ShareEvent
