/*
 * Serves RideScreenPresenter in three roles. As a Binder it fills a waypoint row view. As a
 * BiFunction it turns a zipped waypoint click and position change into a SELECT_HINT message. As a
 * Function it turns a navigator emission into DELETE or CONFIRM, based on the presenter's
 * pickupMode at that moment.
 */
package routeinput;

import app.ui.screen.AppState;

import app.icons.IconResolver;

import app.util.StringUtils;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import app.passenger.ui.TripRowViewHolder;

import app.screen3.ConfirmEvent;
import app.screen3.ConfirmEventMessage;
import app.screen3.LocatedPoint;

import sectionlist.Binder;
import sectionlist.ChangeSink;
import sectionlist.CounterEvent;

import app.reset.SharedInstance;

import app.presenter.state.RemoveAction;

import app.widget.TextViewWidget;

public final class SaveAddressHandler implements Binder, Function, BiFunction {
    public final RideScreenPresenter owner;

    public SaveAddressHandler(RideScreenPresenter rideScreenPresenter) {
        this.owner = rideScreenPresenter;
    }

    @Override
    public final void bind(Object obj, ChangeSink changeSink) {
        RideScreenPresenter rideScreenPresenter = this.owner;
        WaypointItem waypointItem = (WaypointItem) obj;
        ResultListener resultListener = (ResultListener) changeSink;
        rideScreenPresenter.getClass();
        int ordinal = waypointItem.location.ordinal();
        IconResolver iconResolver = rideScreenPresenter.icons;
        // Stop kind ordinal 0 gets the favourite pin icon, ordinals 1 to 3 the drop-off icon, and
        // any other ordinal leaves the pin icon unset.
        if (ordinal != 0) {
            if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
                StringUtils.setIcon(iconResolver, "ADDRESS_DROPOFF", ((TripRowViewHolder) resultListener).getTapePin());
            }
        } else {
            StringUtils.setIcon(iconResolver, "ADDRESS_FAVORITE", ((TripRowViewHolder) resultListener).getTapePin());
        }
        TripRowViewHolder tripRowViewHolder = (TripRowViewHolder) resultListener;
        TextViewWidget textViewWidget = tripRowViewHolder.getLeadingLabel();
        String str = waypointItem.displayName;
        // Calling getClass throws at once if the label widget is null, before showText runs.
        textViewWidget.getClass();
        textViewWidget.showText(str);
        TextViewWidget textViewWidget2 = tripRowViewHolder.getTrailingLabel();
        String str2 = waypointItem.subtitle;
        textViewWidget2.getClass();
        textViewWidget2.showText(str2);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        RideScreenPresenter rideScreenPresenter = this.owner;
        WaypointItem waypointItem = (WaypointItem) obj;
        CounterEvent counterEvent = (CounterEvent) obj2;
        rideScreenPresenter.getClass();
        int i = counterEvent.position;
        String str = waypointItem.displayName;
        // The list size is read from the waypoints field when the pair arrives, so it reflects the
        // most recent updateItems call.
        int size = ((RideState) rideScreenPresenter.view).waypointsField.items.size();
        return new ConfirmEventMessage(ConfirmEvent.SELECT_HINT, new LocatedPoint(waypointItem.point, str, i, size));
    }

    @Override
    public final Object apply(Object obj) {
        RideScreenPresenter rideScreenPresenter = this.owner;
        SharedInstance sharedInstance = (SharedInstance) obj;
        // The emitted item is ignored and only pickupMode decides; a null mode gives CONFIRM.
        ConfirmEvent confirmEvent = rideScreenPresenter.pickupMode == RemoveAction.DELETE ? ConfirmEvent.DELETE : ConfirmEvent.CONFIRM;
        return new ConfirmEventMessage(confirmEvent, null);
    }
}
