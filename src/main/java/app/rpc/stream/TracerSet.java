/*
 * Holds one stream's tracers as a single list.
 */
package app.rpc.stream;

import app.rpc.StreamTracer;

import java.util.List;

/**
 * The tracers of one stream.
 */
public final class TracerSet {
    public final List<StreamTracer> tracers;

    public TracerSet(List<StreamTracer> tracers) {
        // Keeps the caller's list itself, not a copy.
        this.tracers = tracers;
    }
}
