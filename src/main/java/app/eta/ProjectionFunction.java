/*
 * Maps one input to one output by a kind fixed at construction, so one class serves as many small
 * functions. Kinds 0, 4 and 5 cast the input and return it, kinds 1 to 3 transform strings, and
 * kinds 7 and 8 read one field of a value. Every other kind casts a screen view to its concrete
 * activity and returns one widget through that activity's getValue holder. An input of the wrong
 * type for its kind throws ClassCastException.
 */
package app.eta;

import app.lists.ListAdapterConfig;

import app.cards.model.CardSnapshot;

import app.documents.DocumentImage;

import app.host.ViewHost;

import app.presentation3.ControllerActivity;

import app.pickupdetails.PickupDetailsView;

import app.pickuptime.PickupTimeView;

import preorder.PreorderCreatedHost;

import app.profile.ProfileItem;

import profile.ProfileView;

import app.ui.picker.TimePickerDialog;

import app.widget.TextFieldWidget;

import app.widget.TextValueView;

import app.widget.TextViewWidget;

import app.widget.ViewWidget;

import app.util4.CollectionUtils;

import app.util4.KeyValueEntry;

import richtext.StyledText;

import com.lanviren.taxi.passenger.view.CustomerPreorderCreatedActivity;
import com.lanviren.taxi.passenger.view.PassengerPickupDetailsActivity;
import com.lanviren.taxi.passenger.view.PassengerPickupTimeActivity;
import com.lanviren.taxi.passenger.view.PassengerProfileActivity;


import java.util.function.Function;

public final class ProjectionFunction implements Function {
    public final int kind;

    public ProjectionFunction(int kind) {
        this.kind = kind;
    }

    /**
     * compose and andThen only forward to the Function defaults; kind plays no part in them.
     */
    public final Function compose(Function before) {
        return Function.super.compose(before);
    }

    @Override
    public final Function andThen(Function after) {
        return Function.super.andThen(after);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                DocumentImage image = (DocumentImage) obj;
                // ReceiverPresenter passes kind 0 as its third constructor argument, so
                // DocumentImage values pass through unchanged, or fail the cast if they are of
                // another type.
                return image;
            }
            case 1: {
                String text = (String) obj;
                // Removes every run of non-digits; for example "12-34 5" becomes "12345". A null
                // string throws NullPointerException.
                return text.replaceAll("\\D+", "");
            }
            case 2: {
                String text = (String) obj;
                // Keeps at most the first 15 characters: a 20-character string is cut to 15, and a
                // string of 15 or fewer comes back as the same instance.
                return text.length() > 15 ? text.substring(0, 15) : text;
            }
            case 3: {
                String text = (String) obj;
                return CollectionUtils.emptyToNull(text);
            }
            case 4: {
                StyledText styledText = (StyledText) obj;
                // PresenterBase passes kind 4 to SubjectPresenter, so styled text passes through
                // unchanged.
                return styledText;
            }
            case 5: {
                ViewHost mapView = (ViewHost) obj;
                // Kind 5 is the same pass-through for map view hosts.
                return mapView;
            }
            case 6: {
                // The second cast limits kinds 6 and 9 to 11 to one concrete activity; any other
                // implementation of the view interface throws ClassCastException.
                PassengerProfileActivity passengerProfileActivity = (PassengerProfileActivity) (ProfileView) obj;
                return (ListAdapterConfig) passengerProfileActivity.listAdapterConfig.getValue();
            }
            case 7: {
                KeyValueEntry keyValueEntry = (KeyValueEntry) obj;
                // Only the entry's value is returned, cast to ProfileItem; the key is ignored.
                return (ProfileItem) keyValueEntry.value;
            }
            case 8: {
                CardSnapshot cardSnapshot = (CardSnapshot) obj;
                // Returns the snapshot's cardNumber field as it is.
                return cardSnapshot.cardNumber;
            }
            case 9: {
                PassengerPickupDetailsActivity passengerPickupDetailsActivity = (PassengerPickupDetailsActivity) (PickupDetailsView) obj;
                return (TextFieldWidget) passengerPickupDetailsActivity.detailsField.getValue();
            }
            case 10: {
                PassengerPickupDetailsActivity activity = (PassengerPickupDetailsActivity) (PickupDetailsView) obj;
                return (TextFieldWidget) activity.commentField.getValue();
            }
            case 11: {
                PassengerPickupDetailsActivity activity = (PassengerPickupDetailsActivity) (PickupDetailsView) obj;
                return (ViewWidget) activity.doneButton.getValue();
            }
            case 12: {
                PickupTimeView pickupTimeView = (PickupTimeView) obj;
                // Kinds 12 and 19 need the view to also be a ControllerActivity.
                return ((ControllerActivity) pickupTimeView).backButton();
            }
            case 13: {
                // Kinds 13 to 18 and 30 to 34 need the view to be a PassengerPickupTimeActivity.
                PassengerPickupTimeActivity activity = (PassengerPickupTimeActivity) (PickupTimeView) obj;
                return (ViewWidget) activity.dateButton.getValue();
            }
            case 14: {
                PassengerPickupTimeActivity activity = (PassengerPickupTimeActivity) (PickupTimeView) obj;
                return (ViewWidget) activity.timeButton.getValue();
            }
            case 15: {
                PassengerPickupTimeActivity activity = (PassengerPickupTimeActivity) (PickupTimeView) obj;
                return (ViewWidget) activity.confirmButton.getValue();
            }
            case 16: {
                PassengerPickupTimeActivity activity = (PassengerPickupTimeActivity) (PickupTimeView) obj;
                return (TimePickerDialog) activity.timePicker.getValue();
            }
            case 17: {
                PassengerPickupTimeActivity activity = (PassengerPickupTimeActivity) (PickupTimeView) obj;
                return (TextViewWidget) activity.titleText.getValue();
            }
            case 18: {
                PassengerPickupTimeActivity activity = (PassengerPickupTimeActivity) (PickupTimeView) obj;
                return (TextViewWidget) activity.subtitleText.getValue();
            }
            case 19: {
                PreorderCreatedHost preorderCreatedView = (PreorderCreatedHost) obj;
                return ((ControllerActivity) preorderCreatedView).backButton();
            }
            case 20: {
                // Kinds 20 to 28 and the default branch need the view to be a
                // CustomerPreorderCreatedActivity.
                CustomerPreorderCreatedActivity activity = (CustomerPreorderCreatedActivity) (PreorderCreatedHost) obj;
                return (ViewWidget) activity.detailsButton.getValue();
            }
            case 21: {
                CustomerPreorderCreatedActivity activity = (CustomerPreorderCreatedActivity) (PreorderCreatedHost) obj;
                return (ViewWidget) activity.doneButton.getValue();
            }
            case 22: {
                CustomerPreorderCreatedActivity activity = (CustomerPreorderCreatedActivity) (PreorderCreatedHost) obj;
                return (TextViewWidget) activity.titleText.getValue();
            }
            case 23: {
                CustomerPreorderCreatedActivity activity = (CustomerPreorderCreatedActivity) (PreorderCreatedHost) obj;
                return (TextViewWidget) activity.pickupText.getValue();
            }
            case 24: {
                CustomerPreorderCreatedActivity activity = (CustomerPreorderCreatedActivity) (PreorderCreatedHost) obj;
                return (TextViewWidget) activity.destinationText.getValue();
            }
            case 25: {
                CustomerPreorderCreatedActivity activity = (CustomerPreorderCreatedActivity) (PreorderCreatedHost) obj;
                return (TextViewWidget) activity.timeText.getValue();
            }
            case 26: {
                CustomerPreorderCreatedActivity activity = (CustomerPreorderCreatedActivity) (PreorderCreatedHost) obj;
                return (TextViewWidget) activity.tariffText.getValue();
            }
            case 27: {
                CustomerPreorderCreatedActivity activity = (CustomerPreorderCreatedActivity) (PreorderCreatedHost) obj;
                return (TextValueView) activity.priceValue.getValue();
            }
            case 28: {
                CustomerPreorderCreatedActivity activity = (CustomerPreorderCreatedActivity) (PreorderCreatedHost) obj;
                return (TextViewWidget) activity.paymentText.getValue();
            }
            case 30: {
                // The pre-order texts (app.ui.preorder.PreorderView).
                return (TextViewWidget) ((PassengerPickupTimeActivity) (PickupTimeView) obj).toolbarText.getValue();
            }
            case 31: {
                // The pre-order texts (app.ui.preorder.PreorderView).
                return (TextViewWidget) ((PassengerPickupTimeActivity) (PickupTimeView) obj).preorderTitle.getValue();
            }
            case 32: {
                // The pre-order texts (app.ui.preorder.PreorderView).
                return (TextViewWidget) ((PassengerPickupTimeActivity) (PickupTimeView) obj).preorderSubtitle.getValue();
            }
            case 33: {
                // The pre-order texts (app.ui.preorder.PreorderView).
                return (TextViewWidget) ((PassengerPickupTimeActivity) (PickupTimeView) obj).actionText.getValue();
            }
            case 34: {
                // The pre-order texts (app.ui.preorder.PreorderView).
                return (TextViewWidget) ((PassengerPickupTimeActivity) (PickupTimeView) obj).hintText.getValue();
            }
            default: {
                // Every kind above 28 but 30 to 34, not only 29, lands here.
                CustomerPreorderCreatedActivity activity = (CustomerPreorderCreatedActivity) (PreorderCreatedHost) obj;
                return (TextViewWidget) activity.commentText.getValue();
            }
        }
    }
}
