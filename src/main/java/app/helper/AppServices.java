package app.helper;

import analytics.AnalyticsHolder;
import api.AccountApi;
import app.authentication.ConnectionSession;
import app.injection.AppComponent;
import app.session3.LocationProcessor;
import app.trips.Session;
import com.google.android.gms.internal.measurement.R1_2;
import holders.ClientHolder;
import java.util.HashMap;
import source.ApiProvider;

/**
 * One class in several roles, chosen by the constructor that built it (the fields are shared, so
 * each holds what its role puts there; callers cast them).
 * <ul>
 * <li>No arguments: the order screen's selection state. cameraIds is the selected service class,
 * cache its tariffs, container the tariff id to company id map, cameraManager the wallet balances,
 * cameraCache the balances by owner, value the last quotes and provider the cached provider list.
 * <li>Two arguments: the session's module that the component graphs are built with.
 * <li>Four arguments: the account and card syncer; cameraCache is its listener holder (the card
 * fetcher), listenerSource the source the holder listens to.
 * </ul>
 */
public final class AppServices {
    public Object cameraIds;
    public Object cache;
    public Object container;
    public Object cameraManager;
    public Object cameraCache;
    public Object provider;
    public Object providerFlags;
    public Object value;
    public Object listenerSource;
    public Object transform;
    public Object component;
    public Object limiter;
    public Object callbacks;

    public AppServices() {
        this.container = new HashMap();
        this.cameraCache = new HashMap();
    }

    public AppServices(Object transform, Object component) {
        this.transform = transform;
        this.component = component;
    }

    public AppServices(Object listenerHolder, Object limiter, Object callbacks, Object listenerSource) {
        this.cameraCache = listenerHolder;
        this.limiter = limiter;
        this.callbacks = callbacks;
        this.listenerSource = listenerSource;
    }

    /**
     * Module role: the session's channel client and its analytics holder (R1_2 kind 7, as the
     * session builds them for its EventBuilder), over the session the component holds.
     */
    public R1_2 measurement() {
        ConnectionSession session = (ConnectionSession) ((AppComponent) this.component).sessionProvider.get();
        return new R1_2(7, new ClientHolder(session, 2), new AnalyticsHolder(session.registryHolder, 1));
    }

    /**
     * Module role: a new account API over the session of the component's session graph, handed
     * out with the ids it works for as they change: the session's balanceSubject, which the
     * sign-in reply fills with the session's orderId.
     */
    public ApiProvider newTokenProvider() {
        AppComponent root = (AppComponent) ((AppComponent) this.component).rootComponent;
        Session session = ((LocationProcessor) root.processor).dispatcher;
        return new ApiProvider(new AccountApi(session), session.balanceSubject);
    }
}
