package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;
import java.util.Map;

/**
 * Turns the platform's org.json values into JsonMapWriter and JsonArrayReader and back, so that
 * reading and writing JSON text is left to org.json.
 */
final class JsonValues {
    private JsonValues() {
    }

    static Object parse(String text) {
        if (text == null) {
            throw new JsonException("No JSON text");
        }
        try {
            return fromPlatform(new JSONTokener(text).nextValue());
        } catch (JSONException e) {
            throw new JsonException(e.getMessage(), e);
        }
    }

    static Object fromPlatform(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            JsonMapWriter result = new JsonMapWriter();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.map.put(key, fromPlatform(object.get(key)));
            }
            return result;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            JsonArrayReader result = new JsonArrayReader();
            for (int i = 0; i < array.length(); i++) {
                result.items.add(fromPlatform(array.get(i)));
            }
            return result;
        }
        return value;
    }

    static Object toPlatform(Object value) {
        try {
            if (value instanceof JsonMapWriter) {
                JSONObject object = new JSONObject();
                for (Map.Entry<String, Object> entry : ((JsonMapWriter) value).map.entrySet()) {
                    object.put(entry.getKey(), toPlatform(entry.getValue()));
                }
                return object;
            }
            if (value instanceof JsonArrayReader) {
                JSONArray array = new JSONArray();
                for (Object item : ((JsonArrayReader) value).items) {
                    array.put(toPlatform(item));
                }
                return array;
            }
            if (value == null) {
                return JSONObject.NULL;
            }
            return JSONObject.wrap(value);
        } catch (JSONException e) {
            throw new JsonException(e.getMessage(), e);
        }
    }

    /**
     * Values read from JSON text or put by the app: a JsonMapWriter, a JsonArrayReader, a map or a
     * collection (turned into those), or a plain value.
     */
    static Object wrap(Object value) {
        if (value instanceof Map && !(value instanceof JsonMapWriter)) {
            return new JsonMapWriter((Map) value);
        }
        if (value instanceof java.util.Collection) {
            JsonArrayReader array = new JsonArrayReader();
            for (Object item : (java.util.Collection) value) {
                array.items.add(wrap(item));
            }
            return array;
        }
        return value;
    }
}
