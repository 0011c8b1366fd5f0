/*
 * Wraps one public HashMap; StateUpdater kind 0 removes keys from it.
 */
package messaging.store;

import java.util.HashMap;

public final class EntryCache {
    public final HashMap entries = new HashMap();
}
