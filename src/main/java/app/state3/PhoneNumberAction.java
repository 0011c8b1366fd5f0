/*
 * Declares three constants: setting the main and secondary numbers and starting a timer.
 */
package app.state3;

public enum PhoneNumberAction {
    SET_MAIN_NUMBER,
    SET_SECONDARY_NUMBER,
    START_TIMER,
}
