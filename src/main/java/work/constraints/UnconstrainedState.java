package work.constraints;

/**
 * Stateless AvailabilityClientFactory subtype exposing one shared INSTANCE.
 */
public final class UnconstrainedState extends AvailabilityClientFactory {

    public static final UnconstrainedState INSTANCE = new UnconstrainedState();
}
