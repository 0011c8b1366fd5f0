package app.maps.marker;

/**
 * Callback taking a LoginController for each route event.
 */
public interface RouteListener {
    void onRouteEvent(LoginController loginController);
}
