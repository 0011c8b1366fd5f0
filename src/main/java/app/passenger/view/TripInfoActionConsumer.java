package app.passenger.view;

import app.widget.GoogleMapController;

import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity;

import java.util.function.Consumer;

/**
 * kind 0 always hands fareField to the map; any other kind does so only when fareField is set.
 */
public final class TripInfoActionConsumer implements Consumer {
    public final int kind;
    public final DriverStatus screen;

    public TripInfoActionConsumer(DriverStatus driverStatus, int kind) {
        this.kind = kind;
        this.screen = driverStatus;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        DriverStatus screen = this.screen;
        // The value must be a PassengerTripInfoActivity, or the cast inside the switch throws.
        ScreenHost screenHost = (ScreenHost) value;
        switch (kind) {
            case 0:
                ((GoogleMapController) ((PassengerTripInfoActivity) screenHost).tripInfoPresenter.getValue()).getMapAsync2(screen.fareField);
                return;
            default:
                // Only the non-zero kinds skip the call when there is no fare field.
                if (screen.fareField == null) {
                    return;
                }
                ((GoogleMapController) ((PassengerTripInfoActivity) screenHost).tripInfoPresenter.getValue()).getMapAsync2(screen.fareField);
                return;
        }
    }
}
