/*
 * A Function whose fixed index picks one of several unrelated mappings. Index 0 parses an expiry
 * string into a TextInputEvent, and 1 passes a Boolean through. Indices 2 to 21 return views or
 * field values from a PassengerTripInfoActivity. Indices 22 and 25 read one field of a
 * ProfileDocument or ThemeStyle, 23 and 24 read an AppearanceActivity's view model and navigator,
 * and the rest read a PassengerTripsActivity's summary or empty view. Each case casts arg to the
 * type it needs, so a wrong argument throws ClassCastException.
 */
package app.payment.card2;

import app.logging.Logger;
import tripinfo.TripInfoView;
import app.payment3.ProfileDocument;
import app.ui.events.TextInputEvent;
import appearance.AppearanceHost;
import app.theme.ThemeStyle;
import com.lanviren.taxi.android.presentation.appearance.AppearanceActivity;
import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity;
import com.lanviren.taxi.passenger.view.PassengerTripsActivity;
import app.card.ExpiryDate;
import java.util.function.Function;
import payment2.CardFormatter;
import triplist.TripsHost;

public final class ScreenDataMapper implements Function {
    public final int index;

    public ScreenDataMapper(int i) {
        this.index = i;
    }

    @Override
    public final Object apply(Object arg) {
        switch (this.index) {
            case 0:
                String expiry = (String) arg;
                Logger logger = CardFormatter.log;
                if (expiry != null) {
                    // "MM/YY", the two-digit year is taken as 20YY
                    String[] parts = expiry.split("/");
                    try {
                        // For "03/31", mm is 3, yy is 31 and year is 2031. A single part such as
                        // "03" leaves year null, so the date is null. Parts after the second are
                        // ignored.
                        Integer mm = parts.length > 0 ? Integer.parseInt(parts[0]) : null;
                        Integer yy = parts.length > 1 ? Integer.parseInt(parts[1]) : null;
                        Integer year = yy != null ? (2000 + yy) : null;
                        arg = (mm == null || year == null) ? null : new ExpiryDate(mm, year);
                    }
                    catch (NumberFormatException ex) {
                        arg = null;
                    }
                }
                else arg = null;
                // The raw string is kept next to the parsed date. A null input gives an event
                // holding null for both.
                return new TextInputEvent(expiry, (ExpiryDate) arg);
            case 1:
                // Identity apart from the cast, so a non-Boolean argument throws
                // ClassCastException.
                return (Boolean) arg;
            case 2:
                // Indices 2 to 21 all require a PassengerTripInfoActivity. Some read holder fields
                // through getValue(), others call its getter methods.
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).headerField.getValue();
            case 3:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).getMapView();
            case 4:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).dateField.getValue();
            case 5:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).timeField.getValue();
            case 6:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).getPriceView();
            case 7:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).actions.getValue();
            case 8:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).getDriverPhotoView();
            case 9:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).getVehicleView();
            case 10:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).getPlateView();
            case 11:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).getRatingView();
            case 12:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).getDistanceView();
            case 13:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).getDurationView();
            case 14:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).getPaymentView();
            case 15:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).priceField.getValue();
            case 16:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).feeField.getValue();
            case 17:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).totalField.getValue();
            case 18:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).statusField.getValue();
            case 19:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).getDriverNameView();
            case 20:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).ratingText.getValue();
            case 21:
                return ((PassengerTripInfoActivity) ((TripInfoView) arg)).driverField.getValue();
            case 22:
                // Returns the document's code field unchanged.
                return ((ProfileDocument) arg).code;
            case 23:
                // Indices 23 and 24 require an AppearanceActivity behind the AppearanceHost type.
                return ((AppearanceActivity) ((AppearanceHost) arg)).viewModel.getValue();
            case 24:
                return ((AppearanceActivity) ((AppearanceHost) arg)).navigator.getValue();
            case 25:
                // Returns the theme style's mode field unchanged.
                return ((ThemeStyle) arg).mode;
            case 26:
                return ((PassengerTripsActivity) ((TripsHost) arg)).summaryView.getValue();
            default:
                // Index 27 and any unlisted value, negative ones included, return emptyView.
                return ((PassengerTripsActivity) ((TripsHost) arg)).emptyView.getValue();
        }
    }

    @Override
    public final Function andThen(Function function) {
        int i = this.index;
        // Delegates to the interface default, which calls this instance's apply first and then the
        // given function.
        return Function.super.andThen(function);
    }

    @Override
    public final Function compose(Function function) {
        int i = this.index;
        // Delegates to the interface default, which applies the given function first and then this
        // instance's apply.
        return Function.super.compose(function);
    }
}
