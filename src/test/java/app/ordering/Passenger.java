package app.ordering;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.core2.ComponentFactory;
import app.factory.CheckoutInteractor;
import app.messaging.queue.EnvelopeSendItem;
import app.messaging.queue.SendItem;
import app.messaging.queue.SendItemQueue;
import app.payment3.ResponseEnvelope;
import app.proto3.Message2;
import app.session2.ResponseJob;
import app.session3.LocationProcessor;
import app.trips.Session;

import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;

import org.robolectric.Robolectric;

/** The started app's session, what it queues for the server, and the server's answers. */
final class Passenger {
    final LocationProcessor processor;
    final Session session;
    final CheckoutInteractor screens;

    Passenger() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PassengerLauncherActivity activity = Robolectric.buildActivity(PassengerLauncherActivity.class, launch).setup().get();
        processor = activity.getConnector().component;
        session = processor.dispatcher;
        screens = ((ComponentFactory) session.component.checkoutModule).checkoutInteractor();
    }

    /** The last message queued for the server (some are built on a background thread: waits up to 5 s). */
    Message2 sent() {
        SendItemQueue queue = (SendItemQueue) session.sendQueue.queue;
        for (int i = 0; i < 100 && queue.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        synchronized (session.sendQueue) {
            return queue.isEmpty() ? null : queue.getLast().envelope;
        }
    }

    /**
     * The server's answer to the first queued request: the transport gives it its envelope id,
     * and the answer comes back through the response path (MessageHandler's message 4).
     */
    void answer(Message2 reply) {
        long id = session.sendQueue.next;
        session.sendQueue.assignId(0, id);
        SendItem item = ((SendItemQueue) session.sendQueue.queue).removeFirst();
        ResponseEnvelope envelope = new ResponseEnvelope();
        envelope.responseId = ((EnvelopeSendItem) item).envelopeId;
        envelope.message = reply;
        new ResponseJob(envelope, 0).execute(session).blockingAwait();
    }

    /** A message the server pushes (MessageHandler hands every other id to the session). */
    void receive(Message2 message) {
        new ResponseJob(message, 1).execute(session).blockingAwait();
    }
}
