/*
 * Two states, IDLE and WORKING, with no fields or behaviour attached.
 */
package app.presenter.state;

public enum DriverState {
    IDLE, WORKING
}
