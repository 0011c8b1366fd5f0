package testing;

import app.messaging.queue.EnvelopeSendItem;
import app.messaging.queue.MessageSender;
import app.messaging.queue.ResponseAction;
import app.messaging.queue.SendItem;
import app.proto3.Message2;

import android.os.Looper;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The server end of a session's queue: takes requests as the pump does, answers as ResponseAction does. */
public final class ServerWire {
    final MessageSender sender;
    long lastId = -1;

    public ServerWire(MessageSender sender) {
        this.sender = sender;
    }

    /**
     * The next request not yet taken, or null: waits up to three seconds for one queued late on a loaded
     * machine, running the main looper meanwhile (work off the main thread may post the request back to it).
     */
    public Message2 sent() {
        for (int tries = 0; tries < 300; tries++) {
            synchronized (sender.sendQueue) {
                int pos = 0;
                for (SendItem item : (List<SendItem>) sender.sendQueue.queue) {
                    if (((EnvelopeSendItem) item).envelopeId == null) {
                        if (sender.sendQueue.assignId(pos, lastId = sender.sendQueue.next)) {
                            return item.envelope;
                        }
                        break; // a request cancelled before it went out, taken off the queue: look again
                    }
                    pos++;
                }
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    public void answer(Message2 reply) {
        try {
            new ResponseAction(sender, lastId, reply).run();
        } catch (Throwable e) {
            throw new AssertionError(e);
        }
    }
}
