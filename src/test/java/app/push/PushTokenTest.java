/*
 * Hands a new token to the messaging service before any sign-in, then signs in and collects the
 * push token requests waiting in the session's send queue, expecting exactly one.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.messaging.queue.SendItem;
import app.payment3.UpdatePushTokenRequest;

import com.lanviren.taxi.android.service.FirebaseCloudMessagingService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;
import testing.SignedIn;

/** A push token that arrives while no screen is open goes to the server once the passenger's session signs in. */
@RunWith(AppTestRunner.class)
public class PushTokenTest {

    @Test
    public void tokenFromTheBackgroundIsSentOnSignIn() {
        Robolectric.buildService(FirebaseCloudMessagingService.class).create().get().onNewToken("fresh");
        shadowOf(Looper.getMainLooper()).idle();

        SignedIn passenger = new SignedIn();
        List<String> tokens = new ArrayList<>();
        // Reading under the queue's monitor keeps out code that locks on it while the list is
        // walked.
        synchronized (passenger.app.session.sendQueue) {
            for (SendItem item : (List<SendItem>) passenger.app.session.sendQueue.queue) {
                if (item.envelope instanceof UpdatePushTokenRequest) {
                    tokens.add(((UpdatePushTokenRequest) item.envelope).pushToken);
                }
            }
        }
        // One entry shows the token was queued once, sent as the token prefixed by
        // com.firebase.push.
        assertEquals(List.of("com.firebase.pushfresh"), tokens);
    }
}
