/*
 * Maps one input to one output, choosing the mapping by the kind fixed at construction. Most kinds
 * cast the input and read a field or a held view. Some kinds wrap the value in a Maybe, a Stream
 * or an event message, and kinds 9 and 22 build payment rows and merchant option rows from
 * selection state. Each kind expects its own input type, so passing the wrong type throws
 * ClassCastException. Any kind outside 0 to 28 takes the default branch.
 */
package app.passenger.mapping;

import app.messaging.queue.SendItem;

import model.Item;

import location.permission.LocationDecision;

import app.messages.PaymentMethod2;
import app.messages.MerchantOption;

import app.bottombar2.BottomBarHost;
import app.bottombar2.BottomBarHostCompat;

import app.payment.card.CardItem;

import app.presenter.state.PaymentTypeInfo;
import app.presenter.state.SelectableItem;

import app.recyclerlist.DocumentsAdapterConfig;

import app.location2.TimedLocation;

import app.screen3.SelectEvent;
import app.screen3.TopUpEventMessage;

import payment.CreditCardPayment;
import payment.CorporateAccountPayment;
import payment.PaymentItem;
import payment.PaymentType;
import app.selectpayment.SelectPaymentView;

import notifications.NotificationItem;
import settings.SettingsHost;

import app.notifications3.MerchantOptionItem;
import app.taxioptions.TaxiOptionsView;

import topup.TopUpHost;

import app.trip.SortKey;

import app.presentation3.ControllerActivity;

import app.observers.TransitionScreen;

import app.payment.GatewayConfig;

import app.widget.FieldView;
import app.widget.TextFieldWidget;
import app.widget.TextValueView;
import app.widget.TextViewWidget;

import itemlist.CachedItem;

import com.lanviren.taxi.passenger.view.CustomerSettingsActivity;
import com.lanviren.taxi.passenger.view.CustomerTopUpByCouponActivity;
import com.lanviren.taxi.passenger.view.PassengerSelectPaymentActivity;
import com.lanviren.taxi.passenger.view.PassengerTaxiOptionsActivity;

import io.reactivex.rxjava3.core.Maybe;


import java.util.List;
import java.util.function.Function;

/**
 * An instance holds no state besides kind, so it can be reused for any number of apply calls.
 */
public final class SelectorFunction implements Function {
    /**
     * Selects the branch in apply; being final, it keeps one instance on one mapping for its whole
     * life.
     */
    public final int kind;

    public SelectorFunction(int kind) {
        this.kind = kind;
    }

    /**
     * andThen and compose only delegate to the interface defaults, which run this mapping before
     * or after the given function.
     */
    @Override
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            // Kind 0 wraps a location permission decision in a top-up message tagged
            // PROCESS_LOCATION_SERVICES_RESULT.
            case 0: {
                final LocationDecision result = (LocationDecision) input;
                final SelectEvent event = SelectEvent.PROCESS_LOCATION_SERVICES_RESULT;
                return new TopUpEventMessage(event, result);
            }
            // Kinds 1 and 3 are identical, as are 10 and 11, and 15 and 16; each pair reads the
            // same field.
            case 1:
                return ((GatewayConfig) input).gateway;
            case 2:
                // Returns a lazy Stream over the list; a null list throws NullPointerException
                // here.
                return ((List) input).stream();
            case 3:
                return ((GatewayConfig) input).gateway;
            case 4:
                // Maybe.just rejects a null location with NullPointerException instead of giving
                // an empty Maybe.
                return Maybe.just(((TimedLocation) input).location);
            case 5:
                // Kinds 5 to 8 take the payment selection screen; kinds 6 to 8 also require it to
                // be a PassengerSelectPaymentActivity and read the current value of one of its
                // held views.
                return ((ControllerActivity) (SelectPaymentView) input).backButton();
            case 6:
                return (FieldView) ((PassengerSelectPaymentActivity) (SelectPaymentView) input).getPaymentList().getValue();
            case 7:
                return (FieldView) ((PassengerSelectPaymentActivity) (SelectPaymentView) input).getAddCardButton().getValue();
            case 8:
                return (DocumentsAdapterConfig) ((PassengerSelectPaymentActivity) (SelectPaymentView) input).getTitleView().getValue();
            case 9: {
                final PaymentTypeInfo info = (PaymentTypeInfo) input;
                final PaymentMethod2 method = info.paymentMethod;
                // Branches on the enum's ordinal, so reordering the PaymentMethod constants
                // changes which row each method gets.
                final int ordinal = method.paymentMethodType.ordinal();
                final boolean selected = info.selected;
                final PaymentItem item;
                // Ordinals 0, 3, 5 and 7 give a plain PaymentItem whose PaymentType alone tells
                // the rows apart.
                if (ordinal == 0) {
                    item = new PaymentItem(method, PaymentType.CASH, selected);
                } else if (ordinal == 1) {
                    // Ordinal 1 depends on card info: with no card it becomes a CREDIT_CARD_EMPTY
                    // row, and with a card it becomes a CreditCardPayment.
                    final CardItem card = info.paymentMethodInfo;
                    if (card == null) {
                        item = new PaymentItem(method, PaymentType.CREDIT_CARD_EMPTY, selected);
                    } else {
                        final boolean cardPending = info.needResubmit;
                        final boolean cardMissing = info.needCvv;
                        // The constructor takes the card, then the needCvv value, then selected,
                        // then the needResubmit value; keep this order if either flag changes.
                        item = new CreditCardPayment(method, card, cardMissing, selected, cardPending);
                    }
                } else if (ordinal == 3) {
                    item = new PaymentItem(method, PaymentType.TERMINAL, selected);
                } else if (ordinal == 5) {
                    item = new PaymentItem(method, PaymentType.WALLET, selected);
                } else if (ordinal == 6) {
                    // Ordinal 6 builds a CorporateAccountPayment from the method and the selection
                    // alone.
                    item = new CorporateAccountPayment(method, selected);
                } else if (ordinal == 7) {
                    item = new PaymentItem(method, PaymentType.APPLE_PAY, selected);
                } else {
                    // Ordinals 2 and 4, and any ordinal above 7, reach here; the message appends
                    // the enum value's string form to the fixed prefix.
                    final String message = "Unsupported payment method: ".concat(String.valueOf(method.paymentMethodType));
                    throw new IllegalArgumentException(message);
                }
                return item;
            }
            case 10:
                return ((SortKey) input).primary;
            case 11:
                return ((SortKey) input).primary;
            case 12:
                // Kinds 12, 13 and 23 to 25 take a settings or top-up host, require the concrete
                // activity class, and cast one of its held views to the expected widget type.
                return (TextViewWidget) ((CustomerSettingsActivity) (SettingsHost) input).getLazyFirst();
            case 13:
                return (DocumentsAdapterConfig) ((CustomerSettingsActivity) (SettingsHost) input).getLazySecond();
            case 14:
                return ((NotificationItem) input).type;
            case 15:
                // Casts the cached element back to Item, so a stored value of another type fails
                // here.
                return (Item) ((CachedItem) input).item;
            case 16:
                return (Item) ((CachedItem) input).item;
            case 17:
                // Kinds 17 to 20 mirror kinds 5 to 8 for the taxi options screen: back button,
                // options list, title and confirm button.
                return ((ControllerActivity) (TaxiOptionsView) input).backButton();
            case 18:
                return (FieldView) ((PassengerTaxiOptionsActivity) (TaxiOptionsView) input).getOptionsList().getValue();
            case 19:
                return (FieldView) ((PassengerTaxiOptionsActivity) (TaxiOptionsView) input).getTitleView().getValue();
            case 20:
                return (DocumentsAdapterConfig) ((PassengerTaxiOptionsActivity) (TaxiOptionsView) input).getConfirmButton().getValue();
            case 21:
                return ((MerchantOptionItem) input).key;
            case 22: {
                // Kind 22 copies the option and its selected flag into a MerchantOptionItem, whose
                // key kind 21 reads back.
                final SelectableItem optionInfo = (SelectableItem) input;
                final MerchantOption option = optionInfo.item;
                final boolean selected = optionInfo.selected;
                return new MerchantOptionItem(option, selected);
            }
            case 23:
                return (TextValueView) ((CustomerTopUpByCouponActivity) (TopUpHost) input).getLazyThird();
            case 24:
                return (TextFieldWidget) ((CustomerTopUpByCouponActivity) (TopUpHost) input).getLazySecond();
            case 25:
                return (TextViewWidget) ((CustomerTopUpByCouponActivity) (TopUpHost) input).getLazyFirst();
            case 26:
                return ((SendItem) input).envelope;
            case 27:
                // Kinds 27 and 28 and the default branch read helpers from a ControllerActivity
                // reached through a TransitionScreen.
                return ((ControllerActivity) (TransitionScreen) input).getPresenterHelper();
            case 28:
                return (BottomBarHostCompat) ((ControllerActivity) (TransitionScreen) input).getDialogHost();
            // Handles every kind that is not listed, including 29 and negative values, so an
            // unknown kind still casts its input instead of failing at once.
            default:
                return (BottomBarHost) ((ControllerActivity) (TransitionScreen) input).getBottomBarHost();
        }
    }

    public final Function compose(Function function) {
        // Runs the given function first and feeds its result to apply.
        return Function.super.compose(function);
    }
}
