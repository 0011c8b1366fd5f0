package app.tasks;

import app.encode.MultiTypeHolder;

/**
 * Does the graph's background work with the holder it was built from.
 */
public final class Worker {
    public final MultiTypeHolder holder;

    public Worker(MultiTypeHolder holder) {
        this.holder = holder;
    }
}
