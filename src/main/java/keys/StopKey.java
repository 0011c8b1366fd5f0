/*
 * Value key of a stop marker: keys with equal labels, null labels included, are equal and share a
 * hash code.
 */
package keys;

import java.util.Objects;

/**
 * Key of an intermediate stop's marker, drawn with its label.
 */
public final class StopKey implements KeyProvider {

    public final String label;

    public StopKey(String label) {
        this.label = label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Null or an object of another class is never equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(label, ((StopKey) o).label);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(label);
    }
}
