/*
 * Exposes three observables. The first combines the latest mapped items from the provider's
 * ItemObserver with the latest list derived from the cart store. The second is built for one
 * company from a wallet lookup, and falls back to the first when there is no company. The third is
 * the driver status subject.
 */
package app.instrument;

import com.google.android.gms.internal.measurement.R1_2;

import app.events.ItemObserver;

import app.helper.PaymentSelectorFunctions;
import app.helper.TopUpMethodResolver;

import app.compat2.OptionalHolder;

import app.payment.select.CheckoutLambdas;
import app.payment.select.ErrorConsumer;

import app.payment3.EntityId;

import app.logging.Logger;

import app.presentation2.MultiFunction;

import app.screen.bindings.BindingFunction;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.jdk8.MaybeMapOptional;
import io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable;

import java.util.Optional;

import java.util.Collections;
import java.util.List;

public final class OrderListProvider {

    public static final Logger LOGGER = Logger.forClass(OrderListProvider.class);

    public final OptionalHolder provider;
    public final R1_2 cartStore;
    public final TopUpMethodResolver addressStore;

    /**
     * Whether the passenger's driver application is to be shown as new in the side menu (its
     * become-a-driver row's badge): false until the owner sets it.
     */
    public final BehaviorSubject driverStatusSubject = BehaviorSubject.createDefault(Boolean.FALSE);

    public OrderListProvider(OptionalHolder provider, R1_2 cartStore, TopUpMethodResolver addressStore) {
        this.provider = provider;
        this.cartStore = cartStore;
        this.addressStore = addressStore;
    }

    public final Observable observeAll() {
        // Each input gets a start value, an empty Optional and an empty list, so combineLatest
        // emits at once instead of waiting for both sources. CrashReportDispatcher(2) combines
        // each pair.
        Observable merged = Observable.combineLatest(((ItemObserver) provider.value).observeItems().map(new CheckoutLambdas(14)).startWithItem(Optional.empty()),
                cartStore.h().map(new MultiFunction(7)).startWithArray(new List[]{Collections.emptyList()}), new CrashReportDispatcher(2));
        // Consecutive equal combinations are dropped.
        return merged.distinctUntilChanged();
    }

    public final Observable observeByCompany(EntityId company) {
        if (company == null) {
            return observeAll();
        }
        Maybe maybe = addressStore.findWalletById(company);
        PaymentSelectorFunctions selector = new PaymentSelectorFunctions(20);
        Maybe mapped = new MaybeMapOptional<>(maybe, selector);
        // A lookup error goes to ErrorConsumer(6) and is then treated as not found, and not found
        // becomes an empty list. The Single therefore emits a list instead of failing.
        Single single = mapped.doOnError(new ErrorConsumer(6)).onErrorComplete().defaultIfEmpty(Collections.emptyList());
        BindingFunction binding = new BindingFunction(this, 11);
        // That list goes to BindingFunction(this, 11), and the Observable it returns becomes the
        // result.
        return new SingleFlatMapObservable<>(single, binding);
    }

    /** The side menu's driver status (MenuPresenter): driverStatusSubject. */
    public final Observable driverStatus() {
        // The subject itself is returned, so each subscriber first gets the current value and then
        // every later change.
        return this.driverStatusSubject;
    }
}
