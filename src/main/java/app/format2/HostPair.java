/*
 * Pair of strings used as a composite key, with equals and hashCode built from both values.
 */
package app.format2;

import java.util.Objects;

/**
 * Composite key.
 */
public final class HostPair {

    public final String first;
    public final String second;

    public HostPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        HostPair that = (HostPair) o;
        // first must be non-null on the receiving object or this throws NullPointerException,
        // while second may be null on either side.
        return this.first.equals(that.first) && Objects.equals(this.second, that.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.first, this.second);
    }
}
