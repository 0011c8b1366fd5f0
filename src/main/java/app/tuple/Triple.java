/*
 * Extends the pair with a third value: equality needs the exact Triple class, the pair's first and
 * second values and an equal third value, and the hash folds the pair's hash together with the
 * third value.
 */
package app.tuple;

import app.util.StringUtils;

import java.util.Objects;

import app.message.MessageBuilder;

public final class Triple extends EtaPair {

    public final Object third;

    public Triple(Object val0, Object val1, Object val2) {
        super(val0, val1);
        this.third = val2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || Triple.class != other.getClass()) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        Triple that = (Triple) other;
        // A null third component compares equal only to another null third component.
        return Objects.equals(this.third, that.third);
    }

    @Override
    public final int hashCode() {
        // Uses the pair's full hash, so triples that are equal under equals share a hash code.
        return Objects.hash(super.hashCode(), this.third);
    }

    @Override
    public final String toString() {
        String s1 = String.valueOf(this.first);
        String s2 = String.valueOf(this.second);
        String s3 = String.valueOf(this.third);
        return StringUtils.join(MessageBuilder.newBuilder("(1=", s1, ", 2=", s2, ", 3="), s3, ")");
    }
}
