package json;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A JSON array: values in order, of the same kinds that JsonMapWriter holds.
 */
public final class JsonArrayReader {
    public final ArrayList<Object> items = new ArrayList<>();

    public JsonArrayReader() {
    }

    /**
     * Reads JSON text, which must hold an array.
     */
    public JsonArrayReader(String text) {
        Object value = JsonValues.parse(text);
        if (!(value instanceof JsonArrayReader)) {
            throw new JsonException("JSON text is no array");
        }
        items.addAll(((JsonArrayReader) value).items);
    }

    public int length() {
        return items.size();
    }

    /**
     * Appends the value; null is kept as a JSON null.
     */
    public JsonArrayReader add(Object value) {
        items.add(value == null ? JSONObject.NULL : JsonValues.wrap(value));
        return this;
    }

    public Object get(int index) {
        if (index < 0 || index >= items.size()) {
            throw new JsonException("JSONArray[" + index + "] not found.");
        }
        return items.get(index);
    }

    public JsonMapWriter getObject(int index) {
        Object value = get(index);
        if (value instanceof JsonMapWriter) {
            return (JsonMapWriter) value;
        }
        throw new JsonException("JSONArray[" + index + "] is not a JSONObject.");
    }

    /**
     * The array as JSON text.
     */
    @Override
    public String toString() {
        return JsonValues.toPlatform(this).toString();
    }
}
