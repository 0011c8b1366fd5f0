/*
 * Node in a tree of recorded locations, linked only upward to its parent. Each vertex adds one to
 * its parent's forkCount when built and takes it back on remove, so forkCount counts live
 * children. The removed flag marks a dead node and hides it from its children's getParent, which
 * cuts off walks toward the root.
 */
package app.route3;

import app.payment3.Location2;

public class Vertex {
    public int forkCount = 0;
    public boolean flushed;
    public final float initialSuddenness;
    public final Location2 location;
    public Vertex parent;
    public boolean removed;

    public void detachFromParent() {
        Vertex vertex = this.parent;
        if (vertex != null) {
            vertex.forkCount--;
        }
    }

    public float getInitialSuddenness() {
        return this.initialSuddenness;
    }

    public final Vertex getParent() {
        Vertex vertex = this.parent;
        // A removed parent reads as null, so loops that climb with getParent stop at the first
        // removed vertex.
        return (vertex == null || vertex.removed) ? null : vertex;
    }

    public void attachToParent() {
        Vertex vertex = this.parent;
        if (vertex != null) {
            vertex.forkCount++;
        }
    }

    public void remove() {
        this.removed = true;
        // Detaching must come before the parent is cleared, because it needs the parent to lower
        // its forkCount.
        detachFromParent();
        this.parent = null;
    }

    @Override
    public String toString() {
        String valueOf = String.valueOf(this.location);
        float f = this.initialSuddenness;
        String valueOf2 = String.valueOf(this.parent);
        int i = this.forkCount;
        boolean z = this.flushed;
        boolean z2 = this.removed;
        StringBuilder stringBuilder = new StringBuilder("Vertex{location=");
        stringBuilder.append(valueOf);
        stringBuilder.append(", initialSuddenness=");
        stringBuilder.append(f);
        stringBuilder.append(", parent=");
        stringBuilder.append(valueOf2);
        stringBuilder.append(", forkCount=");
        stringBuilder.append(i);
        stringBuilder.append(", flushed=");
        stringBuilder.append(z);
        stringBuilder.append(", removed=");
        stringBuilder.append(z2);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public Vertex(Location2 location2, Vertex vertex, float f) {
        this.location = location2;
        this.parent = vertex;
        this.initialSuddenness = f;
        // The overridable hook runs from the constructor, so ForkVertex, whose hook is empty, is
        // built without counting as a child.
        attachToParent();
    }
}
