package app.presenter.state;

/**
 * Commands of the place screen, read by ordinal: 0 shows or hides delete, 1 fills the fields from
 * the place info, 2 enables save.
 */
public enum PlaceState {
    ALLOW_DELETE,
    SHOW_PLACE_INFO,
    ALLOW_SAVE
}
