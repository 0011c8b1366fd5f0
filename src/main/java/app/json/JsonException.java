package app.json;

/**
 * JSON that can't be read, or a value of another type than asked for.
 */
public class JsonException extends RuntimeException {
    public JsonException(String message) {
        super(message);
    }
}
