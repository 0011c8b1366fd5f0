// Stand-in for firebase-config's rollouts publishing runnable (firebase-config internals, not served): hands a rollouts state to one subscriber.
package app.dispatch;

import app.config.rollouts.RolloutsState;
import app.rollouts.RolloutSubscriber;

public final class SubscriberRunnable implements Runnable {
    public final RolloutSubscriber subscriber;
    public final RolloutsState state;
    public final int kind;

    public SubscriberRunnable(RolloutSubscriber subscriber, RolloutsState state, int kind) {
        this.subscriber = subscriber;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        subscriber.onRolloutsStateChanged(state);
    }
}
