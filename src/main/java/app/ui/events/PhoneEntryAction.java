/*
 * Seven phone-entry actions, with CHANGED and FOCUSED constants for each field.
 */
package app.ui.events;

public enum PhoneEntryAction {
    EXIT,
    SELECT_REGION,
    NATIONAL_NUMBER_CHANGED,
    NATIONAL_NUMBER_FOCUSED,
    EMAIL_CHANGED,
    EMAIL_FOCUSED,
    CONTINUE;
}
