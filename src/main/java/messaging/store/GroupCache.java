/*
 * Wraps a single public, unsynchronized HashMap that callers read and write directly.
 */
package messaging.store;

import java.util.HashMap;

public final class GroupCache {
    public final HashMap groups = new HashMap();
}
