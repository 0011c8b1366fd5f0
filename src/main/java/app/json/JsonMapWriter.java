package app.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object: names to values in insertion order. Values are strings, numbers, booleans, NULL,
 * JsonMapWriter and JsonArrayReader; any other value is written as its toString. The text form
 * is read and written with org.json.
 */
public final class JsonMapWriter {
    /**
     * The JSON null, which a name can hold, unlike a Java null that removes the name.
     */
    public static final Object NULL = JSONObject.NULL;

    public final LinkedHashMap<String, Object> map = new LinkedHashMap<>();

    public JsonMapWriter() {
    }

    /**
     * The entries of the map, keys by their string form; nested maps and collections become JSON
     * objects and arrays.
     */
    public JsonMapWriter(Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            put(entry.getValue(), String.valueOf(entry.getKey()));
        }
    }

    /**
     * Parses the text of a JSON object; text that is no JSON object throws JsonParseException.
     */
    public JsonMapWriter(String json) {
        this(parseObject(json));
    }

    private JsonMapWriter(JSONObject object) {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, fromOrgJson(object.opt(key)));
        }
    }

    private static JSONObject parseObject(String json) {
        if (json == null) {
            throw new JsonParseException("No JSON text");
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new JsonParseException(e.getMessage());
        }
    }

    static Object fromOrgJson(Object value) {
        if (value instanceof JSONObject) {
            return new JsonMapWriter((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new JsonArrayReader((JSONArray) value);
        }
        return value;
    }

    static Object toOrgJson(Object value) {
        if (value instanceof JsonMapWriter) {
            return ((JsonMapWriter) value).toOrgJson();
        }
        if (value instanceof JsonArrayReader) {
            return ((JsonArrayReader) value).toOrgJson();
        }
        return value;
    }

    /**
     * Maps become JSON objects and collections JSON arrays; other values stay as they are.
     */
    static Object wrap(Object value) {
        if (value instanceof Map) {
            return new JsonMapWriter((Map<?, ?>) value);
        }
        if (value instanceof Collection) {
            return new JsonArrayReader((Collection<?>) value);
        }
        return value;
    }

    JSONObject toOrgJson() {
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object value = toOrgJson(entry.getValue());
                object.put(entry.getKey(), value instanceof Number || value instanceof Boolean || value instanceof String
                        || value instanceof JSONObject || value instanceof JSONArray || value == NULL ? value : String.valueOf(value));
            }
        } catch (JSONException e) {
            throw new JsonParseException(e.getMessage());
        }
        return object;
    }

    /**
     * Sets the value of the name; a null value removes the name.
     */
    public JsonMapWriter put(Object value, String key) {
        if (key == null) {
            throw new JsonParseException("Null key.");
        }
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, wrap(value));
        }
        return this;
    }

    private Object require(String key) {
        Object value = map.get(key);
        if (value == null) {
            throw new JsonParseException("JSONObject[" + JSONObject.quote(key) + "] not found.");
        }
        return value;
    }

    /**
     * Any value but a missing one, in its string form.
     */
    public String getString(String key) {
        Object value = require(key);
        return value == NULL ? "null" : String.valueOf(value);
    }

    /**
     * The string form of the value, or fallback when the name is missing or holds NULL.
     */
    public String getString(String key, String fallback) {
        Object value = map.get(key);
        return value == null || value == NULL ? fallback : String.valueOf(value);
    }

    public String optString(String key, String fallback) {
        return getString(key, fallback);
    }

    /**
     * A number, or a string that holds one; anything else throws JsonParseException.
     */
    public long getLong(String key) {
        return toNumber(key, require(key)).longValue();
    }

    public int getInt(String key) {
        return toNumber(key, require(key)).intValue();
    }

    static Number toNumber(Object name, Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            try {
                return Double.valueOf((String) value);
            } catch (NumberFormatException ignored) {
                // Falls through to the error below.
            }
        }
        throw new JsonParseException("JSON value " + name + " is not a number.");
    }

    /**
     * true or false, or the strings "true" and "false" in any case.
     */
    public boolean getBoolean(String key) {
        Object value = require(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String && ("true".equalsIgnoreCase((String) value) || "false".equalsIgnoreCase((String) value))) {
            return Boolean.parseBoolean((String) value);
        }
        throw new JsonParseException("JSONObject[" + JSONObject.quote(key) + "] is not a Boolean.");
    }

    /**
     * The array the name holds, or null when it holds none.
     */
    public JsonArrayReader getArray(String key) {
        Object value = map.get(key);
        return value instanceof JsonArrayReader ? (JsonArrayReader) value : null;
    }

    public JsonArrayReader optArray(String key) {
        return getArray(key);
    }

    /**
     * The JSON text.
     */
    @Override
    public String toString() {
        return toOrgJson().toString();
    }
}
