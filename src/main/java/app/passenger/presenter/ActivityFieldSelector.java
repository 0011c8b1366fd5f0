/*
 * Returns one view part or value of its argument, and the constructor's kind fixes which one apply
 * reads. For most kinds apply casts the argument to a screen interface and then to a concrete
 * activity, and returns the value of one of that activity's fields. Kinds 8 to 10 and 26 work on
 * state, entry and event objects instead. ScreenPresenter binds the edit place model's entrance,
 * name and save children with kinds 0, 1 and 2.
 */
package app.passenger.presenter;

import app.ui.picker.DialogHolder;

import app.ui.flow.StopsHost;
import app.ui.flow.StopsState;

import routeinput.RouteListener;

import app.fare.FareScreenCallbacks;

import app.presentation3.ControllerActivity;

import com.lanviren.taxi.passenger.view.PassengerEditPlaceActivity;
import com.lanviren.taxi.passenger.view.PassengerEditStopsActivity;
import com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity;
import com.lanviren.taxi.passenger.view.PassengerFaresActivity;
import com.lanviren.taxi.passenger.view.PassengerFavouritePlacesActivity;

import app.places2.FavouritesHost;


import app.util4.KeyValueEntry;

import java.util.function.Function;

import sectionlist.CounterEvent;

public final class ActivityFieldSelector implements Function {
    /**
     * Set once in the constructor, so every call to apply on one instance takes the same branch.
     */
    public final int kind;

    public ActivityFieldSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o1) {
        // An argument of the wrong class for the chosen kind fails its cast with
        // ClassCastException before any field is read. For example, kind 4 given a String throws
        // rather than returning null.
        switch (this.kind) {
            case 0:
                return ((PassengerEditPlaceActivity) ((ScreenContract) o1)).queryView.getValue();
            case 1:
                return ((PassengerEditPlaceActivity) ((ScreenContract) o1)).listView.getValue();
            case 2:
                return ((PassengerEditPlaceActivity) ((ScreenContract) o1)).progressView.getValue();
            case 3:
                // Unlike the other stops kinds, this reads backButton() through the
                // ControllerActivity base rather than a field of PassengerEditStopsActivity.
                return ((ControllerActivity) ((StopsHost) o1)).backButton();
            case 4:
                return ((PassengerEditStopsActivity) ((StopsHost) o1)).recyclerView.getValue();
            case 5:
                return ((PassengerEditStopsActivity) ((StopsHost) o1)).addWaypointView.getValue();
            case 6:
                return ((PassengerEditStopsActivity) ((StopsHost) o1)).doneButton.getValue();
            case 7:
                return ((PassengerEditStopsActivity) ((StopsHost) o1)).titleView.getValue();
            case 8:
                // Reads from the stops state object itself, not from an activity.
                return ((StopsState) o1).getWaypoint();
            case 9:
                // Returns the entry's key after checking that it is a CounterEvent: a null key
                // passes through as null, and a key of another class throws.
                return (CounterEvent) ((KeyValueEntry) o1).key;
            case 10:
                // Returns the argument unchanged and only checks that it is a KeyValueEntry.
                return (KeyValueEntry) o1;
            case 11:
                return ((PassengerEditWaypointsActivity) ((RouteListener) o1)).toolbarView.getValue();
            case 12:
                return ((PassengerEditWaypointsActivity) ((RouteListener) o1)).listView.getValue();
            // Kinds 13 and 14 read two fields of the same DialogHolder from deleteListener.
            case 13:
                return ((DialogHolder) ((PassengerEditWaypointsActivity) ((RouteListener) o1)).deleteListener.getValue()).dialog;
            case 14:
                return ((DialogHolder) ((PassengerEditWaypointsActivity) ((RouteListener) o1)).deleteListener.getValue()).dialogResult;
            case 15:
                return ((PassengerFaresActivity) ((FareScreenCallbacks) o1)).sourceText.getValue();
            case 16:
                return ((PassengerFaresActivity) ((FareScreenCallbacks) o1)).scheduleButton.getValue();
            case 17:
                return ((PassengerFaresActivity) ((FareScreenCallbacks) o1)).loadingListener.getValue();
            case 18:
                return ((PassengerFaresActivity) ((FareScreenCallbacks) o1)).destinationText.getValue();
            case 19:
                return ((PassengerFaresActivity) ((FareScreenCallbacks) o1)).sourceListener.getValue();
            case 20:
                return ((PassengerFaresActivity) ((FareScreenCallbacks) o1)).destinationListener.getValue();
            case 21:
                return ((PassengerFaresActivity) ((FareScreenCallbacks) o1)).faresProgress.getValue();
            case 22:
                return ((PassengerFaresActivity) ((FareScreenCallbacks) o1)).viewHolders.getValue();
            case 23:
                return ((PassengerFaresActivity) ((FareScreenCallbacks) o1)).swapAction.getValue();
            case 24:
                return ((PassengerFaresActivity) ((FareScreenCallbacks) o1)).updateTimer.getValue();
            case 25:
                return ((PassengerFaresActivity) ((FareScreenCallbacks) o1)).updateAction.getValue();
            // Unlike the other kinds, this allocates a new object on every call rather than
            // reading an existing one.
            case 26:
                // The fares list's tapped row, as the fares screen reads it.
                return new app.list.ItemPosition(((CounterEvent) o1).section, ((CounterEvent) o1).position);
            case 27:
                return ((PassengerFavouritePlacesActivity) ((FavouritesHost) o1)).emptyView.getValue();
            case 28:
                return ((PassengerFavouritePlacesActivity) ((FavouritesHost) o1)).dataView.getValue();
            // Any kind outside 0 to 28, negative values included, reaches this branch and reads
            // addFavouriteView.
            default:
                return ((PassengerFavouritePlacesActivity) ((FavouritesHost) o1)).addFavouriteView.getValue();
        }
    }

    /**
     * Uses Function's default composition, so the returned function applies this selector with the
     * same kind and then passes its result to the given function.
     */
    @Override
    public final Function andThen(Function function) {
        int i = this.kind;
        return Function.super.andThen(function);
    }

    /**
     * Also the default behaviour: the given function runs first, and its result becomes this
     * selector's argument.
     */
    public final Function compose(Function function) {
        int i = this.kind;
        return Function.super.compose(function);
    }
}
