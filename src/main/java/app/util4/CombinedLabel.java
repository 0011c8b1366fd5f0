/*
 * A display label with a primary and a secondary text that sorts by the text shown. Equality and
 * hashing instead use every field.
 */
package app.util4;

import java.util.Objects;

import app.util.StringUtils;

import app.payment3.WaypointType;

/**
 * A label made of a primary and a secondary text, ordered by its combined value.
 */
public final class CombinedLabel implements Comparable<Object> {
    public WaypointType type;
    public String primary;
    public String secondary;
    public Float weight;
    public boolean enabled;
    public String tag;
    public String separator;

    /* Returns both texts joined by the separator, or whichever one is set. */
    public final String combinedValue() {
        String result;

        // If both texts are null, the result is null.
        if (this.primary == null) {
            result = this.secondary;
        } else if (this.secondary == null) {
            result = this.primary;
        } else {
            result = StringUtils.concat(this.primary,
                this.separator, this.secondary);
        }

        return result;
    }

    @Override
    public final int compareTo(Object o) {
        CombinedLabel that = (CombinedLabel) o;
        // Only the combined text decides the order. Two labels with the same text but, say,
        // different weight or tag compare as 0 while equals returns false, so a sorted set keeps
        // just one of them. Any argument that is not a CombinedLabel throws ClassCastException.
        return this.combinedValue().compareTo(that.combinedValue());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || CombinedLabel.class != o.getClass()) {
            return false;
        }

        CombinedLabel that = (CombinedLabel) o;

        // All seven fields must match. Weight is a boxed Float compared with Objects.equals, so
        // two null weights count as equal.
        if(this.enabled!=that.enabled||this.type!=that.type||!Objects.equals(this.primary, that.primary)||!Objects.equals(this.secondary, that.secondary)||!Objects.equals(this.weight,
                that.weight)||!Objects.equals(this.tag, that.tag)||!Objects.equals(this.separator, that.separator)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // This uses the same seven fields as equals, so equal labels hash alike. Changing a field
        // after the label is put in a hash set moves its hash.
        return Objects.hash(this.type, this.primary, this.secondary,
            this.weight, this.enabled, this.tag, this.separator);
    }
}
