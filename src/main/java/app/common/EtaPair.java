/*
 * A pair whose two final fields drive its equality, hash and text, so it can serve as a map key or
 * set element.
 */
package app.common;

import java.util.Objects;

/**
 * Two typed values kept together.
 */
public final class EtaPair<A, B> {
    public final A first;
    public final B second;

    public EtaPair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EtaPair)) {
            return false;
        }
        EtaPair<?, ?> that = (EtaPair<?, ?>) other;
        return Objects.equals(first, that.first) && Objects.equals(second, that.second);
    }

    @Override
    public int hashCode() {
        // A null component hashes to 0; for example, a first hashing to 2 and a second hashing to
        // 5 give 2 * 31 + 5 = 67.
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
