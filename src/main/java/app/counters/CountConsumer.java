/*
 * On accept, passes the log name, the given count and the stored value to the counter's onCount;
 * the kind picks this action.
 */
package app.counters;

import app.logs.LogCounter;
import java.util.function.Consumer;

/**
 * Kind 1 hands the count read from a log name to its counter.
 */
public final class CountConsumer implements Consumer<Integer> {
    public final LogCounter counter;
    public final Integer value;
    public final String name;
    public final int kind;

    public CountConsumer(LogCounter counter, Integer value, String name, int kind) {
        this.counter = counter;
        this.value = value;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void accept(Integer count) {
        // Only kind 1 is handled; any other kind is accepted by the constructor but throws
        // IllegalArgumentException at the first accept.
        if (kind == 1) {
            counter.onCount(name, count, value);
        } else {
            throw new IllegalArgumentException("Unknown count consumer " + kind);
        }
    }
}
