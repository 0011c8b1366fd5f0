/*
 * Holds three untyped collaborators, scheduler, source and client, whose real types depend on
 * which of the four constructors built the instance. Code that reads them casts to the type it
 * expects, so a method or caller works only with an instance from the matching constructor.
 * fetchOrderDetails, for instance, needs source to be a MessageWriter and client to be an
 * OptionalHolder of a ScreenSession, which the first constructor provides. EMPTY is the shared
 * marker that OrderGroupMapper compares by identity.
 */
package app.instrument;

import app.tasks.PlaceCallable;

import app.messages.CustomerInfoSignedQueryRequest;
import app.messages.OrderPreparationData;
import app.messages.PaymentMethod2;

import app.support.TaskStep;

import app.helper.MessageWriter;

import app.delivery.CheckoutSession;

import app.format.CoreLocale;

import app.payment3.AccountInfo;
import app.payment3.Address2;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.payment3.PaymentMethod;
import app.payment3.Point2;

import app.screen.bindings.ScreenSession;
import app.screen.bindings.SubscriptionHolder;

import app.core2.ServiceHub;
import app.core2.TaggedWrapper;

import app.reset.SharedInstance;

import app.authentication.SwitchSupplier;

import app.dispatch.WalletFetchMapper;

import dns.url.FunctionAdapter;

import app.cards.CardFormatter;

import app.trips.ServiceConfig;

import app.compat2.OptionalHolder;

import places.PlaceRepository;

import app.util4.GeoMath;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDefer;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Optional;

import java.util.Collection;
import java.util.EnumMap;

public final class OrderRepository {
    public static final OrderPreparationData EMPTY = new OrderPreparationData();
    public final Object scheduler;
    public final Object source;
    public final Object client;

    public OrderRepository(MessageWriter locationService, OptionalHolder placeService) {
        this.scheduler = new CheckoutSession();
        this.source = locationService;
        this.client = placeService;
    }

    /**
     * Returns the first element of the collection stored for the method; the map must hold a
     * non-empty collection under that key.
     */
    public static PaymentMethod2 firstPaymentMethod(EnumMap map, PaymentMethod method) {
        return (PaymentMethod2) ((Collection) map.get(method)).iterator().next();
    }

    public Single fetchOrderDetails(CheckoutSession order, AccountInfo account, CoreLocale localizer) {
        // A missing company fails the Single at once with IllegalArgumentException, before any
        // lookup starts.
        if ((EntityId) order.company == null) {
            return Single.error(new IllegalArgumentException("Empty companyId value for delivery order"));
        }
        Location2 location = (Location2) order.listener;
        Single address;
        // With a location, the place repository is asked first, then the deferred fallback, and if
        // both are empty a bare Address2 at the point is used; WalletFetchMapper(15) maps the
        // result. Without a location, the address side is an empty Optional.
        if (location != null) {
            Point2 point = GeoMath.toPoint(location);
            ScreenSession session = (ScreenSession) ((OptionalHolder) this.client).value;
            PlaceRepository placeStore = session.repository;
            PlaceCallable callable = new PlaceCallable(8, placeStore, point);
            Maybe maybe = new MaybeFromCallable<>(callable);
            SwitchSupplier fallback = new SwitchSupplier(15, session, point);
            Single resolved = maybe.switchIfEmpty(new MaybeDefer(fallback)).defaultIfEmpty(new Address2(point));
            WalletFetchMapper mapper = new WalletFetchMapper(15);
            address = new SingleMap<>(resolved, mapper);
        } else {
            address = Single.just(Optional.empty());
        }
        EntityId companyId = (EntityId) order.company;
        TaggedWrapper wrapper = (TaggedWrapper) ((MessageWriter) source).client;
        CustomerInfoSignedQueryRequest request = new CustomerInfoSignedQueryRequest();
        request.companyId = companyId;
        // The request carries only the company id, and the API is reached through the target of
        // the writer's wrapper.
        Single customer = ((ServiceConfig) wrapper.target).api.fetchCustomerInfo(request);
        FunctionAdapter adapter = new FunctionAdapter(11);
        // zip waits for both the address and the adapted customer info, then passes them with the
        // order, account and locale to TaskStep. An error on either side fails the result.
        return Single.zip(address, new SingleMap<>(customer, adapter), new TaskStep(this, order, account, localizer, 5));
    }

    public OrderRepository(OptionalHolder client, CardFormatter placeService) {
        // Here source is a fixed array of four payment methods in the order credit card, cash,
        // terminal, corporate account, and the card formatter is kept as scheduler.
        this.source = new PaymentMethod[]{PaymentMethod.CREDIT_CARD, PaymentMethod.CASH, PaymentMethod.TERMINAL, PaymentMethod.CORPORATE_ACCOUNT};
        this.client = client;
        this.scheduler = placeService;
    }

    public OrderRepository(SubscriptionHolder locationService, OptionalHolder codec, Scheduler scheduler) {
        this.source = locationService;
        this.client = codec;
        this.scheduler = scheduler;
    }

    public OrderRepository(ServiceHub crashlytics, Scheduler cacheScheduler) {
        // client starts as a BehaviorSubject holding SharedInstance.INSTANCE, so each subscriber
        // gets that value at once.
        this.client = BehaviorSubject.createDefault(SharedInstance.INSTANCE);
        this.source = crashlytics;
        this.scheduler = cacheScheduler;
    }
}
