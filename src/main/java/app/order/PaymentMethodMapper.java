/*
 * Acts as both an RxJava Function and a Predicate, with behaviour picked by type. As a predicate,
 * mode 1 matches an order/payment entry for this order's id, and other modes match this exact
 * Order instance. As a function, mode 0 turns an EtaPair of optional order details and a route
 * list into an OrderSelection with a priced, chosen route. Other modes pick a payment method from
 * a list and wrap it in a Single.
 */
package app.order;

import app.reports.ResultComparator;
import app.tuple.EtaPair;
import app.filter.PredicateFactory;
import app.ui2.CipherFormatter;
import app.text.TextFormatter;
import app.delivery.TrackingContext;
import app.cards.model.CardSnapshot;
import app.eta.ProjectionFunction;
import app.messages.OrderDetails;
import app.messages.SpecialTripPrice;
import app.messages.Tariff;
import app.payment3.Currency2;
import app.payment3.Money;
import app.payment3.Payment;
import app.payment3.PaymentMethod;
import app.payment3.RouteMessage;
import app.route2.Route;
import app.trip.PriceMapper;
import app.trips.Order;
import app.util4.CollectionUtils;
import app.util4.KeyValueEntry;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import java.util.Optional;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import app.util6.PriceFormatter;






public final class PaymentMethodMapper implements Function, Predicate {
    public final int type;
    public final Order order;

    public PaymentMethodMapper(Order order, int type) {
        this.type = type;
        this.order = order;
    }

    @Override
    public final boolean test(Object input) {
        switch (this.type) {
            case 1:
                KeyValueEntry keyValueEntry = (KeyValueEntry) input;
                // The entry must carry the same orderId, an APPLE_PAY payment, and non-null
                // responseData.
                return ((Order) keyValueEntry.key).getInfo().orderId == this.order.getInfo().orderId && ((Payment) keyValueEntry.value).method == PaymentMethod.APPLE_PAY && ((Payment) keyValueEntry.value).responseData != null;
            default:
                // Compares instances, not contents.
                return ((Order) input) == this.order;
        }
    }

    @Override
    public final Object apply(Object input) {
        RouteMessage selected;
        CardSnapshot cardSnapshot;
        switch (this.type) {
            case 0:
                EtaPair etaPair = (EtaPair) input;
                Optional optional = (Optional) etaPair.first;
                List list = (List) etaPair.second;
                // Without routes or order details the result is the EMPTY selection, whose
                // hasValidPrice is false.
                if (list.isEmpty() || !optional.isPresent()) {
                    return OrderSelection.EMPTY;
                }
                Tariff tariff = this.order.getInfo().tariff;
                // Without a tariff, the routes are kept but no route is chosen, so hasValidPrice
                // is false.
                if (tariff == null) {
                    return new OrderSelection(list, null, null);
                }
                // Each Route becomes a RouteMessage in the same order. Its polyline goes to route
                // and its steps go to routeLegs.
                ArrayList arrayList = new ArrayList(list.size());
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Route route2 = (Route) it.next();
                    RouteMessage routeMessage = new RouteMessage();
                    routeMessage.distance = route2.distance;
                    routeMessage.duration = route2.duration;
                    routeMessage.route = route2.polyline;
                    routeMessage.routeLegs = route2.steps;
                    arrayList.add(routeMessage);
                }
                ArrayList paymentMethodTypes = ((OrderDetails) optional.get()).paymentMethodTypes;
                Currency2 currency2 = Currency2.USD;
                SpecialTripPrice specialTripPrice = tariff.specialTripPrice;
                // The special price is used only when it is present and not limited. Otherwise
                // each route message is priced from the tariff, filtered and mapped, and the
                // minimum by ResultComparator(6) is taken.
                if (specialTripPrice == null || specialTripPrice.limited) {
                    Optional priceOption = CollectionUtils.isNullOrEmpty(arrayList) ? PriceFormatter.calculateFare(tariff, null) : arrayList.stream().map(new PriceMapper(tariff)).filter(new PredicateFactory(11)).map(new CipherFormatter(25)).min(new ResultComparator(6));
                    // The best priced option is combined with the order's payment method types and
                    // projected back to a RouteMessage. The result is null when no option remains.
                    selected = (RouteMessage) priceOption.map(new PriceMapper(tariff, paymentMethodTypes)).map(new ProjectionFunction(8)).orElse(null);
                } else {
                    // The special cost is priced in USD, and only the first route message is
                    // attached to it.
                    cardSnapshot = new CardSnapshot(new Money(specialTripPrice.specialCost, currency2), (RouteMessage) CollectionUtils.firstOf(arrayList), PriceFormatter.checkFareConditions(tariff, Collections.emptyList()), Collections.emptyList(), 1.0d);
                    selected = (RouteMessage) Optional.of(cardSnapshot).map(new PriceMapper(tariff, paymentMethodTypes)).map(new ProjectionFunction(8)).orElse(null);
                }
                // A null pick becomes Route.EMPTY, which makes the selection's hasValidPrice
                // false. Otherwise the new Route's duration and distance decide the flag.
                Route route = selected == null ? Route.EMPTY : new Route(selected);
                return new OrderSelection(list, tariff, route);
            default:
                List list2 = (List) input;
                PaymentMethod paymentMethod = PaymentMethod.CASH;
                if (list2.isEmpty()) {
                    // An empty list is reported as an error Single naming the order id, not
                    // thrown.
                    return Single.error(new IllegalArgumentException(TextFormatter.concat("Order ", String.valueOf(this.order.getInfo().orderId), " issue with payment types selection")));
                }
                // CASH wins whenever it is present anywhere in the list. A list without CASH
                // yields its first element.
                if (!list2.contains(paymentMethod)) {
                    paymentMethod = (PaymentMethod) list2.get(0);
                }
                return Single.just(new TrackingContext(paymentMethod, null));
        }
    }
}
