/*
 * Maps one input object to a view, helper or model, with the int chosen at construction picking
 * which in apply. Cases 0 to 4 read views of the documents screen and 6 to 8 views of the credit
 * cards screen. Most of 14 to 27, plus the default, read parts of the passenger trip total screen.
 * Each of these casts the screen interface to its concrete activity and calls getValue on the
 * named field. The other cases wrap or unwrap card and pending-item models or return new stubs.
 * ServiceViewModel uses selectors 0 to 4 for its title, subtitle, list, action and footer
 * presenters.
 */
package app.presentation;

import app.lists.ListAdapterConfig;
import app.adapter.SectionAdapterConfig;
import app.cards.CardItem;
import app.cards.ViewContract;
import app.holder.ValueHolder;
import app.passenger.TripSummaryView;
import app.profile2.PendingItem;
import app.presentation3.ControllerActivity;
import app.state3.CardState;
import app.triptotal.TripTotalContract;
import app.util4.KeyValueEntry;
import app.widget.ButtonWidget;
import app.widget.ImageDataWidget;
import app.widget.TextValueView;
import app.widget.TextViewWidget;
import app.widget.ViewField;

import com.lanviren.taxi.android.presentation.creditcards.CreditCardsActivity;
import com.lanviren.taxi.android.presentation.view.DocumentsActivity;
import com.lanviren.taxi.passenger.view.PassengerTripTotalActivity;


import java.util.function.Function;

import stubs.StubBase;
import stubs.StubCallbackView;
import stubs.StubEventHandler;
import stubs.StubWidget;

/**
 * Resolves the views and helpers of a screen selected by {@link #type}.
 */
public final class ActivityResolver implements Function {

    /**
     * Fixed selector: 0 to 28 choose a case, and any other value falls to the default, which reads
     * the tertiary button of the trip total screen.
     */
    public final int type;

    public ActivityResolver(int type) {
        this.type = type;
    }

    /**
     * Delegates to the default Function composition, so the composed function still dispatches on
     * type through apply.
     */
    @Override
    public final Function andThen(Function function) {
        int type = this.type;
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object o) {
        // In the view-reading cases the argument must be the exact concrete activity. Another
        // screen that only implements the same interface throws ClassCastException, and a null
        // argument makes the field access throw.
        switch (type) {
            case 0:
                return (TextViewWidget) ((DocumentsActivity) (ScreenContract) o).titleView.getValue();
            case 1:
                return (TextViewWidget) ((DocumentsActivity) (ScreenContract) o).subtitleView.getValue();
            case 2:
                return (ListAdapterConfig) ((DocumentsActivity) (ScreenContract) o).listView.getValue();
            case 3:
                return (ButtonWidget) ((DocumentsActivity) (ScreenContract) o).actionButton.getValue();
            case 4:
                return (TextValueView) ((DocumentsActivity) (ScreenContract) o).footerView.getValue();
            case 5:
                // Builds the row model from a pending item; ItemState derives all its flags and
                // the formatted text in its constructor.
                return new ItemState((PendingItem) o);
            case 6:
                return (TextViewWidget) ((CreditCardsActivity) (ViewContract) o).titleView.getValue();
            case 7:
                return (ListAdapterConfig) ((CreditCardsActivity) (ViewContract) o).listView.getValue();
            case 8:
                return (ValueHolder) ((CreditCardsActivity) (ViewContract) o).valueHolder.getValue();
            case 9:
                return ((CardItem) o).data;
            case 10:
                {
                    CardItem item = (CardItem) o;
                    // The cast still throws for a non-card argument, but the result is null
                    // whatever the card holds.
                    return null;
                }
            case 11:
                // Expects a key-value entry whose value is a card item and returns that card's
                // data, the same result case 9 gives for a bare card.
                return ((CardItem) ((KeyValueEntry) o).value).data;
            case 12:
                return new CardItem((CardState) o);
            case 13:
                return ((ControllerActivity) (TripTotalContract) o).getController();
            case 14:
                return (TripSummaryView) ((PassengerTripTotalActivity) (TripTotalContract) o).summaryView.getValue();
            case 15:
                return (TextValueView) ((PassengerTripTotalActivity) (TripTotalContract) o).getTitleView();
            case 16:
                return (TextViewWidget) ((PassengerTripTotalActivity) (TripTotalContract) o).subtitleView.getValue();
            case 17:
                return (SectionAdapterConfig) ((PassengerTripTotalActivity) (TripTotalContract) o).itemsAdapter.getValue();
            case 18:
                // Cases 18, 19, 20 and 28 ignore the argument and return a fresh stub on every
                // call, so no two callers share an instance.
                return new StubWidget();
            case 19:
                return new StubEventHandler();
            case 20:
                return new StubCallbackView();
            case 21:
                return (ViewField) ((PassengerTripTotalActivity) (TripTotalContract) o).inputField.getValue();
            case 22:
                return (ButtonWidget) ((PassengerTripTotalActivity) (TripTotalContract) o).primaryButton.getValue();
            case 23:
                return (ImageDataWidget) ((PassengerTripTotalActivity) (TripTotalContract) o).imageWidget.getValue();
            case 24:
                return (TextViewWidget) ((PassengerTripTotalActivity) (TripTotalContract) o).captionView.getValue();
            case 25:
                return (TextViewWidget) ((PassengerTripTotalActivity) (TripTotalContract) o).valueView.getValue();
            case 26:
                return (TextViewWidget) ((PassengerTripTotalActivity) (TripTotalContract) o).noteView.getValue();
            case 27:
                return (ButtonWidget) ((PassengerTripTotalActivity) (TripTotalContract) o).secondaryButton.getValue();
            case 28:
                return new StubCallbackView();
            default:
                return (ButtonWidget) ((PassengerTripTotalActivity) (TripTotalContract) o).tertiaryButton.getValue();
        }
    }

    public final Function compose(Function function) {
        int type = this.type;
        return Function.super.compose(function);
    }
}
