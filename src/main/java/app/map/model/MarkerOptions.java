package app.map.model;

import java.util.Objects;

/**
 * The options a marker's view is built from: the marker kind, taken from the marker id, which
 * decides its layer and style. Two options are equal when their kinds are, so a view is rebuilt
 * only for a different kind; the kind is the token the marker's gesture is rebuilt with.
 */
public final class MarkerOptions extends app.tokens.TokenSource {
    public final String kind;

    public MarkerOptions(String kind) {
        super(kind);
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MarkerOptions && Objects.equals(kind, ((MarkerOptions) other).kind);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(kind);
    }

    @Override
    public String toString() {
        return "MarkerOptions{kind=" + kind + "}";
    }
}
