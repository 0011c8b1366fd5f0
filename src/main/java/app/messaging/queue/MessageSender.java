/*
 * Abstract base for an outgoing message queue that keeps at most maxInFlight acknowledged messages
 * outstanding on the current connection. Subscribing to sendWithResult or sendWithAcknowledgement
 * enqueues an EnvelopeSendItem. enqueue and the acknowledgement action both call pump, which steps
 * the QueueState machine through StateTransition and StateResetOperator and writes envelopes to
 * the connection. The tracker's queue, pendingQueue and next counter are read and written under
 * the tracker's own monitor. resetQueue fails every queued item and clears the in-flight count.
 */
package app.messaging.queue;

import app.util2.CommonUtils;
import tflite.SequenceTracker;
import app.authentication.ConnectionState;
import app.diagnostics.CallSite;
import app.logging.Logger;
import app.messaging.EnvelopeTracker;
import app.payment3.Envelope;
import app.feed.DeferredResultSupplier;
import app.proto3.Message2;
import app.session2.ConnectionHandler;
import app.session2.CompletableSupplier;
import app.util.ConnectionInfo;
import app.util4.CollectionUtils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeCreate;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeIgnoreElementCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleError;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Optional;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public abstract class MessageSender {
    public final Logger logger = Logger.getLogger(getClass());
    /**
     * Its monitor guards queue, pendingQueue and next; every access in this package synchronizes
     * on it.
     */
    public final EnvelopeTracker sendQueue;
    /**
     * Counts acknowledged items at the head of the queue that are already delivered. pump skips
     * that many, AcknowledgeAction decrements it, and resetQueue sets it to zero.
     */
    public final AtomicInteger inFlightCount;
    public final SequenceTracker guard = new SequenceTracker(1);
    public final int maxInFlight;
    public final AtomicReference<ConnectionHandler> connectionRef = new AtomicReference<>();
    public final List<Object> listeners = new java.util.ArrayList<>(Collections.singletonList(
            CollectionUtils.wrap(this)
    ));
    public final Scheduler scheduler;
    /**
     * Starts DISCONNECTED and is changed with updateAndGet, so concurrent pump callers apply their
     * transitions atomically.
     */
    public final AtomicReference<QueueState> state;

    public app.time.TimeSyncer connection;

    public MessageSender(Scheduler scheduler, int maxInFlight) {
        this.scheduler = scheduler;
        this.sendQueue = new EnvelopeTracker();
        this.state = new AtomicReference<>(QueueState.DISCONNECTED);
        this.inFlightCount = new AtomicInteger(0);
        this.maxInFlight = maxInFlight;
    }

    /**
     * Closes the current connection if there is one. With destroy, it also clears that
     * connection's listener and gives the inbox a fresh PublishSubject.
     */
    public final void disconnect(boolean destroy) {
        ConnectionHandler o = this.connectionRef.get();
        if (o != null) {
            ConnectionInfo c = (ConnectionInfo) o.currentConnection.get();
            if (c != null) {
                c.close();
                if (destroy) {
                    c.setListener(null);
                }
            }
            if (destroy) {
                o.inbox.jobSubject = PublishSubject.create();
            }
        }
    }

    public final void enqueue(SendItem sendItem) {
        // An uninitialized envelope is rejected before it is queued, so nothing is added and pump
        // is not called.
        if (!sendItem.envelope.isInitialized()) {
            throw new RuntimeException(Logger.format("Uninitialized message: {}", sendItem.envelope));
        }
        EnvelopeTracker sendQueue = this.sendQueue;
        synchronized (sendQueue) {
            ((SendItemQueue) sendQueue.queue).add(sendItem);
        }
        // The IDLE trigger starts the loop only from IDLE. If a loop is already SENDING, the state
        // becomes TOUCHED so that loop makes another pass.
        this.pump(QueueState.IDLE);
    }

    /** Queues an already built send item, as {@link #enqueue} does. */
    public final void send(SendItem sendItem) {
        enqueue(sendItem);
    }

    /**
     * True only when a handler is set and that handler has a current connection.
     */
    public final boolean isConnected() {
        ConnectionHandler o = this.connectionRef.get();
        if (o == null) {
            return false;
        }
        ConnectionInfo c = (ConnectionInfo) o.currentConnection.get();
        return c != null;
    }

    public void onConnect() {
    }

    public Completable connect() {
        return Completable.fromAction(new CompletableSupplier(this, 2));
    }

    /**
     * Called by resetQueue before the queues are emptied; this default does nothing.
     */
    public void onQueueReset() {
    }

    public void onDisconnected(boolean resetState) {
    }

    /**
     * reason becomes a SendException code and must be one of 1 to 4; any other value makes the
     * SendException constructor throw NullPointerException.
     */
    public final void resetQueue(int reason) {
        this.guard.delegate = null;
        this.onQueueReset();
        EnvelopeTracker sendQueue = this.sendQueue;
        List<SendItem> items = new LinkedList<>();
        synchronized (sendQueue) {
            // Both queues are snapshotted and cleared in one locked step, and the id counter
            // restarts at 0.
            items.addAll(((SendItemQueue) sendQueue.queue));
            items.addAll(((java.util.LinkedList<EnvelopeSendItem>) sendQueue.pendingQueue));
            ((SendItemQueue) sendQueue.queue).clear();
            ((java.util.LinkedList<EnvelopeSendItem>) sendQueue.pendingQueue).clear();
            sendQueue.next = 0L;
        }
        SendException error = new SendException(reason);
        // Items are failed after the lock is released, so emitter callbacks run without holding
        // the tracker.
        items.forEach(i -> i.fail(error));
        this.inFlightCount.set(0);
    }

    /**
     * Drops any reply: completes on success or empty, and errors on failure.
     */
    public final Completable sendCompletable(Message2 message) {
        Maybe<Message2> maybe = this.sendWithResult(message);
        return new MaybeIgnoreElementCompletable<>(maybe);
    }

    /**
     * Each subscription enqueues a new item through SendOnSubscribe's Maybe path. CallSite is
     * created when this method is called, so logged errors show the caller's stack.
     */
    public Maybe<Message2> sendWithResult(Message2 message) {
        CallSite callSite = new CallSite();
        SendOnSubscribe onSubscribe = new SendOnSubscribe(this, message);
        return new MaybeCreate<Message2>(onSubscribe).doOnError(new SendErrorConsumer(this, callSite, 1));
    }

    public final <R extends Message2> Single<R> sendForResult(Message2 message) {
        Maybe maybe = this.sendWithResult(message);
        DeferredResultSupplier errorSupplier = new DeferredResultSupplier(message, 8);
        // A response without a message completes the Maybe empty; that case becomes an error
        // supplied by DeferredResultSupplier.
        return maybe.switchIfEmpty(new SingleError<>(errorSupplier));
    }

    public final Completable sendWithAcknowledgement(Message2 message) {
        CallSite callSite = new CallSite();
        SendOnSubscribe onSubscribe = new SendOnSubscribe(this, message);
        // Completes when AcknowledgeAction handles the acknowledgement for this item.
        return new CompletableCreate(onSubscribe).doOnError(new SendErrorConsumer(this, callSite, 0));
    }

    /**
     * Each pass snapshots the queue under lock. It removes items that need no acknowledgement into
     * touchedMessages, skips inFlightCount acknowledged items, and wraps the next one in an
     * Envelope. Example: with count 2 and queue [A, N, B, C], where N needs no acknowledgement, A
     * and B are skipped, N is removed, and C is built. Touched messages are delivered first, then
     * the envelope.
     */
    public final void pump(QueueState trigger) {
        QueueState outerState = this.state.updateAndGet(new StateTransition(trigger));
        while (outerState == QueueState.SENDING) {
            if (isConnected()) {
                int inFlightCount;
                List<Message2> touchedMessages;
                Optional<Envelope> batch;
                synchronized (this.sendQueue) {
                    inFlightCount = this.inFlightCount.get();
                    Envelope batch0 = null;
                    touchedMessages = null;
                    int numOfSlotInQueue = inFlightCount;
                    for (Iterator<SendItem> i = ((SendItemQueue) this.sendQueue.queue).iterator();
                         i.hasNext();
                    ) {
                        SendItem current = i.next();
                        if (!current.needsAcknowledge()) {
                            i.remove();
                            if (touchedMessages == null) {
                                touchedMessages = new LinkedList<>();
                            }
                            touchedMessages.add(current.envelope);
                            continue;
                        }
                        // Skip the items that are already in flight
                        if (--numOfSlotInQueue >= 0) {
                            continue;
                        }
                        EnvelopeSendItem sendItem = (EnvelopeSendItem) current;
                        // An id already on the item is reused; otherwise the tracker's next
                        // counter is used.
                        long envelopeId = sendItem.envelopeId != null
                                ? sendItem.envelopeId
                                : this.sendQueue.next;
                        batch0 = new Envelope();
                        batch0.envelopeId = envelopeId;
                        batch0.messages = Collections.singletonList(current.envelope);
                        // request is true only for items from the Maybe path, which expect a
                        // response message.
                        batch0.request = sendItem.maybeEmitter != null;
                        break;
                    }
                    if (touchedMessages == null) {
                        touchedMessages = Collections.emptyList();
                    }
                    batch = Optional.ofNullable(batch0);
                }
                boolean shouldConnect = true;
                // Delivery stops at the first message the connection refuses. In that case the
                // envelope is not sent and the else branch applies StateResetOperator(1).
                for (Message2 touchedMessage : touchedMessages) {
                    shouldConnect = this.tryDeliver(touchedMessage);
                    if (!shouldConnect) {
                        break;
                    }
                }
                if (shouldConnect && batch.isPresent()) {
                    Envelope batchObj = batch.get();
                    // If the id cannot be assigned, the whole pass is rebuilt from a fresh
                    // snapshot.
                    // The batch's item sits right after the items in flight, counted now: an acknowledgement
                    // since the snapshot may have taken the head off the queue.
                    boolean assigned;
                    synchronized (this.sendQueue) {
                        assigned = this.sendQueue.assignId(this.inFlightCount.get(), batchObj.envelopeId);
                    }
                    if (!assigned) {
                        continue;
                    }
                    // If the connection refuses the envelope, pump returns with the in-flight
                    // count unchanged.
                    if (!this.tryDeliver(batchObj)) {
                        return;
                    }
                    // Example with maxInFlight 2: the second delivered envelope makes the count 2.
                    // StateResetOperator(0) turns SENDING or TOUCHED into WAITING_ACK, and the
                    // method returns until an acknowledgement frees a slot.
                    if (this.inFlightCount.incrementAndGet() >= this.maxInFlight) {
                        outerState = this.state.updateAndGet(new StateResetOperator(0));
                    }
                    if (outerState == QueueState.WAITING_ACK) {
                        return;
                    }
                } else {
                    // Nothing was left to send. SENDING becomes IDLE and ends the loop, while
                    // TOUCHED becomes SENDING and forces another pass.
                    outerState = this.state.updateAndGet(new StateResetOperator(1));
                }
            } else {
                // Without a connection, the loop exits and leaves the state as it is.
                break;
            }
        }
    }

    /**
     * Synchronized on the sender, so sends from concurrent pump calls reach the connection one at
     * a time. Returns false when there is no handler, no current connection, or the connection's
     * send returns false.
     */
    public final synchronized boolean tryDeliver(Message2 message) {
        ConnectionHandler connectionHandler = this.connectionRef.get();
        if (connectionHandler == null) {
            return false;
        }
        ConnectionInfo connection = (ConnectionInfo) connectionHandler.currentConnection.get();
        return connection != null && connection.send(message);
    }

    public abstract Completable buildConnection();

    public abstract Completable onConnectionError(Throwable error);

    public abstract Completable doSend(Message2 message);
}
