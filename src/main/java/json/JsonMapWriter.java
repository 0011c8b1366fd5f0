package json;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object: named values in the order they were put. Values are strings, numbers, booleans,
 * JsonMapWriter, JsonArrayReader, or JSONObject.NULL for a JSON null.
 */
public final class JsonMapWriter {
    public final LinkedHashMap<String, Object> map = new LinkedHashMap<>();

    public JsonMapWriter() {
    }

    /**
     * Reads JSON text, which must hold an object.
     */
    public JsonMapWriter(String text) {
        Object value = JsonValues.parse(text);
        if (!(value instanceof JsonMapWriter)) {
            throw new JsonException("JSON text is no object");
        }
        map.putAll(((JsonMapWriter) value).map);
    }

    /**
     * Copies the entries of the map; null keys and null values are left out.
     */
    public JsonMapWriter(Map source) {
        if (source != null) {
            for (Object o : source.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (entry.getKey() != null && entry.getValue() != null) {
                    map.put(String.valueOf(entry.getKey()), JsonValues.wrap(entry.getValue()));
                }
            }
        }
    }

    /**
     * Puts the value under the name; a null value removes the name.
     */
    public JsonMapWriter put(Object value, String name) {
        if (name == null) {
            throw new JsonException("Null key.");
        }
        if (value == null) {
            map.remove(name);
        } else {
            map.put(name, JsonValues.wrap(value));
        }
        return this;
    }

    public boolean has(String name) {
        return map.containsKey(name);
    }

    public Object get(String name) {
        Object value = map.get(name);
        if (value == null) {
            throw new JsonException("JSONObject[" + name + "] not found.");
        }
        return value;
    }

    public String getString(String name) {
        Object value = get(name);
        if (value instanceof String) {
            return (String) value;
        }
        throw new JsonException("JSONObject[" + name + "] not a string.");
    }

    /**
     * The string under the name, or fallback when the name is missing or holds no string.
     */
    public String getString(String name, String fallback) {
        Object value = map.get(name);
        return value instanceof String ? (String) value : fallback;
    }

    /**
     * The value under the name as text, or fallback when the name is missing or holds null.
     */
    public String optString(String name, String fallback) {
        Object value = map.get(name);
        return value == null || value == JSONObject.NULL ? fallback : String.valueOf(value);
    }

    public int getInt(String name) {
        return (int) number(name).longValue();
    }

    public long getLong(String name) {
        return number(name).longValue();
    }

    public boolean getBoolean(String name) {
        Object value = get(name);
        if (Boolean.TRUE.equals(value) || "true".equalsIgnoreCase(String.valueOf(value))) {
            return true;
        }
        if (Boolean.FALSE.equals(value) || "false".equalsIgnoreCase(String.valueOf(value))) {
            return false;
        }
        throw new JsonException("JSONObject[" + name + "] is not a Boolean.");
    }

    /**
     * The array under the name, or null when the name is missing or holds no array.
     */
    public JsonArrayReader getArray(String name) {
        Object value = map.get(name);
        return value instanceof JsonArrayReader ? (JsonArrayReader) value : null;
    }

    /**
     * The array under the name, or null when the name is missing or holds no array.
     */
    public JsonArrayReader optArray(String name) {
        return getArray(name);
    }

    private Number number(String name) {
        Object value = get(name);
        if (value instanceof Number) {
            return (Number) value;
        }
        try {
            return Double.valueOf(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw new JsonException("JSONObject[" + name + "] is not a number.", e);
        }
    }

    /**
     * The object as JSON text.
     */
    @Override
    public String toString() {
        return JsonValues.toPlatform(this).toString();
    }
}
