package app.util;

import eta.EtaInput;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Keeps the pickup time candidates that match the current one (same time, slot and zone). The
 * kind tells the call sites apart.
 */
public final class LocationMatcher implements Predicate {
    public final EtaInput current;
    public final int kind;

    public LocationMatcher(EtaInput current, int kind) {
        this.current = current;
        this.kind = kind;
    }

    @Override
    public boolean test(Object candidate) {
        return Objects.equals(current, candidate);
    }
}
