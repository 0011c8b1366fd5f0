package app.filter;

import app.presenter.SideMenuPresenter;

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

import app.logging.Logger3;

/**
 * Kind 0 keeps stream entries beyond 350 m of the location. Kind 1 reruns checkout with a copied
 * session. Other kinds compare two lists pairwise, using value as the element test.
 */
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
                SideMenuPresenter presenter = (SideMenuPresenter) this.value;
                OrderRepository repository = presenter.orderRepository;
                CheckoutSession checkout = (CheckoutSession) repository.client;
                // A null current session fails here, before the copy is built.
                checkout.getClass();
                // The repository gets a fresh session built from the current one's fields. The
                // copy ends up with the source's mode, replacing the 1 set first.
                CheckoutSession checkout2 = new CheckoutSession(0);
                // The copy gets its own logger, not the source's.
                checkout2.logger = Logger3.forClass(CheckoutSession.class);
                checkout2.mode = 1;
                checkout2.label = (String) checkout.label;
                checkout2.entityId = (EntityId) checkout.entityId;
                checkout2.location = (Location2) checkout.location;
                checkout2.payload = checkout.payload;
                checkout2.mode = checkout.mode;
                return repository.execute(
                        checkout2,
                        accountInfo,
                        coreLocale
                );

            default:
                List first = (List) object;
                List second = (List) object2;
                int index = 0;
                // A null list counts as size 0, so two nulls, or null and empty, give TRUE.
                int size = 0;
                if (first != null) {
                    size = first.size();
                }
                // Lists of different sizes give FALSE without calling the element test.
                if (size == (second != null ? second.size() : 0)) {
                    while (true) {
                        if (index >= size) {
                            return Boolean.TRUE;
                        }
                        Object left = first.get(index);
                        Object right = second.get(index);
                        // Stops at the first pair the test rejects: [1,2] vs [1,3] under equality
                        // fails at index 1. A null result throws on unboxing.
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
