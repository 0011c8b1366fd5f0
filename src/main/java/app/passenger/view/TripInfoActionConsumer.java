/*
 * Hands the presenter's detailModel to the map controller of the trip info screen, reached by
 * casting the received view to PassengerTripInfoActivity and its status view to
 * GoogleMapController.
 */
package app.passenger.view;

import app.widget.GoogleMapController;
import tripinfo.TripInfoView;

import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity;

import java.util.function.Consumer;

public final class TripInfoActionConsumer implements Consumer {
    public final int kind;
    public final OrderDetailPresenter screen;

    public TripInfoActionConsumer(OrderDetailPresenter driverStatus, int kind) {
        this.kind = kind;
        this.screen = driverStatus;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        OrderDetailPresenter screen = this.screen;
        TripInfoView screenHost = (TripInfoView) value;
        // Kind 0 passes detailModel through even when it is null, while any other kind returns
        // early on null and touches the map only once a model exists.
        switch (kind) {
            case 0:
                ((GoogleMapController) ((PassengerTripInfoActivity) screenHost).getStatusView()).getMapAsync2(screen.detailModel);
                return;
            default:
                if (screen.detailModel == null) {
                    return;
                }
                ((GoogleMapController) ((PassengerTripInfoActivity) screenHost).getStatusView()).getMapAsync2(screen.detailModel);
                return;
        }
    }
}
