package app.theme

/**
 * Marks a map screen that supplies its own point styles.
 */
interface MapStyles
