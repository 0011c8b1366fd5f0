// Stand-in for firebase-config's RolloutsStateSubscriptionsHandler (firebase-config internals, not served): turns configs into rollouts states for subscribers.
package app.publishing;

public final class RolloutsPublisher {
    /** Makes a rollouts state of a config. */
    public final Object mapper;
    /** Where subscribers are told. */
    public final Object executor;

    public RolloutsPublisher(Object mapper, Object executor) {
        this.mapper = mapper;
        this.executor = executor;
    }
}
