/*
 * A map entry with a fixed key and a replaceable value, compared and hashed on both.
 */
package app.util4;

import java.util.Objects;

import java.util.Map;

public final class KeyValueEntry implements Map.Entry {
    public final Object key;
    public Object value;

    public KeyValueEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Equality requires exactly this class, so an entry of another Map.Entry type never equals
        // this one.
        if (o == null || KeyValueEntry.class != o.getClass()) return false;
        KeyValueEntry entry = (KeyValueEntry)o;
        return !Objects.equals(key, entry.key) || !Objects.equals(value, entry.value) ? false : true;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        // The hash includes the value, so setValue changes it. An entry already held in a
        // hash-based set can no longer be found after that.
        return Objects.hash(key, value);
    }

    @Override
    public final Object setValue(Object value) {
        Object v = this.value;
        this.value = value;
        return v;
    }

    @Override
    public final String toString() {
        // A null key or value is written as the text "null", as in Entry{key=a, value=null}.
        return app.util.StringUtils.concat("Entry{key=", String.valueOf(key), ", value=", String.valueOf(value), "}");
    }
}
