package app.payment3;

/**
 * A named setting the server sends: its key and its text value.
 */
public final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
