/*
 * Pairs two values into one event or message object, with the kind number choosing the type. The
 * first argument is cast to the kind's event, action or state type and the second is handed on
 * untouched as the payload. TaxiOrderPresenter installs kind 0 as its event factory. Kind 15
 * ignores both arguments, and every number outside 0 to 23 takes the default branch.
 */
package app.taxi.tariff;

import app.actions.ChoiceAction;
import app.actions.ChoiceEvent;
import app.actions.ToggleAction;
import app.actions.ToggleEvent;

import app.presenter.state.ProfileAction;
import app.presenter.state.ProfileMessage;
import app.presenter.state.PaymentScreenEvent;
import app.presenter.state.PaymentMessage;
import app.presenter.state.ServiceState;
import app.presenter.state.ServiceStateChange;
import app.presenter.state.TripViewState;
import app.presenter.state.TripViewStateChange;

import app.screen3.AddressHintEvent;
import app.screen3.CouponEvent;
import app.screen3.CouponEventWrapper;
import app.screen3.DetailsEvent;
import app.screen3.DetailsEventMessage;
import app.screen3.ExitOnlyEvent;
import app.screen3.ExitEventMessage;
import app.screen3.MenuEvent;
import app.screen3.MenuToggleEvent;
import app.screen3.OrderEvent;
import app.screen3.OrderEventMessage;
import app.screen3.PaymentMethodEvent;
import app.screen3.PaymentMethodEventMessage;
import app.screen3.PaymentWrapper;
import app.screen3.PromoEventMessage;
import app.screen3.SelectEvent;
import app.screen3.SelectionEvent;
import app.screen3.SelectionEventMessage;
import app.screen3.TipsEvent;
import app.screen3.TipsEventMessage;
import app.screen3.TopUpEventMessage;
import app.screen3.TripActionEvent;
import app.screen3.TripActionMessage;
import app.screen3.TripRateEvent;
import app.screen3.TripRateEventMessage;
import app.screen3.TripWrapper;

import app.transaction.TransactionAction;
import app.transaction.TransactionActionEvent;

import app.ui.events.CardFormAction;
import app.ui.events.CardFormEvent;
import app.ui.events.MessageAction;
import app.ui.events.MessageEvent;
import app.ui.events.ModeSelectAction;
import app.ui.events.ModeSelectEvent;


import java.util.function.BiFunction;
import java.util.function.Function;

public final class PairFunction implements BiFunction {
    /**
     * Fixed at construction; the same instance always builds the same message type.
     */
    public final int kind;

    public PairFunction(int i) {
        this.kind = i;
    }

    @Override // java.util.function.BiFunction
    public final BiFunction andThen(Function function) {
        switch (this.kind) {
            default:
                return BiFunction.super.andThen(function);
        }
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object value) {
        // The first argument must be the event type of the chosen kind, or the cast throws
        // ClassCastException; the second is never inspected or cast.
        switch (this.kind) {
            case 0:
                // Kind 0 pairs a ServiceState with its payload; TaxiOrderPresenter sets it as its
                // eventFactory in its constructor.
                return new ServiceStateChange((ServiceState) obj, value);
            case 1:
                return new TripRateEventMessage((TripRateEvent) obj, value);
            case 2:
                return new DetailsEventMessage((DetailsEvent) obj, value);
            case 3:
                return new ProfileMessage((ProfileAction) obj, value);
            case 4:
                return new PromoEventMessage((AddressHintEvent) obj, value);
            case 5:
            // Kinds 5 and 6 both build the payment screen's render message.
            case 6:
                return new PaymentMessage((PaymentScreenEvent) obj, value);
            case 7:
                return new TopUpEventMessage((SelectEvent) obj, value);
            case 8:
                return new TripViewStateChange((TripViewState) obj, value);
            case 9:
                return new PaymentMethodEventMessage((PaymentMethodEvent) obj, value);
            case 10:
                return new PaymentWrapper((MenuEvent) obj, value);
            case 11:
                return new TripWrapper((MenuToggleEvent) obj, value);
            case 12:
                return new TransactionActionEvent((TransactionAction) obj, value);
            case 13:
                return new SelectionEventMessage((SelectionEvent) obj, value);
            // Kind 14 is the coupon screen's (ScreenDelegate 12), as is any kind above 23.
            case 14:
                return new CouponEventWrapper((CouponEvent) obj, value);
            case 15:
                // Both inputs are dropped, so each call returns the same Boolean.TRUE and carries
                // only the fact that it ran.
                return Boolean.TRUE;
            case 16:
                return new TripActionMessage((TripActionEvent) obj, value);
            case 17:
                return new MessageEvent((MessageAction) obj, value);
            case 18:
                return new TipsEventMessage((TipsEvent) obj, value);
            case 19:
                return new ToggleEvent((ToggleAction) obj, value);
            case 20:
                return new CardFormEvent((CardFormAction) obj, value);
            case 21:
                return new OrderEventMessage((OrderEvent) obj, value);
            case 22:
                return new ChoiceEvent((ChoiceAction) obj, value);
            case 23:
                return new ModeSelectEvent((ModeSelectAction) obj, value);
            // Any kind above 23 builds the same wrapper as kind 14, so a CouponEvent must arrive
            // here too.
            default:
                return new CouponEventWrapper((CouponEvent) obj, value);
        }
    }
}
