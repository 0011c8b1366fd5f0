/*
 * Applies RxJava emissions to a WaypointPresenter, chosen by kind. Kind 0 posts a
 * location-services request, 1 raises the active flag at subscription, 2 sets a new waypoint, and
 * any other kind publishes a driver state derived from a Boolean.
 */
package app.booking2;

import app.presenter.state.DriverState;
import app.presenter.state.WaypointEvent;
import app.checkout.Navigator;
import app.payment3.Waypoint;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import location.permission.LocationConfig;

public final class PointStateConsumer implements Consumer {

    public final int kind;
    public final WaypointPresenter presenter;

    public PointStateConsumer(WaypointPresenter waypointPresenter, int kind) {
        this.kind = kind;
        this.presenter = waypointPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                this.presenter.post(WaypointEvent.REQUEST_LOCATION_SERVICES, (LocationConfig) obj);
                break;

            case 1:
                Disposable disposable = (Disposable) obj;
                // Receives the Disposable at subscription time; the value itself is not used, and
                // TRUE is pushed to isActiveSubject.
                this.presenter.isActiveSubject.onNext(Boolean.TRUE);
                break;

            case 2:
                this.presenter.setWaypoint((Waypoint) obj);
                break;

            default:
                Boolean isActive = (Boolean) obj;
                Navigator paymentOptionsPresenter = this.presenter;
                paymentOptionsPresenter.getClass();
                // true publishes WORKING and false publishes IDLE; a null Boolean throws on
                // unboxing.
                paymentOptionsPresenter.publish(WaypointEvent.SET_POINT_STATE, isActive ? DriverState.WORKING : DriverState.IDLE);
        }
    }
}
