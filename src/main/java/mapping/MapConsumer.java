package mapping;

import app.map.style.TransferRoutePresenter;
import app.payment3.Location2;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Passes a stream's values to a map presenter. Kind 3: the device's location to a trip map's
 * own-location marker.
 */
public final class MapConsumer implements Consumer<Object> {
    public final Object presenter;
    public final int kind;

    public MapConsumer(Object presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 3:
                ((TransferRoutePresenter) presenter).setCurrentLocation((Location2) value);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
