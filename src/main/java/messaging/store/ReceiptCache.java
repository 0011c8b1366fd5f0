/*
 * Holds one public HashMap, with no locking or notifications.
 */
package messaging.store;

import java.util.HashMap;

public final class ReceiptCache {
    public final HashMap receipts = new HashMap();
}
