package events;

/**
 * What the link page's logic sends its presenter, matched by ordinal: the page's key (kept by the
 * presenter), the URL to open (the presenter adds the language parameter) and the links to list.
 */
public enum LinkPageEventType {
    SET_PAGE,
    OPEN_URL,
    SHOW_LINKS
}
