/*
 * A java.util.function.Function whose apply picks one of thirty conversions by the kind fixed at
 * construction. Most branches cast the input to one expected type and read a field or a held view
 * from it. Others parse text, encode or decode bytes, or build an event or an empty collection. A
 * wrong input type for the chosen kind throws ClassCastException.
 */
package app.ui2;

import app.server.ServerUrl;

import ui.rows.SectionRow;

import app.widget.ImageDataWidget;
import app.widget.TextViewWidget;
import app.widget.TextValueView;
import app.widget.DetailsButtonView;

import app.taxi.order.OrderDetails;
import app.messages.PaymentMethod2;

import app.recyclerlist.DocumentsAdapterConfig;
import app.lists.ListAdapterConfig;
import app.recyclerlist.FareSummaryView;

import com.lanviren.taxi.android.presentation.TopUpConfirmationActivity;
import com.lanviren.taxi.android.presentation.TransactionsActivity;
import com.lanviren.taxi.android.presentation.topupstatus.TopUpStatusActivity;

import java.util.Optional;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Function;

import app.maps.marker.MapMarker;

import app.payment3.Location2;
import app.payment3.PaymentMethod;

import app.ui.events.DialogAction;
import app.ui.events.PaymentMethodEvent;

import app.util4.GeoMath;
import app.util4.CollectionUtils;

import app.trip.SortKey;
import app.topupstatus.TopUpStatusView;
import app.presentation3.TextRowView;
import app.cards.model.CardSnapshot;
import ui.rows.ChipRow;
import ui.rows.ItemRow;

import cipher.CipherSuite;

public final class CipherFormatter implements Function {
    /**
     * Never changes after construction, so each instance always takes the same branch in apply.
     */
    public final int kind;

    public CipherFormatter(int kind) {
        this.kind = kind;
    }

    
    /**
     * Delegates to Function's default, so the returned function runs this conversion first and
     * then after.
     */
    public final Function andThen(Function after) {
        
        return Function.super.andThen(after);
    }

    
    public final Object apply(Object input) {
        switch (this.kind) {
            // Kinds 0 to 3 need a TopUpConfirmationActivity and return one of its views, fetched
            // with getValue().
            case 0:
                return (TextViewWidget) ((TopUpConfirmationActivity) (EventCallback) input).titleView.getValue();
            case 1:
                return (TextViewWidget) ((TopUpConfirmationActivity) (EventCallback) input).descriptionView.getValue();
            case 2:
                return (ListAdapterConfig) ((TopUpConfirmationActivity) (EventCallback) input).listConfig.getValue();
            case 3:
                return (TextValueView) ((TopUpConfirmationActivity) (EventCallback) input).valueView.getValue();
            // Kind 4 wraps the text with CollectionUtils.wrap into a SET_CVV PaymentMethodEvent.
            case 4:
                {
                    String text = (String) input;
                    return new PaymentMethodEvent(DialogAction.SET_CVV, CollectionUtils.wrap(text));
                }
            case 5:
                {
                    // The cast still runs, so a non-SortKey input throws even though the input is
                    // ignored and a fresh empty map comes back. Kinds 6 and 28 likewise return a
                    // new empty ArrayList.
                    SortKey key = (SortKey) input;
                    return new HashMap<>();
                }
            case 6:
                {
                    PaymentMethod method = (PaymentMethod) input;
                    return new ArrayList<>();
                }
            case 7:
                return ((MapMarker) input).position;
            // Kind 8 converts a Location2 through GeoMath.toLatLng.
            case 8:
                return GeoMath.toLatLng((Location2) input);
            // Kinds 9 to 13 need a TopUpStatusActivity and return its status image, title,
            // message, amount or details button.
            case 9:
                return (ImageDataWidget) ((TopUpStatusActivity) (TopUpStatusView) input).statusImage.getValue();
            case 10:
                return (TextViewWidget) ((TopUpStatusActivity) (TopUpStatusView) input).titleView.getValue();
            case 11:
                return (TextViewWidget) ((TopUpStatusActivity) (TopUpStatusView) input).messageView.getValue();
            case 12:
                return (TextViewWidget) ((TopUpStatusActivity) (TopUpStatusView) input).amountView.getValue();
            case 13:
                return (DetailsButtonView) ((TopUpStatusActivity) (TopUpStatusView) input).detailsButton.getValue();
            // Returns a boxed Double; text such as "abc" throws NumberFormatException, and null
            // throws NullPointerException.
            case 14:
                return Double.parseDouble((String) input);
            case 15:
                return ServerUrl.parse((String) input);
            // Kinds 16 to 19 need a TransactionsActivity and return its title, documents config,
            // fare summary or history list.
            case 16:
                return (TextViewWidget) ((TransactionsActivity) (SectionRow) input).titleView.getValue();
            case 17:
                return (DocumentsAdapterConfig) ((TransactionsActivity) (SectionRow) input).documentsConfig.getValue();
            case 18:
                return (FareSummaryView) ((TransactionsActivity) (SectionRow) input).fareSummary.getValue();
            case 19:
                return (TextRowView) ((TransactionsActivity) (SectionRow) input).historyList.getValue();
            // Kinds 20, 21, 26 and 27 just read a field from the input.
            case 20:
                return ((ChipRow) input).type;
            case 21:
                return ((ItemRow) input).payment;
            case 22:
                // Turns the suite's value into its String form.
                return String.valueOf(((CipherSuite) input).value);
            // Kinds 23 and 24 are opposite directions: bytes to text through encode, text to bytes
            // through decode.
            case 23:
                return CollectionUtils.encode((byte[]) input);
            case 24:
                {
                    String text = (String) input;
                    byte[] bytes = null;
                    // If decode throws IOException, the exception is swallowed and null is
                    // returned.
                    try {
                        bytes = CollectionUtils.decode(text);
                    } catch (IOException e) {}
                    return bytes;
                }
            case 25:
                // An empty Optional throws NoSuchElementException from get().
                return (CardSnapshot) ((Optional) input).get();
            case 26:
                return ((OrderDetails) input).value;
            case 27:
                return ((PaymentMethod2) input).paymentMethodType;
            case 28:
                {
                    PaymentMethod method = (PaymentMethod) input;
                    return new ArrayList<>();
                }
            // Any kind outside 0 to 28, including negatives, falls here and behaves like kind 27.
            default:
                return ((PaymentMethod2) input).paymentMethodType;
        }
    }

    
    /**
     * Delegates to Function's default, so before runs first and its result feeds this conversion.
     */
    public final Function compose(Function before) {
        
        return Function.super.compose(before);
    }
}
