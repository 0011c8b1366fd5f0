package app.events;

/**
 * What the feedback screen reports: back, its text changed (the text as the value), send, or
 * close. SendController branches on these in declaration order.
 */
public enum SendAction {
    BACK,
    TEXT_CHANGED,
    SEND,
    CLOSE
}
