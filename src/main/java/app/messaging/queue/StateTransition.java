/*
 * Applied at the start of pump. A state equal to the trigger becomes SENDING, so only a caller
 * whose trigger matches starts the loop. SENDING becomes TOUCHED, marking new work for the loop
 * already running, and any other state is left unchanged.
 */
package app.messaging.queue;

import java.util.function.UnaryOperator;

public final class StateTransition implements UnaryOperator<QueueState> {
    public final QueueState trigger;

    public StateTransition(QueueState trigger) {
        this.trigger = trigger;
    }

    @Override public final QueueState apply(QueueState state) {
        QueueState newState = QueueState.SENDING;
        if (state == this.trigger) {
            state = newState;
        } else if (state == newState) {
            state = QueueState.TOUCHED;
        }
        return state;
    }
}
