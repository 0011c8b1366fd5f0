package components;

import app.payment3.EntityId;
import app.payment3.GenerateFollowLinkRequest;
import app.payment3.GenerateFollowLinkResponse;
import app.switchmap.MultiTypeHolder;
import app.trips.Session;
import cache.OrderCache;

import io.reactivex.rxjava3.core.Single;

/**
 * Loads what its kind names: asks the source and keeps the answer in the cache, which callers
 * read first. Kind 19: an order's follow link, asked of the session its holder wraps.
 */
public final class CompositeLoader {
    public final int kind;
    public final Object cache;
    public final Object source;

    public CompositeLoader(int kind, Object cache, Object source) {
        this.kind = kind;
        this.cache = cache;
        this.source = source;
    }

    public final Single load(Object key) {
        switch (kind) {
            case 19: {
                Session session = (Session) ((MultiTypeHolder) source).source;
                GenerateFollowLinkRequest request = new GenerateFollowLinkRequest();
                request.orderId = (EntityId) key;
                OrderCache links = (OrderCache) cache;
                return session.execute(request).map(response -> {
                    String link = ((GenerateFollowLinkResponse) response).link;
                    links.put(key, link);
                    return link;
                });
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
