package di;

import app.camera.ConsentState;

/**
 * The trip screen's order graph: the provider of its follow-link cache, the provider of the
 * client that answers its order requests, and the store review it asks for as the trip goes on.
 */
public final class OrderComponent {
    public final Object cacheProvider;
    public final Object apiProvider;
    public final ConsentState review;

    public OrderComponent(Object cacheProvider, Object apiProvider, ConsentState review) {
        this.cacheProvider = cacheProvider;
        this.apiProvider = apiProvider;
        this.review = review;
    }

    public final ConsentState consentState() {
        return review;
    }
}
