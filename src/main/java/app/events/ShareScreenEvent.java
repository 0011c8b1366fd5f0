package app.events;

/**
 * View events of the share screen: leave it, pick an item of the primary list, pick a social
 * network of the secondary list.
 */
public enum ShareScreenEvent {
    EXIT,
    ITEM_SELECTED,
    SOCIAL_CLICKED
}
