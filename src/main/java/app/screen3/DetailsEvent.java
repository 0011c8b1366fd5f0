package app.screen3;

/**
 * Events of the trip details panel. Its constants come with the details view; the callers here only
 * pass it on.
 */
public enum DetailsEvent {
}
