package app.core.io;

/**
 * A retry schedule: the delays to wait, in milliseconds, the attempt that comes next and the last
 * index of delays, whose delay repeats once the attempts reach it. The owner fills the fields in
 * after building it.
 */
public final class BackoffPolicy {
    public final int kind;
    public long[] delays;
    public int lastIndex;
    public int attempt;

    public BackoffPolicy(int kind) {
        this.kind = kind;
    }
}
