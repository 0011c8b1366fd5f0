package app.reporting;

/**
 * Reports for its target; context is null for the fallback reporter, which has none.
 */
public final class Reporter {
    public final Object target;
    public final Object context;

    public Reporter(Object target, Object context) {
        this.target = target;
        this.context = context;
    }
}
