// Stand-in for firebase-config-interop's RolloutsStateSubscriber (not served): told about each new rollouts state.
package app.rollouts;

import app.config.rollouts.RolloutsState;

public interface RolloutSubscriber {
    void onRolloutsStateChanged(RolloutsState state);
}
