package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.core2.ComponentFactory;
import app.factory.CheckoutInteractor;
import app.messaging.queue.EnvelopeSendItem;
import app.messaging.queue.SendItemQueue;
import app.payment3.ResponseEnvelope;
import app.proto3.Message2;
import app.session2.ResponseJob;
import app.session3.LocationProcessor;
import app.trips.Session;

import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;

import org.robolectric.Robolectric;

/** The launched app's session, what it queues for the server, and the server's answers. */
public final class Passenger {
    public final LocationProcessor processor;
    public final Session session;
    public final CheckoutInteractor screens;

    public Passenger() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        processor = Launch.settled(Robolectric.buildActivity(PassengerLauncherActivity.class, launch).setup().get().getConnector().component);
        session = processor.dispatcher;
        screens = ((ComponentFactory) session.component.checkoutModule).checkoutInteractor();
    }

    /** The last message queued for the server (waits: some are built off the main thread). */
    public Message2 sent() {
        SendItemQueue queue = (SendItemQueue) session.sendQueue.queue;
        for (int i = 0; i < 100 && queue.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        synchronized (session.sendQueue) {
            return queue.isEmpty() ? null : queue.getLast().envelope;
        }
    }

    /** Takes off the requests cancelled before they went out, as the send queue's pump does on reaching them. */
    void dropCancelled() {
        ((SendItemQueue) session.sendQueue.queue).removeIf(item -> ((EnvelopeSendItem) item).cancelled.get() && ((EnvelopeSendItem) item).envelopeId == null);
    }

    /** The first message queued for the server (the one answer() answers). */
    public Message2 first() {
        dropCancelled();
        SendItemQueue queue = (SendItemQueue) session.sendQueue.queue;
        return queue.isEmpty() ? null : queue.getFirst().envelope;
    }

    /** The server's answer to the first queued request (MessageHandler's message 4 path). */
    public void answer(Message2 reply) {
        dropCancelled();
        session.sendQueue.assignId(0, session.sendQueue.next);
        ResponseEnvelope envelope = new ResponseEnvelope();
        envelope.responseId = ((EnvelopeSendItem) ((SendItemQueue) session.sendQueue.queue).removeFirst()).envelopeId;
        envelope.message = reply;
        new ResponseJob(envelope, 0).execute(session).blockingAwait();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's answer to the first queued request of that type (waits for one), which it returns. */
    public <T extends Message2> T answer(Class<T> type, Message2 reply) {
        return answer(type, request -> reply);
    }

    /** The server's answer, made from the request, to the first queued request of that type (waits for one). */
    public <T extends Message2> T answer(Class<T> type, java.util.function.Function<T, Message2> reply) {
        SendItemQueue queue = (SendItemQueue) session.sendQueue.queue;
        for (int i = 0; i < 200 && queue.stream().noneMatch(item -> type.isInstance(((EnvelopeSendItem) item).envelope) && !((EnvelopeSendItem) item).cancelled.get()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        dropCancelled();
        int position = 0;
        for (Object item : queue) {
            if (type.isInstance(((EnvelopeSendItem) item).envelope)) {
                break;
            }
            position++;
        }
        session.sendQueue.assignId(position, session.sendQueue.next);
        EnvelopeSendItem item = (EnvelopeSendItem) queue.remove(position);
        ResponseEnvelope envelope = new ResponseEnvelope();
        envelope.responseId = item.envelopeId;
        envelope.message = reply.apply(type.cast(item.envelope));
        new ResponseJob(envelope, 0).execute(session).blockingAwait();
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(item.envelope);
    }

    /** A message the server pushes (MessageHandler hands it to the session). */
    public void receive(Message2 message) {
        new ResponseJob(message, 1).execute(session).blockingAwait();
    }
}
