/*
 * Drives the route input screen that holds pickup, destination, a map field and a list of waypoint
 * rows. createInteractor builds the RideState and its field presenters. viewEvents turns actions
 * on those fields, the navigator and the route provider into ConfirmEvent messages merged into one
 * stream, and onEvent receives StopActionEvent updates and pushes text, icons, hints, visibility
 * and enabled flags back into the same RideState. Both methods cast this.view to RideState.
 * pickupMode is state shared with SaveAddressHandler: onEvent stores it, and the handler reads it
 * to choose between delete and confirm.
 */
package routeinput;

import availability.CardAvailability;

import app.switchmap.MultiTypeHolder;

import app.ui.screen.ObservablePresenter;

import app.ui.screen.AppState;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.BaseViewPresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewPresenter;

import wallet.topup.ActionEventFactory;

import app.instrument.AddressFormatter;

import app.geo.AddressGeocoder;

import app.util4.CollectionUtils;
import app.util4.CombinedLabel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import app.items.SwitchFunction;

import app.payment3.Waypoint;

import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import app.route.RoutePoint;

import app.checkout.BaseSingleFlow;

import app.screen3.ConfirmEvent;

import sectionlist.CounterEvent;

import app.passenger.presenter.ActivityFieldSelector;

import app.ride.RideSession;

import app.presenter.state.PickupDestinationState;
import app.presenter.state.RemoveAction;
import app.presenter.state.StopActionEvent;
import app.presenter.state.VisibilityInfo;

public final class RideScreenPresenter extends BaseSingleFlow {
    /**
     * Formats RoutePoints in onEvent and waypointToText; the shown constructor does not assign it,
     * so it must be set before those events arrive.
     */
    public AddressFormatter geocoder;
    public AddressGeocoder addressResolver;
    /**
     * Last remove action received in case 0 of onEvent, which SaveAddressHandler compares with
     * DELETE. It is null until the first such event, and a null mode yields CONFIRM.
     */
    public RemoveAction pickupMode;

    @Override
    public final Observable viewEvents() {
        MultiTypeHolder subscriptionBuilder = new MultiTypeHolder(this, new ActionEventFactory(17));
        RideState rideState = (RideState) this.view;
        subscriptionBuilder.throttleSubscribe(rideState.routeProvider, ConfirmEvent.EXIT);
        // Navigator taps pass through SaveAddressHandler.apply(Object) and become DELETE or
        // CONFIRM according to pickupMode at the moment of the tap.
        subscriptionBuilder.addSubscription(rideState.navigator.subject.map(new SaveAddressHandler(this)));
        subscriptionBuilder.subscribeDelayed(rideState.pickupField, ConfirmEvent.PICKUP_VALUE_CHANGED);
        subscriptionBuilder.subscribeFromSource(rideState.pickupField, ConfirmEvent.PICKUP_FOCUS_CHANGED);
        subscriptionBuilder.subscribeDelayed(rideState.destinationField, ConfirmEvent.DESTINATION_VALUE_CHANGED);
        subscriptionBuilder.subscribeFromSource(rideState.destinationField, ConfirmEvent.DESTINATION_FOCUS_CHANGED);
        subscriptionBuilder.throttleSubscribe(rideState.mapField, ConfirmEvent.SELECT_POINT_ON_MAP);
        AppState waypoints = rideState.waypointsField;
        PublishSubject itemClicks = waypoints.itemClicks;
        PublishSubject positionChanges = waypoints.positionChanges;
        // zip pairs the n-th item click with the n-th position change, so a click with no matching
        // position emission produces no event; SaveAddressHandler turns each pair into a
        // SELECT_HINT message.
        subscriptionBuilder.addSubscription(Observable.zip(itemClicks, positionChanges, new SaveAddressHandler(this)));
        return subscriptionBuilder.mergeObservables();
    }

    @Override
    public final BaseViewPresenter createInteractor() {
        // All four fields are filled before the state is returned, so viewEvents and onEvent find
        // them non-null.
        RideState rideState = new RideState(this);
        rideState.pickupField = rideState.createSubscription(new ActivityFieldSelector(11));
        rideState.destinationField = rideState.createSubscription(new ActivityFieldSelector(12));
        rideState.mapField = new ScreenPresenterFactory(rideState, new ActivityFieldSelector(13));
        rideState.waypointsField = new AppState(rideState, new ActivityFieldSelector(14));
        return rideState;
    }

    @Override
    public final void onEvent(EnumValuePair enumValuePair) {
        EnumValuePair stopActionEvent = (StopActionEvent) enumValuePair;
        // The event kind's ordinal picks the branch and fixes the value's type: a RemoveAction for
        // 0, a Boolean for 1 to 3, a VisibilityInfo for 4 and 7, a String or RoutePoint for 5 and
        // 8, a RoutePoint for 6 and 9, a List for 10 and a CardAvailability for 11.
        int ordinal = ((PickupDestinationState) stopActionEvent.kind).ordinal();
        // Stays null unless a branch assigns it, and the branches pass that null on; in case 0,
        // for example, it hides the navigator.
        String str = null;
        RideSession rideSession = this.session;
        BaseViewPresenter screenState = this.view;
        Object obj2 = stopActionEvent.value;
        TextFieldPresenter textFieldPresenter;
        ViewPresenter viewPresenter;
        switch (ordinal) {
            case 0: {
                // Stores the mode before reading its ordinal: ordinal 0 shows the primary action
                // text, 1 the secondary one, and any other ordinal leaves the text null so the
                // navigator is hidden.
                int ordinal2 = (this.pickupMode = (RemoveAction) obj2).ordinal();
                if (ordinal2 != 0) {
                    if (ordinal2 == 1) {
                        str = rideSession.getProfile().getSecondaryActionText();
                    }
                } else {
                    str = rideSession.getProfile().getPrimaryActionText();
                }
                RideState rideState = (RideState) screenState;
                rideState.navigator.setText(str);
                rideState.navigator.setVisible(str != null);
                return;
            }
            case 1: {
                boolean booleanValue = (Boolean) obj2;
                RideState rideState = (RideState) screenState;
                ObservablePresenter routeProvider = rideState.routeProvider;
                // true shows a cross icon with the close text, and false a left arrow with the
                // back text.
                String iconName = booleanValue ? "CROSS" : "ARROW_LEFT";
                routeProvider.submit(this.icons.resolveIcon(iconName));
                rideState.routeProvider.setText(booleanValue ? rideSession.getProfile().getCloseText() : rideSession.getProfile().getBackText());
                return;
            }
            // Cases 2 and 3 only pick a presenter and break to the shared enabled update after the
            // switch.
            case 2:
                viewPresenter = ((RideState) screenState).navigator;
                break;
            case 3:
                viewPresenter = ((RideState) screenState).locationLayer;
                break;
            case 4: {
                VisibilityInfo visibilityInfo = (VisibilityInfo) obj2;
                RideState rideState = (RideState) screenState;
                rideState.pickupField.setVisible(visibilityInfo.visible);
                // Focus is requested only after visibility is set, and only when the info asks for
                // it.
                if (visibilityInfo.focused) {
                    rideState.pickupField.requestFocus();
                }
                return;
            }
            case 5:
                ((RideState) screenState).pickupField.setValue(waypointToText(obj2));
                return;
            case 6: {
                textFieldPresenter = ((RideState) screenState).pickupField;
                RoutePoint platformPoint = (RoutePoint) obj2;
                // A null point sets the field to null. A point with a display name uses that name;
                // otherwise the tag of the geocoder's label is used.
                if (platformPoint != null) {
                    Waypoint pointDetails = platformPoint.point;
                    if (pointDetails != null) {
                        str = pointDetails.displayName;
                    }
                    // No saved name for the point, fall back to a geocoded label
                    if (str == null) {
                        CombinedLabel label = this.geocoder.formatRequestAddress(platformPoint);
                        str = label.tag;
                    }
                }
                textFieldPresenter.setValue(str);
                return;
            }
            case 7: {
                VisibilityInfo visibilityInfo = (VisibilityInfo) obj2;
                RideState rideState = (RideState) screenState;
                rideState.destinationField.setVisible(visibilityInfo.visible);
                if (visibilityInfo.focused) {
                    rideState.destinationField.requestFocus();
                }
                return;
            }
            case 8:
                ((RideState) screenState).destinationField.setValue(waypointToText(obj2));
                return;
            // Same lookup as case 6, applied to the destination field.
            case 9: {
                textFieldPresenter = ((RideState) screenState).destinationField;
                RoutePoint platformPoint = (RoutePoint) obj2;
                if (platformPoint != null) {
                    Waypoint pointDetails = platformPoint.point;
                    if (pointDetails != null) {
                        str = pointDetails.displayName;
                    }
                    if (str == null) {
                        CombinedLabel label = this.geocoder.formatRequestAddress(platformPoint);
                        str = label.tag;
                    }
                }
                textFieldPresenter.setValue(str);
                return;
            }
            case 10: {
                // Maps each list element through SwitchFunction bound to this presenter, replaces
                // the waypoint rows, then resets the selection with a CounterEvent of 0 and -1.
                ArrayList list = CollectionUtils.map((List) obj2, new SwitchFunction(this, 16));
                RideState rideState = (RideState) screenState;
                rideState.waypointsField.updateItems(list);
                rideState.waypointsField.setSelection(new CounterEvent(0, -1));
                return;
            }
            case 11: {
                TextFieldPresenter pickupField = ((RideState) screenState).pickupField;
                // Availability ordinal 1 sets the regular pickup hint, 3 the alternative one, and
                // 0, 2 or any other ordinal sets a null hint.
                int ordinal4 = ((CardAvailability) obj2).ordinal();
                if (ordinal4 != 1) {
                    if (ordinal4 == 3) {
                        str = rideSession.getProfile().getAlternativePickupHint();
                    }
                } else {
                    str = rideSession.getProfile().getPickupHint();
                }
                pickupField.updateHint(str);
                return;
            }
            default:
                return;
        }
        // Only cases 2 and 3 reach this line, and their value must be a non-null Boolean, since
        // unboxing null throws.
        viewPresenter.enabledProperty.setValue((Boolean) obj2);
    }

    /**
     * Accepts null, a RoutePoint formatted as an address, or a ready String; any other type
     * throws.
     */
    public final String waypointToText(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof RoutePoint) {
            return this.geocoder.formatRequestAddress((RoutePoint) obj).combinedValue();
        }
        if (obj instanceof String) {
            return (String) obj;
        }
        throw new IllegalArgumentException("Wrong type of value for waypoint");
    }

    public RideScreenPresenter(ServiceDependencies context) {
        super(context);
    }
}
