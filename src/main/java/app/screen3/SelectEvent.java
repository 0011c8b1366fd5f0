/*
 * Three constants, from EXIT to PROCESS_LOCATION_SERVICES_RESULT, in ordinal order.
 */
package app.screen3;

public enum SelectEvent {
    EXIT,
    SELECT,
    PROCESS_LOCATION_SERVICES_RESULT
}
