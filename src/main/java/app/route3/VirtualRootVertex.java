/*
 * Placeholder root vertex with no location, parent or suddenness. Its remove logs an exception
 * without stopping when the root still has more than one child, and asking for its initial
 * suddenness throws.
 */
package app.route3;

import app.logging.Logger;
import app.util.StringUtils;

public final class VirtualRootVertex extends Vertex {
    public final Logger log = Logger.getLogger(VirtualRootVertex.class);

    @Override
    public final float getInitialSuddenness() {
        throw new RuntimeException("Do not invoke getInitialSuddenness() for VirtualRootVertex");
    }

    @Override
    public final void remove() {
        if (this.forkCount > 1) {
            Exception exception = new Exception("Removing virtual vertex when fork count >1 ");
            this.log.report(exception);
        }
        super.remove();
    }

    @Override
    public final String toString() {
        return StringUtils.concat("VirtualRootVertex-", super.toString());
    }

    public VirtualRootVertex() {
        super(null, null, 0.0f);
    }
}
