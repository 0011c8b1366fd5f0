/*
 * Picks one view or value out of a source object, with the kind fixed at construction deciding
 * both the cast and the path. Kinds 0 to 3 read views of a NavigationActivity, 4 to 7 build lists
 * or read entry fields, 8 takes a ControllerActivity's back button, and 9 onward read parts of a
 * PassengerTripActivity. ScreenPresenter hands kinds 0 to 3 to its sub-presenters as their view
 * lookups. A source of the wrong type throws ClassCastException.
 */
package presenter;

import app.messages.ResolutionImageEntry;
import app.presentation3.ControllerActivity;
import app.presentation3.NavigationActivity;
import app.util4.KeyValueEntry;

import com.lanviren.taxi.passenger.view.PassengerTripActivity;

import java.util.Collections;
import java.util.LinkedList;
import java.util.function.Function;

public final class ViewAccessor implements Function {
    /**
     * Never range-checked: any value above 28, and any negative value, falls through to the trip
     * map's documents config.
     */
    public final int kind;

    public ViewAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object source) {
        switch (this.kind) {
            case 0:
                // Reads through the source on every call, so nothing is cached in this class
                // between calls.
                return ((NavigationActivity) source).routeView.getValue();
            case 1:
                return ((NavigationActivity) source).navigatorView.getValue();
            case 2:
                return ((NavigationActivity) source).mapLayerView.getValue();
            case 3:
                return ((NavigationActivity) source).locationLayerView.getValue();
            case 4:
                // Ignores the source and returns a new, empty, mutable LinkedList on each call.
                return new LinkedList();
            case 5:
                // Wraps the source in an immutable one-element list; a null source gives a list
                // holding null.
                return Collections.singletonList(source);
            case 6:
                KeyValueEntry entry = (KeyValueEntry) source;
                return entry.key;
            case 7:
                ResolutionImageEntry imageEntry = (ResolutionImageEntry) source;
                // Goes through the entry's image, so an entry whose image is null throws
                // NullPointerException.
                return imageEntry.image.url;
            case 8:
                return ((ControllerActivity) source).backButton();
            case 9:
                // Kinds 9 and 11 to 16 fetch the trip info view again on each call and take one
                // child field from it.
                return ((PassengerTripActivity) source).getTripInfoView().headerView;
            case 10:
                return ((PassengerTripActivity) source).tripHeader.getValue();
            case 11:
                return ((PassengerTripActivity) source).getTripInfoView().statusView;
            case 12:
                return ((PassengerTripActivity) source).getTripInfoView().detailsView;
            case 13:
                return ((PassengerTripActivity) source).getTripInfoView().priceView;
            case 14:
                return ((PassengerTripActivity) source).getTripInfoView().paymentView;
            case 15:
                return ((PassengerTripActivity) source).getTripInfoView().vehicleView;
            case 16:
                return ((PassengerTripActivity) source).getTripInfoView().driverView;
            case 17:
                return ((PassengerTripActivity) source).statusPanel.getValue();
            case 18:
                // Kinds 18, 20, 21 and 23 take one child of the status panel that getValue
                // returns.
                return ((PassengerTripActivity) source).statusPanel.getValue().titleView;
            case 19:
                return ((PassengerTripActivity) source).getTripPanelView().panelView;
            case 20:
                return ((PassengerTripActivity) source).statusPanel.getValue().subtitleView;
            case 21:
                return ((PassengerTripActivity) source).statusPanel.getValue().actionButton;
            case 22:
                return ((PassengerTripActivity) source).getTripSheet();
            case 23:
                return ((PassengerTripActivity) source).statusPanel.getValue().itemList;
            case 24:
                return ((PassengerTripActivity) source).actionPanel.getValue();
            case 25:
                return ((PassengerTripActivity) source).actionPanel.getValue().buttonView;
            case 26:
                return ((PassengerTripActivity) source).optionsPanel.getValue();
            case 27:
                return ((PassengerTripActivity) source).optionsPanel.getValue().selectionBox;
            case 28:
                return ((PassengerTripActivity) source).optionsPanel.getValue().titleView;
            default:
                // Reached by every kind from 29 upward and by any negative kind.
                return ((PassengerTripActivity) source).getTripMapView().documentsConfig.getValue();
        }
    }

}
