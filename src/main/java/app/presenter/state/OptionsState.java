/*
 * A single view command, SHOW_OPTIONS, with no other constants or behaviour.
 */
package app.presenter.state;

public enum OptionsState {
    SHOW_OPTIONS
}
