// Stand-in for a Play services request registry (the pending requests of a Task-based client, each with its timeout): the requests still waiting, by service name.
package tracking;

import java.util.HashMap;
import java.util.Map;

public final class RequestTracker {
    /** The requests still waiting for their task, by service name; guarded by itself. */
    public final Map pending = new HashMap();
}
