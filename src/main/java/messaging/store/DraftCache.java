/*
 * Wraps one public HashMap; StateUpdater kind 1 removes keys from it.
 */
package messaging.store;

import java.util.HashMap;

public final class DraftCache {
    public final HashMap drafts = new HashMap();
}
