package app.presenter.state;

/**
 * States of the route panel. Its constants come with the screens that send it; the callers here only pass it on.
 */
public enum RouteState {
}
