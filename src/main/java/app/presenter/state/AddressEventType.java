package app.presenter.state;

/**
 * Events of the address screen, read by ordinal: 0 sets the field text, 1 the progress flag, 2 the hints list.
 */
public enum AddressEventType {
    SET_ADDRESS_VALUE,
    SHOW_PROGRESS,
    SHOW_HINTS
}
