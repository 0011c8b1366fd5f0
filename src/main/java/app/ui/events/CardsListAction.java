package app.ui.events;

/**
 * User interface event identifiers.
 *
 */
public enum CardsListAction {
    /**
     * Kinds of action on the saved cards list.
     */
    EXIT,
    CARDS_SWIPE_DEMO_SHOWN,
    ADD_CARD,
    SELECT_CARD,
    DELETE_CARD;
}
