package app.sorting;

import app.route3.Vertex;

import java.util.Comparator;

/**
 * Orders route-tree vertices by the time of their location: kind 1 newest first, any other kind
 * oldest first. Vertices with the same time are kept apart by identity, so a sorted set holds both.
 */
public final class VertexComparator implements Comparator {
    public final Object owner;
    public final int kind;

    public VertexComparator(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        Vertex first = (Vertex) a;
        Vertex second = (Vertex) b;
        int order = Long.compare(timeOf(first), timeOf(second));
        if (order == 0) {
            order = Integer.compare(System.identityHashCode(first), System.identityHashCode(second));
        }
        return this.kind == 1 ? -order : order;
    }

    private static long timeOf(Vertex vertex) {
        return vertex.location == null || vertex.location.time == null ? Long.MIN_VALUE : vertex.location.time;
    }
}
