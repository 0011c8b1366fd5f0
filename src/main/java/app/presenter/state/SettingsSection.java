/*
 * Three settings sections: BONUSES, SAFETY and AUTO_TOP_UP, with no attached behaviour.
 */
package app.presenter.state;

public enum SettingsSection {
    BONUSES, SAFETY, AUTO_TOP_UP
}
