/*
 * Runs one of three state changes on a MessageSender, chosen by mode. Mode 0 drops the sender's
 * connection reference; ReminderAction attaches it to run when the connect Completable terminates.
 * Mode 1 moves the sender from DISCONNECTED to IDLE and then pumps. Any other mode purges matching
 * items from the send queue and returns the sender to DISCONNECTED with no work in flight.
 */
package app.session2;

import io.reactivex.rxjava3.functions.Action;


import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import app.filter.PredicateFactory;
import app.messaging.queue.MessageSender;
import app.messaging.queue.QueueState;
import app.messaging.queue.SendItemQueue;

public final class CompletableSupplier implements Action {
    public final int mode;
    public final MessageSender connection;

    public CompletableSupplier(MessageSender conn, int mode) {
        this.mode = mode;
        this.connection = conn;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                connection.connectionRef.set(null);
                break;
            }
            case 1: {
                MessageSender sender = this.connection;

                // Compare-and-set retry: the loop repeats only when the swap failed while the
                // state still reads DISCONNECTED. It exits once the swap succeeds or another
                // thread has moved the state elsewhere, and pump runs in both cases.
                while (true) {
                    AtomicReference state = sender.state;
                    QueueState currentState = QueueState.DISCONNECTED;

                    if (!state.compareAndSet(currentState, QueueState.IDLE)
                            && state.get() == currentState) {
                        continue;
                    }
                    break;
                }

                sender.pump(QueueState.IDLE);
                break;
            }
            default: {
                MessageSender sender = this.connection;

                // The queue is filtered while holding the sendQueue lock, so code that locks the
                // same object never sees it mid-removal.
                synchronized (sender.sendQueue) {
                    SendItemQueue queue = (SendItemQueue) sender.sendQueue.queue;
                    Objects.requireNonNull(queue);
                    queue.removeIf(new PredicateFactory(25));
                }

                // The counter and the state are reset only after the purge has finished.
                sender.inFlightCount.set(0);
                sender.state.set(QueueState.DISCONNECTED);
                break;
            }
        }
    }
}
