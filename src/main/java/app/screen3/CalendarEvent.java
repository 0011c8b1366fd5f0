/*
 * Two constants: EXIT at ordinal 0, ADD_TO_CALENDAR at 1.
 */
package app.screen3;

public enum CalendarEvent {
    EXIT,
    ADD_TO_CALENDAR
}
