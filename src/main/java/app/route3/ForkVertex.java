/*
 * Candidate vertex used for comparing forks; its empty attach and detach hooks leave the parent's
 * forkCount unchanged.
 */
package app.route3;

import app.payment3.Location2;

public final class ForkVertex extends Vertex {
    @Override
    public final void attachToParent() {
    }

    @Override
    public final void detachFromParent() {
    }

    public ForkVertex(Location2 location2, Vertex vertex, float f) {
        super(location2, vertex, f);
    }
}
