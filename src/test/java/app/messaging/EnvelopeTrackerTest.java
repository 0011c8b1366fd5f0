package app.messaging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.messaging.queue.EnvelopeSendItem;
import app.messaging.queue.SendItemQueue;
import app.payment3.UpdateAccountRequest;
import app.payment3.LogoutRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The send queue's ids: a request cancelled while the queue pumps leaves the later ones sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EnvelopeTrackerTest {
    @Test
    public void aRequestCancelledBeforeItsIdIsAssignedRebuildsThePass() {
        EnvelopeTracker queue = new EnvelopeTracker();
        EnvelopeSendItem update = new EnvelopeSendItem(new UpdateAccountRequest(), null, null);
        ((SendItemQueue) queue.queue).add(update);
        long id = queue.next; // the pump counted the update as the first item to send, with this id
        queue.cancel(update); // then the update was cancelled
        assertFalse(queue.assignId(0, id)); // the pump's pass is rebuilt: no item to send

        EnvelopeSendItem logout = new EnvelopeSendItem(new LogoutRequest(), null, null);
        ((SendItemQueue) queue.queue).add(logout);
        assertTrue(queue.assignId(0, queue.next));
        assertTrue(logout.envelopeId != null); // the later request goes out with its id
    }
}
