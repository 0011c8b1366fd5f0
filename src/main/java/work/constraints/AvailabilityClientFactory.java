package work.constraints;

/**
 * The state of a work item's constraints: UnconstrainedState when they are met, ConstraintsNotMet
 * with the reason when one of them is not.
 */
public abstract class AvailabilityClientFactory {
}
