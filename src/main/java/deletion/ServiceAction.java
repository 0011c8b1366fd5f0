package deletion;

/**
 * An account action sent through a service holder; kind picks the action (14: deleting the
 * profile) and formatter is what handles its answer.
 */
public final class ServiceAction {
    public final int kind;
    public final Object source;
    public final Object formatter;

    public ServiceAction(int kind, Object source, Object formatter) {
        this.kind = kind;
        this.source = source;
        this.formatter = formatter;
    }
}
