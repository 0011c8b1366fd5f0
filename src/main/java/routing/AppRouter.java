package routing;

import app.ride.RideSession;

/**
 * The app's router: routes go through the navigator the session holds now (the screen that last
 * attached itself to the session).
 */
public final class AppRouter implements RouterHost {
    public final RideSession session;

    public AppRouter(RideSession session) {
        this.session = session;
    }

    @Override
    public Object getNavigator() {
        return this.session.navigator;
    }
}
