package app.util4;

/**
 * Settings for formatting stack traces.
 */
public abstract class TraceSettings {
    /**
     * Output stream behind the fallback print stream.
     */
    public static final java.io.OutputStream sharedBuffer = java.io.OutputStream.nullOutputStream();

    /**
     * When set, exceptions are printed with numbered paths and repeated ones
     * are reported as duplicates; otherwise the plain stack trace is printed.
     */
    public static final boolean DETECT_CYCLES;

    static {
        // Set in a static block, so the value is not a compile-time constant inlined into callers.
        DETECT_CYCLES = true;
    }
}
