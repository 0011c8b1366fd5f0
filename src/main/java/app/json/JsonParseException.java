package app.json;

/**
 * Text that is no valid JSON, or a missing or mistyped value.
 */
public class JsonParseException extends JsonException {
    public JsonParseException(String message) {
        super(message);
    }
}
