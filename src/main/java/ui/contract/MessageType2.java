package ui.contract;

/**
 * Kinds of message, each shown by MessageView.
 */
public enum MessageType2 {
    NORMAL,
    SUCCESS,
    ERROR
}
