/*
 * A holder for one public HashMap, with no locking of its own.
 */
package messaging.store;

import java.util.HashMap;

public final class ContactCache {
    public final HashMap contacts = new HashMap();
}
