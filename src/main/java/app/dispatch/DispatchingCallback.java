package app.dispatch;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import app.eta.MapPresenter;
import app.map.BaseMapFragment;
import app.reset.SharedInstance;

/**
 * Map callbacks of the map fragment, chosen by kind. Kind 29, the map fragment's click listener,
 * reports a tap on the map to the fragment's map presenter, whose mapClicks carry no value.
 */
public final class DispatchingCallback implements GoogleMap.OnMapClickListener {

    public final Object target;
    public final int kind;

    public DispatchingCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onMapClick(LatLng point) {
        BaseMapFragment fragment = (BaseMapFragment) target;
        // Without a bound presenter the tap goes nowhere.
        if (fragment.cameraController != null) {
            MapPresenter presenter = (MapPresenter) fragment.cameraController.value;
            presenter.mapClicks.onNext(SharedInstance.INSTANCE);
        }
    }
}
