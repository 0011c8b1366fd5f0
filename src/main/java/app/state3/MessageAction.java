/*
 * Declares five message screen constants, from recipient type to clearing the input.
 */
package app.state3;

public enum MessageAction {
    SET_RECIPIENT_TYPE,
    SHOW_MESSAGES,
    SHOW_PROGRESS,
    SHOW_MAX_MESSAGES_LIMIT_ERROR,
    CLEAR_INPUT,
}
