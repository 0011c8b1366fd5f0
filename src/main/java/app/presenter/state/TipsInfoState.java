/*
 * A single view command, SHOW_TIPS_INFO, with no other constants or behaviour.
 */
package app.presenter.state;

public enum TipsInfoState {
    SHOW_TIPS_INFO
}
