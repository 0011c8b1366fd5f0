// Stand-in for protobuf-javalite's GeneratedMessageLite (its generated accessors and copy-on-write internals are not public): a message whose fields sit by name in a map.
package com.google.protobuf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class MessageStandIn {
    public final LinkedHashMap<String, Object> fields = new LinkedHashMap<>();

    /** An empty message of the same type. */
    protected abstract MessageStandIn newInstance();

    /** A copy whose lists and maps can change without touching this one. */
    public MessageStandIn copy() {
        MessageStandIn copy = newInstance();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            copy.fields.put(e.getKey(), copyValue(e.getValue()));
        }
        return copy;
    }

    /** Sets each field the other message has; its list items are appended. */
    @SuppressWarnings("unchecked")
    public void mergeFrom(MessageStandIn other) {
        for (Map.Entry<String, Object> e : other.fields.entrySet()) {
            Object mine = fields.get(e.getKey());
            if (mine instanceof List && e.getValue() instanceof List) {
                ((List<Object>) mine).addAll((List<Object>) e.getValue());
            } else {
                fields.put(e.getKey(), copyValue(e.getValue()));
            }
        }
    }

    /** The generated dynamic method; 5 is NEW_BUILDER. */
    public Object o(int method) {
        if (method == 5) {
            return new v_2(this);
        }
        throw new UnsupportedOperationException("method " + method);
    }

    @SuppressWarnings("unchecked")
    protected final List<Object> list(String name) {
        Object value = fields.get(name);
        if (value == null) {
            value = new ArrayList<>();
            fields.put(name, value);
        }
        return (List<Object>) value;
    }

    @SuppressWarnings("unchecked")
    protected final Map<Object, Object> map(String name) {
        Object value = fields.get(name);
        if (value == null) {
            value = new LinkedHashMap<>();
            fields.put(name, value);
        }
        return (Map<Object, Object>) value;
    }

    protected final long longField(String name) {
        Object value = fields.get(name);
        return value == null ? 0L : (Long) value;
    }

    protected final String stringField(String name) {
        Object value = fields.get(name);
        return value == null ? "" : (String) value;
    }

    @SuppressWarnings("unchecked")
    private static Object copyValue(Object value) {
        if (value instanceof List) {
            return new ArrayList<>((List<Object>) value);
        }
        if (value instanceof Map) {
            return new LinkedHashMap<>((Map<Object, Object>) value);
        }
        return value;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + fields;
    }
}
