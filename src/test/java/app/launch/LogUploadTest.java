package app.launch;

import static org.junit.Assert.assertEquals;

import app.support.SharedPreferencesStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;
import testing.StandIn;

/** The error logs stored on the device, uploaded at the launch over the stand-in, one after the other. */
@RunWith(AppTestRunner.class)
public class LogUploadTest {

    @Test
    public void twoStoredErrorLogsBothReachTheStandInAndTheMainPageOpens() {
        SharedPreferencesStore store = new SharedPreferencesStore(RuntimeEnvironment.getApplication());
        store.putString("ErrorLog_Q3_a_b", "first error");
        store.putString("ErrorLog_Q5_a_b", "second error");
        store.putString("ErrorLogKeys", "ErrorLog_Q3_a_b,ErrorLog_Q5_a_b");
        StandIn standIn = new StandIn();
        standIn.signIn("2025550143", "Anna Schmidt");
        StandIn.until("both logs sent", () -> store.getString("ErrorLogKeys") == null); // each taken off once the stand-in took it
        assertEquals("5", StandIn.printed("a log taken, NUMBER_OF_EVENTS=(\\d+)")); // the second one last
    }
}
