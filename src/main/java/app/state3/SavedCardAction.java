/*
 * Declares six saved card constants for showing cards, adding, failed deletion notices and
 * progress.
 */
package app.state3;

public enum SavedCardAction {
    ALLOW_ADD_CARD,
    SHOW_CARDS,
    SHOW_CARDS_SWIPE_DEMO,
    NOTIFY_CARD_NOT_DELETED,
    NOTIFY_CARD_ADDED,
    SHOW_CARD_PROCESSING_PROGRESS,
}
