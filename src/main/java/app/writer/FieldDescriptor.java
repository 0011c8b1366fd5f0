/*
 * Names a field for a FieldWriter together with a map of properties. Two descriptors are equal
 * when both their names and their property maps are equal, and hashCode combines the same two
 * parts, so equal descriptors hash alike. toString lists only the property values, not their keys.
 */
package app.writer;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * A descriptor with no properties; two calls with the same name give equal descriptors.
     */
    public static FieldDescriptor named(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object o) {
        boolean equals;
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) o;
        // A null name throws NullPointerException here and in hashCode.
        if (!this.name.equals(fieldDescriptor.name) || !this.properties.equals(fieldDescriptor.properties)) {
            equals = false;
        } else {
            equals = true;
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        // The name's hash times 31 plus the map's hash, which keeps hashCode consistent with
        // equals.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
