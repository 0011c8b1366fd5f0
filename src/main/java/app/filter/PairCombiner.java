/*
 * A BiFunction whose kind picks one of three ways to combine its two arguments with the stored
 * value, whose type depends on the kind: a DataProvider, an OrderScreen or an element BiFunction.
 * Kind 0 narrows a place stream by distance, kind 1 requests order details using a copy of the
 * repository's checkout session, and any other kind compares two lists element by element.
 */
package app.filter;

import home.OrderScreen;

import java.util.stream.Stream;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

import app.provider.DataProvider;

import app.payment3.AccountInfo;
import app.payment3.EntityId;
import app.payment3.Location2;

import app.format.CoreLocale;

import app.delivery.CheckoutSession;

import app.instrument.OrderRepository;

import app.logging.Logger;

public final class PairCombiner
        implements BiFunction {

    public final int kind;
    public final Object value;

    public PairCombiner(Object object, int i) {
        this.kind = i;
        this.value = object;
    }

    public final BiFunction andThen(Function function) {
        return BiFunction.super.andThen(function);
    }

    @Override
    public final Object apply(Object object, Object object2) {
        switch (this.kind) {
            case 0:
                Stream stream = (Stream) object;
                Location2 location = (Location2) object2;
                DataProvider provider = (app.provider.DataProvider) this.value;
                provider.getClass();
                // ProximityPredicate kind 1 keeps entries more than 350.0 from the location, or
                // every entry when the location is null; nothing is tested until the stream is
                // consumed.
                return stream.filter(
                        new ProximityPredicate(
                                provider,
                                location,
                                1
                        )
                );

            case 1:
                AccountInfo accountInfo = (AccountInfo) object;
                CoreLocale coreLocale = (CoreLocale) object2;
                OrderScreen presenter = (OrderScreen) this.value;
                OrderRepository repository = presenter.orderRepository;
                CheckoutSession checkout = (CheckoutSession) repository.scheduler;
                checkout.getClass();
                // A fresh session is filled from the repository's current one, so
                // fetchOrderDetails receives a copy rather than the shared session object.
                CheckoutSession checkout2 = new CheckoutSession(0);
                checkout2.lock = Logger.forClass(CheckoutSession.class);
                checkout2.count = 1;
                checkout2.delegate = (String) checkout.delegate;
                checkout2.company = (EntityId) checkout.company;
                checkout2.listener = (Location2) checkout.listener;
                checkout2.flag = checkout.flag;
                checkout2.count = checkout.count;
                return repository.fetchOrderDetails(
                        checkout2,
                        accountInfo,
                        coreLocale
                );

            default:
                List first = (List) object;
                List second = (List) object2;
                // Null lists count as size 0, so two nulls, or null and an empty list, give TRUE;
                // different sizes give FALSE. Otherwise elements at the same index go to the
                // stored BiFunction and the first FALSE stops the scan. Example: [1, 2] and [1, 3]
                // with an equality function give FALSE at index 1.
                int index = 0;
                int size = 0;
                if (first != null) {
                    size = first.size();
                }
                if (size == (second != null ? second.size() : 0)) {
                    while (true) {
                        if (index >= size) {
                            return Boolean.TRUE;
                        }
                        Object left = first.get(index);
                        Object right = second.get(index);
                        if (!((Boolean) ((BiFunction) this.value).apply(left, right))) {
                            break;
                        }
                        ++index;
                    }
                }

                return Boolean.FALSE;
        }
    }
}
