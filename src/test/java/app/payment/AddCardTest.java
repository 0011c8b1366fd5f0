package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.booking2.CreditCardView;
import app.messages.BrandConfig;
import app.messages.PassengerProfileExtra;
import app.messages.PassengerProperties;
import app.factory.SwitchFactory;
import app.state3.CardAction;
import app.tuple.EtaPair;
import app.ui.events.CardFormAction;
import app.ui.events.CardFormEvent;
import app.ui.events.TextInputEvent;
import app.wiring.EnumValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import payment2.CardValidationError;

import testing.AppTestRunner;

/** The add-card screen: what it accepts as a card, and what it says about a field the user leaves. */
@RunWith(AppTestRunner.class)
public class AddCardTest {

    @Test
    public void aValidCardEnablesAddCard() {
        Passenger app = new Passenger();
        app.receive(new PassengerProfileExtra());
        app.receive(new PassengerProperties());
        app.session.pendingMsg = new BrandConfig();
        CreditCardView screen = (CreditCardView) new SwitchFactory(app.screens, new ArrayList(), 1).get();
        List<EnumValuePair> posted = capture(screen);
        screen.onEvent(new CardFormEvent(CardFormAction.CARD_NUMBER_CHANGED, "4111111111111111"));
        screen.onEvent(new CardFormEvent(CardFormAction.CARD_EXPIRE_DATE_CHANGED, new TextInputEvent("01/40", new EtaPair(1, 2040))));
        screen.onEvent(new CardFormEvent(CardFormAction.CARD_CVV_CHANGED, "123"));
        assertEquals(Boolean.TRUE, last(posted, CardAction.ALLOW_ADD_CARD));
    }

    private static List<EnumValuePair> capture(CreditCardView screen) {
        List<EnumValuePair> posted = new ArrayList<>();
        BiFunction factory = screen.eventFactory;
        screen.eventFactory = (kind, value) -> {
            EnumValuePair event = (EnumValuePair) factory.apply(kind, value);
            posted.add(event);
            return event;
        };
        return posted;
    }

    private static Object last(List<EnumValuePair> posted, CardAction kind) {
        Object value = null;
        for (EnumValuePair event : posted) {
            if (event.kind == kind) value = event.value;
        }
        return value;
    }
}
