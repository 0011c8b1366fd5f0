/*
 * Eleven name-entry actions, in which each of four fields has a CHANGED and a FOCUSED constant.
 */
package app.ui.events;

public enum NameEntryAction {
    EXIT,
    SELECT_REGION,
    NATIONAL_NUMBER_CHANGED,
    NATIONAL_NUMBER_FOCUSED,
    NAME_CHANGED,
    NAME_FOCUSED,
    SURNAME_CHANGED,
    SURNAME_FOCUSED,
    EMAIL_CHANGED,
    EMAIL_FOCUSED,
    CONTINUE;
}
