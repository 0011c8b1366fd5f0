/*
 * Mode 0 is applied when the in-flight limit is reached and turns SENDING or TOUCHED into
 * WAITING_ACK. Any other mode is applied after a pass with nothing to send: SENDING becomes IDLE,
 * which ends the pump loop, and TOUCHED becomes SENDING, which makes the loop run again. Other
 * states are returned unchanged.
 */
package app.messaging.queue;

import java.util.function.UnaryOperator;

public final class StateResetOperator implements UnaryOperator<QueueState> {
    public final int mode;

    public StateResetOperator(int mode) {
        this.mode = mode;
    }

    @Override public final QueueState apply(QueueState state) {
        switch (this.mode) {
            case 0: {
                if (state == QueueState.SENDING || state == QueueState.TOUCHED) {
                    state = QueueState.WAITING_ACK;
                }
                break;
            }
            default: {
                QueueState newState = QueueState.SENDING;
                if (state == newState) {
                    state = QueueState.IDLE;
                } else if (state == QueueState.TOUCHED) {
                    state = newState;
                }
                break;
            }
        }
        return state;
    }
}
