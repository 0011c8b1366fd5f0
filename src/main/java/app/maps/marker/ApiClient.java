package app.maps.marker;

/**
 * A screen with a map whose marker selections its map presenters follow (the trip, order summary
 * and select-on-map screens); MapPresenter gets it as the view it is attached to.
 */
public interface ApiClient {

    void addSelectionListener(SelectionListener callback);
}
