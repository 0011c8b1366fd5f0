package events;

/**
 * What the passenger does on the support topics screen.
 */
public enum TopicsUiEvent {
    EXIT,
    SELECT_TOPIC
}
