/*
 * A two-value tuple with value equality: two pairs are equal only when they have the same runtime
 * class and equal first and second values under Objects.equals. hashCode is built from the same
 * two values, so equal pairs hash alike. matchesFirst and hashFirst handle the first component,
 * and equals and hashCode build on them. toString renders both values through String.valueOf, so
 * null shows as null.
 */
package app.tuple;

import java.util.Objects;

import app.message.MessageBuilder;

public class EtaPair {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public final Object first;
    public final Object second;

    public EtaPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // getClass rather than instanceof, so a Triple never equals a plain pair with the same
        // first two values.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        if (!this.matchesFirst(other)) {
            return false;
        }
        EtaPair that = (EtaPair) other;
        // A null second component compares equal only to another null second component.
        return Objects.equals(this.second, that.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(hashFirst(), this.second);
    }

    public final boolean canEqual(Object other) {
        return this == other || !(other == null || getClass() != other.getClass());
    }

    public final boolean matchesFirst(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        if (!this.canEqual(other)) {
            return false;
        }
        EtaPair that = (EtaPair) other;
        return Objects.equals(this.first, that.first);
    }

    public final int hashFirst() {
        return Objects.hash(0, this.first);
    }

    @Override
    public String toString() {
        return MessageBuilder.build("(1=", String.valueOf(this.first), ", 2=", String.valueOf(this.second), ")");
    }
}
