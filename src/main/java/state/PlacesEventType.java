package state;

/**
 * Events of the places list. Its constants come with the screens that send it; the callers here only pass it on.
 */
public enum PlacesEventType {
}
