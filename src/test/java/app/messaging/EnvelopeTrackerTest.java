package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
    public void aRequestCancelledBeforeItsIdIsAssignedLeavesTheNextItsOwnId() {
        EnvelopeTracker queue = new EnvelopeTracker();
        EnvelopeSendItem update = new EnvelopeSendItem(new UpdateAccountRequest(), null, null);
        EnvelopeSendItem logout = new EnvelopeSendItem(new LogoutRequest(), null, null);
        ((SendItemQueue) queue.queue).add(update);
        ((SendItemQueue) queue.queue).add(logout);
        long id = queue.next; // the pump counted the update as the first item to send, with this id
        queue.cancel(update); // then the update was cancelled
        assertFalse(queue.assignId(0, id)); // the pump's pass is rebuilt
        assertNull(logout.envelopeId); // the logout didn't take the cancelled update's id

        assertTrue(queue.assignId(0, queue.next)); // the rebuilt pass counts the logout
        assertEquals(Long.valueOf(id + 1), logout.envelopeId);
    }
}
