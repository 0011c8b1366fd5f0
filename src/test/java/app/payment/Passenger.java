package app.payment;

import android.content.Intent;

import app.core2.ComponentFactory;
import app.factory.CheckoutInteractor;
import app.messaging.queue.EnvelopeSendItem;
import app.messaging.queue.SendItem;
import app.messaging.queue.SendItemQueue;
import app.payment3.ResponseEnvelope;
import app.proto3.Message2;
import app.session2.ResponseJob;
import app.trips.Session;

import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;

import org.robolectric.Robolectric;

/** The started app's session, what it queues for the server, and the server's answers. */
final class Passenger {
    final Session session;
    final CheckoutInteractor screens;

    Passenger() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PassengerLauncherActivity activity = Robolectric.buildActivity(PassengerLauncherActivity.class, launch).setup().get();
        session = activity.getConnector().component.dispatcher;
        screens = ((ComponentFactory) session.component.checkoutModule).checkoutInteractor();
    }

    /** The last message queued for the server. */
    Message2 sent() {
        SendItemQueue queue = (SendItemQueue) session.sendQueue.queue;
        return queue.isEmpty() ? null : queue.getLast().envelope;
    }

    /** The first message queued for the server (the one answer() answers). */
    Message2 first() {
        SendItemQueue queue = (SendItemQueue) session.sendQueue.queue;
        return queue.isEmpty() ? null : queue.getFirst().envelope;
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
