/*
 * Wraps one public HashMap that callers read and write directly.
 */
package messaging.store;

import java.util.HashMap;

public final class PendingMessages {
    public final HashMap pending = new HashMap();
}
