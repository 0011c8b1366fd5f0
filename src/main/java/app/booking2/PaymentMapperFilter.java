/*
 * Serves as both an Rx Function and an Rx Predicate for TripPaymentPresenter, switching on kind.
 * apply kind 0 gives a credit-card selection a saved card when it has none. Any other apply kind
 * builds a card payment request from an optional pair of card id and token, and returns the pay
 * call's result. test matches values against the presenter's current trip or selected card by
 * reference.
 */
package app.booking2;

import app.payment.card.CardItem;
import app.delivery.TrackingContext;
import app.events.BusHolder;
import app.helper.ListenerHolder;
import app.messages.PaymentRequest;
import app.payment3.CardPaymentRequest;
import app.payment3.EntityId;
import app.payment3.Money;
import app.payment3.PaymentMethod;
import app.trips.Order;
import app.proto3.MessageBytes;
import app.util4.KeyValueEntry;
import app.util4.MoneyUtils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Optional;

import java.io.IOException;
import java.util.ArrayList;

public final class PaymentMapperFilter implements Function, Predicate {
    public final int kind;
    public final TripPaymentPresenter presenter;

    public PaymentMapperFilter(TripPaymentPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                TrackingContext selection = (TrackingContext) obj;
                TripPaymentPresenter tripPaymentPresenter = this.presenter;
                // A card payment without a chosen card falls back to one of the saved cards.
                if (selection.user == PaymentMethod.CREDIT_CARD && selection.analytics == null) {
                    ArrayList savedCards = tripPaymentPresenter.trip.getSavedCards();
                    // The replacement keeps the same method and takes whatever pickDefault returns
                    // for the trip's saved cards.
                    CardItem card = tripPaymentPresenter.cardSelector.pickDefault(savedCards);
                    PaymentMethod method = selection.user;
                    // Other selections are returned unchanged.
                    selection = new TrackingContext(method, card);
                }
                return selection;
            }
            default: {
                Optional optional = (Optional) obj;
                TripPaymentPresenter tripPaymentPresenter = this.presenter;
                // An empty Optional yields an entry with null key and value, so the request
                // carries a null account id and a null cvv.
                KeyValueEntry entry = (KeyValueEntry) optional.orElse(new KeyValueEntry(null, null));
                ListenerHolder paymentRepository = tripPaymentPresenter.paymentRepository;
                EntityId cardId = (EntityId) entry.key;
                String token = (String) entry.value;
                Order order = tripPaymentPresenter.trip;
                EntityId orderId = order.getId();
                // Charged amount is tip plus price; for example, a price of 10 and a tip of 2
                // gives 12.
                Money amount = MoneyUtils.addMoney(order.getTip(), order.getPrice());
                BusHolder bus = (BusHolder) paymentRepository.components.bus;
                PaymentRequest request = new PaymentRequest();
                request.orderId = orderId;
                request.method = PaymentMethod.CREDIT_CARD;
                request.obsoleteMoney = amount;
                request.paymentAccountId = cardId;
                CardPaymentRequest details = new CardPaymentRequest();
                // The token travels as the cvv inside the serialized card details, not as a field
                // of the request itself.
                details.cvv = token;
                try {
                    request.paymentRequestData = MessageBytes.serialize(details);
                } catch (IOException e) {
                    // A serialization failure comes back as an error Completable instead of being
                    // thrown, so it reaches the stream as an error.
                    return Completable.error(e);
                }
                return bus.api.service.pay(request);
            }
        }
    }

    public boolean test(Object obj) {
        switch (this.kind) {
            case 2: {
                KeyValueEntry entry = (KeyValueEntry) obj;
                Object key = entry.key;
                // Reference comparison: a different Order instance with equal content does not
                // match.
                return this.presenter.trip == key;
            }
            case 3:
                return this.presenter.trip == (Order) obj;
            default:
                // True only when the value is the same card object as the current selection's
                // analytics slot.
                return (CardItem) obj == this.presenter.paymentSelection.analytics;
        }
    }
}
