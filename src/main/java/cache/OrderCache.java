package cache;

import java.util.HashMap;

/**
 * The follow links of the orders already shared, by order id, so that sharing an order again
 * needs no request.
 */
public final class OrderCache {
    public final HashMap links = new HashMap();

    /** The order's link, or null when it was not fetched yet. */
    public final String get(Object orderId) {
        return (String) links.get(orderId);
    }

    public final void put(Object orderId, String link) {
        links.put(orderId, link);
    }
}
