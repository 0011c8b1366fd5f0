/*
 * Three place-screen commands: allow delete, show place info, allow save.
 */
package app.presenter.state;

public enum PlaceActions {
    ALLOW_DELETE,
    SHOW_PLACE_INFO,
    ALLOW_SAVE
}
