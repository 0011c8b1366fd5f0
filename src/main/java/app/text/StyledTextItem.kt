package app.text

/**
 * Marks a list row that shows one styled text.
 */
interface StyledTextItem : sectionlist.ChangeSink
