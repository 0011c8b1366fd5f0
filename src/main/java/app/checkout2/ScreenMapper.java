/*
 * Bundles many one-argument mappings behind one Function type: the mode fixed at construction
 * picks the single branch that apply runs for every call on that instance. Most branches cast
 * their input to a screen class and return one held part of it, either through a getter or through
 * a field's getValue. The rest build chat items or cancel and pickup event messages, pull a value
 * out of an entry, quote a map entry or wrap a value in a Maybe. andThen and compose go to the
 * Function interface defaults whatever the mode.
 */
package app.checkout2;

import app.cancelorder.CancelOrderView;

import app.compose.ChatItem;

import app.deck.DeckItemModel;
import app.deck.ViewMarker;

import app.format2.ChatMessage;

import app.messages.CancelReason;

import app.orderview.OrderView;

import app.passenger.presenter.ScreenContract;

import app.screen3.CancelEventMessage;
import app.screen3.CancelOrderEvent;
import app.screen3.PickupEvent;
import app.screen3.PickupEventMessage;

import app.util4.KeyValueEntry;

import com.lanviren.taxi.passenger.view.CustomerCouponsActivity;
import com.lanviren.taxi.passenger.view.PassengerAddPromoActivity;
import com.lanviren.taxi.passenger.view.PassengerCancelOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerEditPlaceActivity;

import io.reactivex.rxjava3.core.Maybe;


import java.util.Map;
import java.util.function.Function;

import location.permission.LocationDecision;

import app.message.MessageBuilder;

public final class ScreenMapper implements Function {
    /**
     * Chooses the branch of apply; modes 0 to 28 have their own case, and every other value,
     * negative ones too, takes the default branch.
     */
    public final int mode;

    public ScreenMapper(int i) {
        this.mode = i;
    }

    public final Function andThen(Function function) {
        switch (this.mode) {
            default:
                return Function.super.andThen(function);
        }
    }

    public final Function compose(Function function) {
        switch (this.mode) {
            default:
                return Function.super.compose(function);
        }
    }

    /**
     * Each branch casts obj to the type it expects, so an input of another type throws
     * ClassCastException before anything is returned.
     */
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((PassengerAddPromoActivity) (CheckoutView) obj).getLazySecond();
            case 1:
                ChatMessage message = (ChatMessage) obj;
                // The chat item takes the message's key, host and timestamp(2), and its last
                // argument is true only when the message's priority is exactly 2.
                return new ChatItem(message.key, message.host, message.timestamp(2), message.priority == 2);
            case 2:
                return ((PassengerCancelOrderActivity) (CancelOrderView) obj).getLazyFirst();
            case 3:
                return ((PassengerCancelOrderActivity) (CancelOrderView) obj).getLazySecond();
            case 4:
                // The string becomes the text of a cancel event tagged CANCEL_ORDER_WITH_TEXT.
                return new CancelEventMessage(CancelOrderEvent.CANCEL_ORDER_WITH_TEXT, (String) obj);
            case 5:
                return (CancelReason) ((KeyValueEntry) obj).value;
            case 6:
                Map.Entry entry = (Map.Entry) obj;
                // Quotes both sides of the entry: key a and value b give the text "a"="b".
                return MessageBuilder.concat("\"", (String) entry.getKey(), "\"=\"", (String) entry.getValue(), "\"");
            case 7:
                // Maybe.just rejects null with a NullPointerException, so this mode needs a
                // non-null input.
                return Maybe.just(obj);
            case 8:
                // Modes 8 to 21 each read a different held part of the confirm-order screen
                // through that field's getValue.
                return ((PassengerConfirmOrderActivity) (OrderView) obj).tariffsHeader.getValue();
            case 9:
                return ((PassengerConfirmOrderActivity) (OrderView) obj).paymentButton.getValue();
            case 10:
                return ((PassengerConfirmOrderActivity) (OrderView) obj).commentButton.getValue();
            case 11:
                return ((PassengerConfirmOrderActivity) (OrderView) obj).pickupAddress.getValue();
            case 12:
                return ((PassengerConfirmOrderActivity) (OrderView) obj).destinationAddress.getValue();
            case 13:
                return ((PassengerConfirmOrderActivity) (OrderView) obj).promoCodeButton.getValue();
            case 14:
                return ((PassengerConfirmOrderActivity) (OrderView) obj).priceView.getValue();
            case 15:
                return ((PassengerConfirmOrderActivity) (OrderView) obj).mapPaddingController.getValue();
            case 16:
                return ((PassengerConfirmOrderActivity) (OrderView) obj).mapPaddingSetter.getValue();
            case 17:
                return ((PassengerConfirmOrderActivity) (OrderView) obj).tariffsAdapter.getValue();
            case 18:
                return ((PassengerConfirmOrderActivity) (OrderView) obj).ordersFooter.getValue();
            case 19:
                return ((PassengerConfirmOrderActivity) (OrderView) obj).ordersAdapter.getValue();
            case 20:
                return ((PassengerConfirmOrderActivity) (OrderView) obj).requestButton.getValue();
            case 21:
                return ((PassengerConfirmOrderActivity) (OrderView) obj).scheduleButton.getValue();
            case 22:
                // Wraps the location decision in a pickup event tagged
                // PROCESS_LOCATION_SERVICES_RESULT.
                return new PickupEventMessage(PickupEvent.PROCESS_LOCATION_SERVICES_RESULT, (LocationDecision) obj);
            case 23:
                // Modes 23 to 27 call the coupons screen's five getters in order, first to fifth.
                return ((CustomerCouponsActivity) (ViewMarker) obj).getLazyFirst();
            case 24:
                return ((CustomerCouponsActivity) (ViewMarker) obj).getLazySecond();
            case 25:
                return ((CustomerCouponsActivity) (ViewMarker) obj).getLazyThird();
            case 26:
                return ((CustomerCouponsActivity) (ViewMarker) obj).getLazyFourth();
            case 27:
                return ((CustomerCouponsActivity) (ViewMarker) obj).getLazyFifth();
            case 28:
                return ((DeckItemModel) obj).key;
            default:
                // Any mode without its own case lands here and reads the edit-place screen's
                // toolbar.
                return ((PassengerEditPlaceActivity) (ScreenContract) obj).toolbarView.getValue();
        }
    }
}
