package events;

/**
 * Events that the menu view sends to its presenter. Its constants come with the menu screen; the
 * callers here only pass it on.
 */
public enum MenuEventMessage {
}
