/*
 * Function that extracts one value from its input, with the branch fixed by the index given at
 * construction. Indexes 0 to 14 read views and panels from a PassengerTripActivity, 17 to 19 read
 * from a ChatActivity, and 25 and 26 read from a PassengerDefaultTipActivity. Indexes 24 and 28
 * read the back button of a ControllerActivity. Indexes 15, 16 and 27 read list-item fields, 21
 * tests a string's length, and 22 and 23 wrap places into stops. The input must have the type its
 * index expects, or the cast throws ClassCastException.
 */
package app.passenger.ui2;

import app.recyclerlist.DocumentsAdapterConfig;
import app.lists.ListAdapterConfig;
import app.passenger.ui.SilentVisibilityHolder;
import app.payment3.NearbyPlace;
import app.presentation3.ControllerActivity;
import app.reset.SharedInstance;
import app.stops.CurrentLocationStop;
import app.places.PlaceEntry;
import app.stops.PlaceStop;

import app.widget.TextFieldWidget;
import app.widget.TextValueView;
import app.widget.TextViewWidget;
import app.widget.ToolbarLeftButton;
import app.widget.ViewField;

import com.lanviren.taxi.android.presentation.auth.AuthActivity;
import com.lanviren.taxi.android.presentation.chat.ChatActivity;
import com.lanviren.taxi.passenger.view.PassengerDefaultTipActivity;
import com.lanviren.taxi.passenger.view.PassengerTripActivity;


import java.util.function.Function;

public final class ValueExtractor implements Function {
    public final int index;

    /**
     * Index values outside 0 to 28, including negatives, fall to the AuthActivity branch.
     */
    public ValueExtractor(int i) {
        this.index = i;
    }

    @Override
    public final Function andThen(Function function) {
        int i = this.index;
        return Function.super.andThen(function);
    }

    public final Function compose(Function function) {
        int i = this.index;
        return Function.super.compose(function);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.index) {
            case 0:
                // Indexes 0, 7, 8, 9 and 10 all go through tripPanel(): 7 returns the panel
                // itself, and the others return one of its parts.
                return ((PassengerTripActivity) obj).tripPanel().header;
            case 1:
                // Cases 1 to 6 unwrap a holder with getValue() and cast the result to the expected
                // widget type.
                return (SilentVisibilityHolder) ((PassengerTripActivity) obj).silentVisibilityHolder.getValue();
            case 2:
                return (TextValueView) ((PassengerTripActivity) obj).primaryTextView.getValue();
            case 3:
                return (ToolbarLeftButton) ((PassengerTripActivity) obj).toolbarLeftButton.getValue();
            case 4:
                return (ViewField) ((PassengerTripActivity) obj).viewField.getValue();
            case 5:
                return (TextViewWidget) ((PassengerTripActivity) obj).textViewWidget.getValue();
            case 6:
                return (TextValueView) ((PassengerTripActivity) obj).secondaryTextView.getValue();
            case 7:
                return ((PassengerTripActivity) obj).tripPanel();
            case 8:
                return ((PassengerTripActivity) obj).tripPanel().body;
            case 9:
                return ((PassengerTripActivity) obj).tripPanel().footer;
            case 10:
                return (ListAdapterConfig) ((PassengerTripActivity) obj).tripPanel().listAdapterConfig.getValue();
            case 11:
                return ((PassengerTripActivity) obj).sidePanel();
            case 12:
                return ((PassengerTripActivity) obj).actionPanel();
            case 13:
                return ((PassengerTripActivity) obj).actionPanel().primaryAction;
            case 14:
                return ((PassengerTripActivity) obj).actionPanel().secondaryAction;
            case 15:
                // Returns the item's TripActionType, the same field that ServiceNoteItem compares
                // in compareContent.
                return ((ServiceNoteItem) obj).status;
            case 16:
                // Index 16 returns the double autoboxed, so it yields the same Double as index 27.
                return ((TipsItemData) obj).value;
            case 17:
                return (TextFieldWidget) ((ChatActivity) obj).navigator.getValue();
            case 18:
                return (TextValueView) ((ChatActivity) obj).messageListener.getValue();
            case 19:
                return (DocumentsAdapterConfig) ((ChatActivity) obj).viewModel.getValue();
            case 20:
                SharedInstance sharedInstance = (SharedInstance) obj;
                // Returns null for any input, but an input that is not a SharedInstance still
                // throws on the cast.
                return null;
            case 21:
                // True only above 300 characters: length 300 gives false and 301 gives true; a
                // null string throws.
                return Boolean.valueOf(((String) obj).length() > 300);
            case 22:
                return new CurrentLocationStop((PlaceEntry) obj);
            case 23:
                return new PlaceStop((NearbyPlace) obj);
            case 24:
                return ((ControllerActivity) obj).backButton();
            case 25:
                return (TextValueView) ((PassengerDefaultTipActivity) obj).background.getValue();
            case 26:
                return (DocumentsAdapterConfig) ((PassengerDefaultTipActivity) obj).tipsView.getValue();
            case 27:
                return Double.valueOf(((TipsItemData) obj).value);
            case 28:
                // Same as index 24.
                return ((ControllerActivity) obj).backButton();
            default:
                // Default branch: index 29 or any other unlisted index.
                return (TextValueView) ((AuthActivity) obj).backButton2.getValue();
        }
    }
}
