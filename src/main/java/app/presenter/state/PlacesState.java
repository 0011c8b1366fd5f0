/*
 * Two view states: SHOW_PLACES, or SHOW_PLACES_SWIPE_DEMO for the swipe demo.
 */
package app.presenter.state;

public enum PlacesState {
    SHOW_PLACES,
    SHOW_PLACES_SWIPE_DEMO
}
