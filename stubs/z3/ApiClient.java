// Stand-in for Play services' SafetyNetClient (play-services-safetynet, served but not in the pom; its GoogleApi plumbing is internal): the client whose api manager (h) runs its calls.
package z3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiClient {
    public final ApiManager h = new ApiManager();

    /** Runs the calls queued to it (GoogleApiManager). */
    public static final class ApiManager {
        public final Dispatcher b = new Dispatcher();
    }

    /** The manager's handler: runs each queued call on its own thread. */
    public static final class Dispatcher {
        private final ExecutorService thread = Executors.newSingleThreadExecutor();

        public void d(int what, Object call) {
            thread.execute((e_2) call);
        }
    }
}
