package app.json;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A JSON array. values and items are the same list; the text form is read and written with
 * org.json, as in JsonMapWriter.
 */
public final class JsonArrayReader {
    public final ArrayList<Object> values = new ArrayList<>();
    public final ArrayList<Object> items = values;

    public JsonArrayReader() {
    }

    /**
     * Parses the text of a JSON array; text that is no JSON array throws JsonParseException.
     */
    public JsonArrayReader(String json) {
        this(parseArray(json));
    }

    /**
     * The elements in order; maps and collections among them become JSON objects and arrays.
     */
    public JsonArrayReader(Collection<?> elements) {
        for (Object element : elements) {
            add(element);
        }
    }

    JsonArrayReader(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            values.add(JsonMapWriter.fromOrgJson(array.opt(i)));
        }
    }

    private static JSONArray parseArray(String json) {
        if (json == null) {
            throw new JsonParseException("No JSON text");
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            throw new JsonParseException(e.getMessage());
        }
    }

    JSONArray toOrgJson() {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            Object converted = JsonMapWriter.toOrgJson(value);
            array.put(converted instanceof Number || converted instanceof Boolean || converted instanceof String
                    || converted instanceof org.json.JSONObject || converted instanceof JSONArray || converted == JsonMapWriter.NULL
                    ? converted : String.valueOf(converted));
        }
        return array;
    }

    /**
     * Appends the value; a null value is appended as NULL.
     */
    public JsonArrayReader add(Object value) {
        values.add(value == null ? JsonMapWriter.NULL : JsonMapWriter.wrap(value));
        return this;
    }

    /**
     * The element at the index, as the type the caller takes it as; an index out of range throws
     * JsonParseException.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(int index) {
        if (index < 0 || index >= values.size()) {
            throw new JsonParseException("Index " + index + " out of range [0.." + values.size() + ")");
        }
        return (T) values.get(index);
    }

    /**
     * The object at the index; any other element throws JsonParseException.
     */
    public JsonMapWriter getObject(int index) {
        Object value = get(index);
        if (!(value instanceof JsonMapWriter)) {
            throw new JsonParseException("JSONArray[" + index + "] is not a JSONObject.");
        }
        return (JsonMapWriter) value;
    }

    public int getInt(int index) {
        Object value = get(index);
        return JsonMapWriter.toNumber("JSONArray[" + index + "]", value).intValue();
    }

    /**
     * The JSON text.
     */
    @Override
    public String toString() {
        return toOrgJson().toString();
    }
}
