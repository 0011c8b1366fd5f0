package app.messages;

/**
 * A server reply that carries a single value (CollectionFilter kind 6 hands it to the schedule
 * presenter's date converter).
 */
public final class ValueResponse {
    public Object value;

    public ValueResponse(Object value) {
        this.value = value;
    }
}
