// Stand-in for Firebase Performance Monitoring's Timer (firebase-perf, not served): started when made, reads the time since in microseconds.
package app.support;

public final class Stopwatch {
    private final long startNanos = System.nanoTime();

    /** Microseconds since this stopwatch was made. */
    public long elapsed() {
        return (System.nanoTime() - startNanos) / 1000L;
    }
}
