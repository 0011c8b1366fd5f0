package app.tracing;

/**
 * Per-client request tracing settings, created on first use. A null enabled flag leaves the
 * decision to the global trace policy.
 */
public final class TraceSettings {
    public Boolean enabled;
}
