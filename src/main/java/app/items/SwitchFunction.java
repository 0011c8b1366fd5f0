/*
 * Bundles many small one-argument mappings behind one Function. The constructor stores a target
 * and a type number, and apply switches on that number to pick a branch, which casts the input and
 * the target to the types it needs. Branches either build a view or state object from the input
 * (theme styles, ride states, card states, payment operations, waypoint items), publish the input
 * on a subject held by the target and report TRUE, or return an Rx pipeline or comparator. Any
 * type number without its own case runs the theme branch.
 */
package app.items;

import app.presenter.state.PaymentOptionItem;
import app.presenter.state.PaymentOptionType;
import app.presenter.state.TipsInfo;

import app.messages.ClientCoupon;
import app.messages.UpdateOrderPassengerMessage;
import app.messages.OrderStatus;
import app.messages.UpdatePointRadarDriverMessage;
import app.messages.WalletTransactionInfo;
import app.messages.TransactionType;
import app.messages.CardType;
import app.messages.OrderChatMessage;

import com.google.android.gms.internal.measurement.R1_2;

import app.helper.CompositeHelper;

import app.booking2.TripListPresenter;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleDefer;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.Comparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import app.payment2.PaymentAccountStatus;
import app.payment3.CardBrand;

import app.payment3.Time;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.payment3.AppFeedbackConfigMessage;
import app.payment3.Waypoint;
import app.payment3.User;
import app.payment3.Money;

import app.util4.CollectionUtils;
import app.util4.ViewList;

import app.stops.StopLabels;
import app.coupons.CouponDetails;
import app.ride.RideSession;
import app.format.NumberFormatter;
import app.format.MeasureFormatter;
import scrolling.ScrollPositionState;
import app.events.EventHub;
import app.events.RadarHub;
import app.doh.DohUrlPlain;
import app.data.ItemGroup;
import app.shuffle.PermutationSet;
import app.dialog.PoolTask;
import app.location3.LocationRepository;
import app.geocode.GeocodeTask;
import app.geo.AddressGeocoder;
import app.presentation2.MultiFunction;
import app.mapping2.ResultMapper;
import app.dispatch4.CacheKey;
import app.dispatch4.KeyCache;
import app.route.estimate.CandidateKeyFunction;
import app.trip.OrderMappingFunction;
import app.trip.TripStatusSets;
import app.payment.model.OperationType;
import app.payment.model.PaymentOperation;
import app.mapping.ResponseMapper;
import app.dispatch5.EventBus;
import app.cards2.CardsPresenter;
import app.payment.card.CardItem;
import app.payment.card.CardData;
import app.state3.CardState;
import app.stops.StopDescriptor;
import app.stops.CoordinateStop;
import app.stop.StopInfo;
import routeinput.RideScreenPresenter;
import routeinput.WaypointItem;
import app.ui.flow.FlowScreenBinder;
import app.places2.FavoritePlace;
import app.places.PlaceEntry;
import app.orders.OrderUpdateSource;
import app.trips.Order;
import app.session2.ConnectionAction;
import app.messaging.queue.MessageSender;
import app.callbacks.SwitchCallback;
import app.passenger.presenter.ScreenPresenter;
import app.stop.label.StopLabelItem;
import app.utils.WaypointFactory;
import app.ride.model.RideState;
import app.eta.EtaSource;
import eta.EtaInput;
import app.orderview.OrderScreenPresenter;
import preorder.PreorderControllerState;
import app.core2.StatusMapper;
import app.screens.ScreenDelegate;
import app.passenger.view.PassengerView;
import app.passenger.ui2.TipsItemData;
import app.payment.threeds.Card3DSecureWebPage;
import app.server.HostRewriter;
import app.server.ServerRegistry;
import app.threeds.PageAction;
import app.threeds.PageEvent;
import app.payment.screen.BaseFeature;
import app.notifications.TopUpFeature;
import app.state3.ThemeState;
import app.state3.ThemeMode;
import app.theme.ThemeStyle;

public final class SwitchFunction implements Function {
    /**
     * Selects the branch of apply; 0 to 28 have their own cases, and any other value runs the
     * default theme branch.
     */
    public final int type;
    /**
     * Context for the chosen branch, cast to a different type in each one, so an object of the
     * wrong type makes the cast in apply throw ClassCastException; branches 6 and 11 return it
     * unchanged as the result.
     */
    public final Object target;

    public SwitchFunction(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The input is cast per branch; branches 1, 4, 5, 6, 11, 12 and 23 ignore it and build their
     * result from the target alone.
     */
    public final Object apply(final Object o) {
        switch (this.type) {
            default: {
                ThemeState themeState = (ThemeState) o;
                BaseFeature feature = (TopUpFeature) this.target;
                ThemeMode mode = themeState.theme;
                // Ordinals 0, 1 and 2 take the system, light and dark titles from the feature's
                // localization; any other ordinal throws IllegalArgumentException, so a mode added
                // to ThemeMode needs its own check here.
                int ordinal = mode.ordinal();
                String title;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            String message = "Unknown appearance mode: ".concat(String.valueOf(mode));
                            throw new IllegalArgumentException(message);
                        }
                        title = feature.localization().darkAppearanceTitle();
                    } else {
                        title = feature.localization().lightAppearanceTitle();
                    }
                } else {
                    title = feature.localization().systemAppearanceTitle();
                }
                // The override flag passes straight through as the style's active flag.
                boolean active = themeState.override;
                return new ThemeStyle(mode, title, active);
            }
            case 28: {
                String url = (String) o;
                Card3DSecureWebPage page = (Card3DSecureWebPage) this.target;
                // Rewrites the URL's host against the registry's current server; a null result
                // means the URL is not taken over, and the branch returns false without emitting
                // anything.
                email.ItemGroup request = HostRewriter.rewriteHost(url, ServerRegistry.getInstance().current);
                boolean handled;
                if (request != null) {
                    PageAction action = PageAction.LOAD_PAGE_BODY;
                    PageEvent event = new PageEvent(action, request);
                    // The owner's pageEvents subject receives a LOAD_PAGE_BODY event carrying the
                    // rewritten request, and true tells the caller the URL was handed to the page.
                    page.owner.pageEvents.onNext(event);
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
            case 27: {
                // Same mapping as branch 24, but the context comes from a PassengerView instead of
                // a ScreenDelegate.
                return StatusMapper.toDisplayState((OrderStatus) o, ((PassengerView) this.target).context());
            }
            case 26: {
                Double amount = (Double) o;
                double doubleValue = amount;
                // Exact double comparison: an amount of 10.0 is marked selected only when
                // tipsInPercents is exactly 10.0.
                boolean selected = amount.doubleValue() == ((TipsInfo) this.target).tipsInPercents;
                return new TipsItemData(doubleValue, selected);
            }
            case 25: {
                CoordinateStop stop = (CoordinateStop) o;
                AddressGeocoder geocoder = ((FlowScreenBinder) this.target).addressResolver;
                // Pairs the coordinate stop with the binder's address resolver; branch 16 builds
                // the same item type from a StopDescriptor and a RideScreenPresenter's resolver.
                return new WaypointItem(stop, geocoder);
            }
            case 24: {
                return StatusMapper.toDisplayState((OrderStatus) o, ((ScreenDelegate) this.target).context());
            }
            case 23: {
                // Reads the current title text from the presenter's state, which must be a
                // PreorderControllerState, or the cast throws.
                return (String) ((PreorderControllerState) ((OrderScreenPresenter) this.target).state).titleText.value.value;
            }
            case 22: {
                Time time = (Time) o;
                Long start = time.timestamp;
                Long end = time.offset;
                String label = ((EtaInput) this.target).label;
                // Builds a fresh EtaInput from the time's timestamp and offset and copies only the
                // label of the target EtaInput, so the target serves as a template.
                return new EtaInput(start, end, label);
            }
            case 21: {
                TripListPresenter presenter = (TripListPresenter) this.target;
                Order order = (Order) o;
                EntityId id = order.id();
                OrderStatus status = order.status();
                Money price = order.price();
                // Falls back to the estimated price while the order has no final price.
                Money finalPrice = order.finalPrice() == null ? order.estimatedPrice() : order.finalPrice();
                boolean preorder = order.isPreorder();
                // Preorders are timed by their scheduled preorder time, other orders by their
                // creation time.
                long time = order.isPreorder() ? order.preorderTime() : order.createdAt();
                Waypoint pickup = order.pickup();
                // The position is a waypoint built from the order's trip address and location,
                // separate from the pickup waypoint.
                Waypoint position = WaypointFactory.create(order.trip().address, order.trip().location);
                EtaSource eta = order.eta;
                String photoUrl;
                // A driver photo URL survives only when every check passes: an ETA source exists,
                // the status is in the active set, the driver is present with a non-blank image
                // URL, and the order is not stale; any failed check leaves it null.
                if (eta != null) {
                    OrderStatus currentStatus = order.status();
                    if (TripStatusSets.active.contains(currentStatus)) {
                        User driver = eta.driver();
                        if (driver == null) {
                            photoUrl = null;
                        } else {
                            photoUrl = driver.imageUrl;
                        }
                        if (!CollectionUtils.isBlank(photoUrl)) {
                            // An updatedAt of zero or below skips the staleness check, so the
                            // photo is kept; 1800000 ms is 30 × 60 × 1000.
                            Long updatedAt = order.updatedAt();
                            // Drop the value once the order's last update is older than 30 minutes
                            if (updatedAt > 0L && presenter.tracker.now() - updatedAt > 1800000L) {
                                photoUrl = null;
                            }
                        } else {
                            photoUrl = null;
                        }
                    } else {
                        photoUrl = null;
                    }
                } else {
                    photoUrl = null;
                }
                return new RideState(id, status, price, finalPrice, preorder, time, pickup, position, photoUrl);
            }
            case 20: {
                StopInfo stop = (StopInfo) o;
                // The label comes from the presenter's label formatter applied to the whole stop.
                String label = ((ScreenPresenter) this.target).labelFormatter.format(stop);
                return new StopLabelItem(stop, label);
            }
            case 19: {
                ConnectionAction update = (ConnectionAction) o;
                MessageSender sender = (MessageSender) this.target;
                // Starting from the sender and switching to its scheduler makes the SwitchCallback
                // work (kind 13, holding the update) run on that scheduler; the returned
                // Completable does nothing until subscribed.
                Observable observable = Observable.just(sender).observeOn(sender.scheduler);
                return observable.flatMapCompletable(new SwitchCallback(update, 13));
            }
            case 18: {
                PlaceEntry stop = (PlaceEntry) o;
                AddressGeocoder geocoder = ((FlowScreenBinder) this.target).addressResolver;
                return new FavoritePlace(stop, geocoder);
            }
            case 17: {
                UpdateOrderPassengerMessage message = (UpdateOrderPassengerMessage) o;
                OrderUpdateSource source = (OrderUpdateSource) this.target;
                // Each passenger update message becomes a new Order bound to the shared update
                // source.
                return new Order(source, message);
            }
            case 16: {
                StopDescriptor descriptor = (StopDescriptor) o;
                AddressGeocoder geocoder = ((RideScreenPresenter) this.target).addressResolver;
                return new WaypointItem(descriptor, geocoder);
            }
            case 15: {
                Collection collection = (Collection) o;
                CardsPresenter presenter = (CardsPresenter) this.target;
                // Only the first element of the collection is used; an empty collection makes
                // next() throw NoSuchElementException.
                CardItem card = (CardItem) collection.iterator().next();
                CompositeHelper cardHelper = presenter.cardHelper;
                String cardId = card.id();
                List cards = presenter.cards;
                // The helper is queried twice for the same id: contains gives the contained flag,
                // and find gives the stored entry behind missing and isDefault.
                boolean contained = cardHelper.contains(cardId, cards);
                boolean empty = cards.isEmpty();
                CardItem found = presenter.cardHelper.find(card.id(), cards);
                // Missing means the list has entries but none matches this id; against an empty
                // list the card is never reported missing, and empty is true instead.
                boolean missing = !empty && found == null;
                // The default flag is read from the stored entry, not from the incoming card.
                boolean isDefault = found != null && found.isDefault();
                String id = card.id();
                CardData data = (CardData) card.data;
                CardBrand brand = data.brand;
                String title = card.title();
                String subtitle = card.subtitle();
                // Expired only for the EXPIRED account status; card.data must be a CardData, or
                // the cast throws.
                boolean expired = data.status == PaymentAccountStatus.EXPIRED;
                return new CardState(id, brand, title, subtitle, missing, isDefault, empty, expired, contained);
            }
            case 14: {
                // Branches 14, 8, 3 and 2 share one shape: publish the input on a subject owned by
                // the target and return TRUE.
                OrderChatMessage message = (OrderChatMessage) o;
                ((EventBus) this.target).events.onNext(message);
                return Boolean.TRUE;
            }
            case 13: {
                OperationType operationType = (OperationType) o;
                EntityId id = ((KeyCache) this.target).source;
                // Pairs the cache's fixed source id with the incoming operation type, giving one
                // key per operation type for that source.
                return new CacheKey(id, operationType);
            }
            case 12: {
                // Orders by the long key from CandidateKeyFunction(1), breaks ties with
                // OrderMappingFunction(26), then reverses the whole chain so both keys sort
                // descending; a fresh ViewList is built on every call.
                Comparator comparator = ((Comparator.comparingLong(new CandidateKeyFunction(1))).thenComparing(new OrderMappingFunction(26))).reversed();
                return new ViewList(comparator);
            }
            case 11: {
                // Returns the target as is; branch 6 does the same after a cast to ArrayList.
                return this.target;
            }
            case 10: {
                WalletTransactionInfo transaction = (WalletTransactionInfo) o;
                EntityId id = transaction.transactionId;
                // The amount is built from the whole transaction, while the original amount pairs
                // the balance with the currency.
                Money amount = new Money(transaction);
                Money originalAmount = new Money(transaction.balance, transaction.currency);
                TransactionType category = transaction.category;
                CardType credit = CardType.CREDIT;
                // PAYMENT is the result for every case the checks below do not match.
                OperationType operationType = OperationType.PAYMENT;
                OperationType topUp = OperationType.TOP_UP;
                // Without a category only the direction decides: CREDIT becomes TOP_UP, and
                // anything else stays PAYMENT.
                if (category == null) {
                    if (transaction.operation == credit) {
                        operationType = topUp;
                    }
                } else {
                    // Categories are matched by their position in TransactionType
                    int ordinal = category.ordinal();
                    // Worked case: ordinal 39 with a CREDIT operation becomes TOP_UP, while
                    // ordinal 39 with any other operation stays PAYMENT; ordinals 16 and 32 become
                    // FINE whatever the operation.
                    if (ordinal == 1) {
                        operationType = topUp;
                    } else if (ordinal == 16 || ordinal == 32) {
                        operationType = OperationType.FINE;
                    } else if (ordinal == 39 && transaction.operation == credit) {
                        operationType = topUp;
                    }
                }
                TransactionType transactionCategory = transaction.category;
                CardType cardType = transaction.operation;
                long timestamp = transaction.timestamp;
                String description = transaction.comment;
                return new PaymentOperation(id, amount, originalAmount, operationType, transactionCategory, cardType, timestamp, description);
            }
            case 9: {
                WalletTransactionInfo transaction = (WalletTransactionInfo) o;
                ResultMapper mapper = (ResultMapper) this.target;
                // A category other than ORDER_AUTHORIZATION_WALLET is only reported through the
                // mapper's logger; the branch does not throw and still returns an AUTHORIZATION
                // operation carrying the original category.
                if (transaction.category != TransactionType.ORDER_AUTHORIZATION_WALLET) {
                    String message = "Wrong category of authorization transaction. TransactionCategory = "
                            .concat(String.valueOf(transaction.category));
                    IllegalArgumentException error = new IllegalArgumentException(message);
                    mapper.logger.report(error);
                }
                Money originalAmount = new Money(transaction.balance, transaction.currency);
                EntityId id = transaction.transactionId;
                Money amount = new Money(transaction);
                OperationType operationType = OperationType.AUTHORIZATION;
                TransactionType category = transaction.category;
                CardType cardType = transaction.operation;
                long timestamp = transaction.timestamp;
                String description = transaction.comment;
                return new PaymentOperation(id, amount, originalAmount, operationType, category, cardType, timestamp, description);
            }
            case 8: {
                AppFeedbackConfigMessage message = (AppFeedbackConfigMessage) o;
                ((app.subjects.EventBus) this.target).subject.onNext(message);
                return Boolean.TRUE;
            }
            case 7: {
                Location2 location = (Location2) o;
                R1_2 holder = (R1_2) this.target;
                // Asks the holder's location repository for the nearest match to the location,
                // passing 1000L as the second argument; the Maybe may complete empty.
                Maybe maybe = ((LocationRepository) holder.b).locationSource.findNearest(location, 1000L);
                GeocodeTask task = new GeocodeTask(holder, location, 2);
                // SingleDefer builds and runs the GeocodeTask only when the lookup completes
                // empty, so nothing is geocoded on a hit or before subscription.
                Single single = maybe.switchIfEmpty(new SingleDefer<>(task));
                MultiFunction mapper = new MultiFunction(13);
                // Both found and geocoded results go through MultiFunction(13); the returned
                // Single is cold and does nothing until subscribed.
                return new SingleMap<>(single, mapper);
            }
            case 6: {
                return (ArrayList) this.target;
            }
            case 5: {
                // Branches 5 and 4 both wrap a resolver ItemGroup config in a new PermutationSet
                // on every call; branch 5 reaches the config through the task's URL.
                ItemGroup group = ((PoolTask) this.target).url.resolverConfig;
                return new PermutationSet(group);
            }
            case 4: {
                ItemGroup group = ((DohUrlPlain) this.target).resolverConfig;
                return new PermutationSet(group);
            }
            case 3: {
                UpdatePointRadarDriverMessage message = (UpdatePointRadarDriverMessage) o;
                ((RadarHub) this.target).radarEvents.onNext(message);
                return Boolean.TRUE;
            }
            case 2: {
                ClientCoupon coupon = (ClientCoupon) o;
                ((EventHub) this.target).orderEvents.onNext(coupon);
                return Boolean.TRUE;
            }
            case 1: {
                // Post-increment: returns the current index and advances the shared counter, so
                // with nextIndex 3 the call yields 3 and leaves 4.
                return ((ScrollPositionState) this.target).nextIndex++;
            }
            case 0: {
                PaymentOptionItem snapshot = (PaymentOptionItem) o;
                // The snapshot supplies the option type and payload, the presenter's session
                // supplies the geo labels and both formatters, and the coupon details come from
                // the presenter itself.
                WalletSelectionPresenter presenter = (WalletSelectionPresenter) this.target;
                PaymentOptionType state = snapshot.state;
                StopLabels stopLabels = presenter.session.getGeoState();
                CouponDetails couponDetails = presenter.couponDetails();
                RideSession session = presenter.session;
                NumberFormatter numberFormatter = session.numberFormatter();
                MeasureFormatter measureFormatter = session.measureFormatter();
                Object payload = snapshot.payload;
                return new SummaryItem(state, payload, stopLabels, couponDetails, numberFormatter, measureFormatter);
            }
        }
    }

    /**
     * Delegates to the interface default: the result runs apply first, then the given function on
     * its output.
     */
    @Override
    public final Function andThen(final Function function) {
        return Function.super.andThen(function);
    }

    /**
     * Delegates to the interface default: the result runs the given function first, then feeds its
     * output to apply.
     */
    @Override
    public final Function compose(final Function function) {
        return Function.super.compose(function);
    }
}
