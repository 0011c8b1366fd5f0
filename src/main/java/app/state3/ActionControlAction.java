/*
 * Declares five action-control constants, including enabling the action, starting a timer and
 * setting a code.
 */
package app.state3;

public enum ActionControlAction {
    SET_ACTION_TYPE,
    ENABLE_ACTION,
    START_TIMER,
    SET_CODE,
    SET_API_PAYMENT_TYPE,
}
