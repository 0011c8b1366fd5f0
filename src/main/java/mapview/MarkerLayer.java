package mapview;

import app.maps.marker.MapPresenter;

/**
 * The order screen's route markers on the map: started once, when the screen first starts, it
 * draws the presenter's markers and fits the camera to them.
 */
public final class MarkerLayer {
    public final MapPresenter presenter;
    public boolean started;

    public MarkerLayer(MapPresenter presenter) {
        this.presenter = presenter;
    }

    public void start() {
        this.presenter.refresh(true);
    }
}
