package app.events;

/**
 * Events of the profile screen.
 */
public enum ProfileEventType {
    SHOW_PROFILE_ITEMS
}
