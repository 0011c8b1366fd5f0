package events;

/**
 * What the passenger does on the feedback screen.
 */
public enum FeedbackEvent {
    EXIT,
    DETAILS_CHANGED,
    SEND
}
