/*
 * Drives the payment method picker for an order. The constructor collects the methods offered by
 * every tariff in the request's zone that matches the request's payment info and accepts its
 * timing. bindComponent wires the repositories and tag store that the rest of the class reads.
 * onStart reports the card list, finishes at once when no method is allowed, and otherwise
 * subscribes to updates and calls publishPayments, which expands each method into list rows, one
 * per saved card group for cards. onAction routes view events to adding a card, a two-step card
 * removal, or selecting a method, which records the choice under tags, updates the order in a
 * batch and may close the screen.
 */
package app.payment.select;

import app.dispatch3.MultiTaskRunnable;

import app.factory.CheckoutInteractor;
import app.factory.ActivityNavigator;
import app.factory.ResultMapper;
import app.factory.SwitchFactory;

import app.sync.PreferenceStore;

import app.trip.OrderTotals;
import app.trip.SortKey;

import app.presenter.state.PaymentScreenEvent;
import app.presenter.state.PaymentTypeInfo;

import app.screen3.PaymentMethodEvent;
import app.screen3.PaymentMethodEventMessage;

import app.dispatch5.DispatchingConsumer;

import app.messages.ExtendedTariff;
import app.messages.PaymentMethod2;

import app.location.CollectionBinder;
import app.location.ItemStreamBinder;

import app.helper.CompositeHelper;
import app.helper.PaymentContext;
import app.helper.PaymentSelectorFunctions;
import app.helper.PipelineFunction;

import checks.Checks;
import app.rx.DisposableUtils;
import app.compat2.OptionalHolder;

import formatting.PaymentFormatter;

import app.resolve.ZoneUtils;

import app.availability.OrderStreamController;

import jalrinia.TimeConverter;

import analytics2.Analytics;

import app.sdk.util.TaskConverter;

import app.util4.CollectionUtils;
import app.util4.ViewList;

import app.payment.card.CardItem;

import app.core2.ComponentFactory;
import app.strings.FeatureComponent;

import app.region.RegionInfoContainer;

import app.injection.AppComponent;

import app.cards.CardFormatter;


import app.tags.PaymentTagStore;

import app.payment.item.PaymentMethodItem;

import app.taxi.filter.TariffPredicate;

import app.taxi.tariff.PairFunction;

import app.booking2.SwitchDispatcher;

import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally;

import app.collections.ListSupplier;

import app.notify.ViewContext;

import app.order.flow.OrderScreen;

import app.payment3.PaymentMethod;

import app.wiring.EnumValueBase;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.jdk8.MaybeMapOptional;
import io.reactivex.rxjava3.internal.operators.observable.ObservableElementAtSingle;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;

import java.util.Optional;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SelectPaymentMethodPresenter extends OrderScreen {
    /**
     * Built once in the constructor; an empty set makes onStart close the screen.
     */
    public final Set<PaymentMethodItem> allowedPaymentMethods;
    /**
     * May be null, as publishPayments checks; it is also the key list passed to the repository
     * lookups and the clear call.
     */
    public final ArrayList<String> cards;
    public CompositeHelper paymentMethodsRepo;
    /**
     * Compared with each allowed method to decide which row is marked selected.
     */
    public PaymentMethod2 selectedPaymentMethod;
    /**
     * Set by the event with ordinal 3 and consumed by ordinal 4 to pick what to clear; it stays
     * null until the first ordinal 3 event.
     */
    public String pendingPaymentId;
    public final OrderStreamController screenRequest;
    public PaymentTagStore tagStore;
    public PaymentContext paymentMethodProvider;
    public CheckoutInteractor cardSource;

    public SelectPaymentMethodPresenter(final ViewContext viewContext, final OrderStreamController request) {
        super(viewContext);
        this.screenRequest = request;

        // If the payment info is missing, paymentInfo is null, and like null tariffs this yields
        // an empty method set.
        final SortKey paymentInfo = (SortKey) ((Optional) PaymentFormatter.resolve(request.paymentInfo)).orElse(null);
        final RegionInfoContainer nonNullQueue = (RegionInfoContainer) DisposableUtils.requireNonNullValue(request.driversObservable);
        final List<ExtendedTariff> tariffs = ZoneUtils.getZoneOptions(nonNullQueue.regionInfoResponse, nonNullQueue.point);

        final Set<PaymentMethodItem> paymentMethods;
        if (paymentInfo != null && tariffs != null) {
            // Computed once for all tariffs; each tariff's predicate then decides whether it
            // accepts this timing.
            final boolean isAsap = TimeConverter.isAsap((Long) PaymentFormatter.resolve(request.scheduledTime));
            paymentMethods = new HashSet<>();
            for (final ExtendedTariff tariff : tariffs) {
                // A method offered by several matching tariffs is added once per tariff, and the
                // HashSet keeps one copy as far as PaymentMethodItem equality allows.
                if (OrderTotals.matches(tariff, paymentInfo.primary, paymentInfo.secondary)) {
                    final TariffPredicate predicate = new TariffPredicate();
                    predicate.setTariff(tariff);
                    if (predicate.isAllowed(isAsap)) {
                        // A tariff with a null method list contributes nothing instead of failing.
                        List<PaymentMethod2> entries = tariff.paymentMethods != null ? tariff.paymentMethods : new ArrayList<>();
                        for (final PaymentMethod2 entry : entries) {
                            paymentMethods.add(new PaymentMethodItem(entry));
                        }
                    }
                }
            }
        } else {
            // Immutable empty set; onStart sees it as empty and finishes.
            paymentMethods = Collections.emptySet();
        }
        allowedPaymentMethods = paymentMethods;
        cards = TimeConverter.extractDriverIds(request);
        eventFactory = new PairFunction(6);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sent before the emptiness check, so the view gets the card list even when the screen
        // then finishes.
        publish(PaymentScreenEvent.ALLOW_ADD_CARD, CollectionUtils.copy(cards));
        final Collection<PaymentMethodItem> entries = allowedPaymentMethods;
        if (entries.isEmpty()) {
            // Logged as an error rather than thrown; the screen then finishes without subscribing
            // or publishing rows.
            final NullPointerException paymentException = new NullPointerException("Finishing a select payment method screen with empty allowedPaymentMethods");
            logger.logError(paymentException);
            finish();
        } else {
            // Card list changes are observed only when the set holds an item equal to a
            // default-constructed PaymentMethodItem.
            if (entries.contains(new PaymentMethodItem())) {
                disposables.add(((CollectionBinder) paymentMethodsRepo.secondary).store.listChanged.map(new PipelineFunction(18))
                        .subscribe(new CheckoutConsumer(this, 1)));
            }

            // Each extra-services value goes to CheckoutConsumer kind 2, and both subscriptions
            // are tracked in disposables.
            disposables.add(screenRequest.extraServices.valueSubject.subscribe(new CheckoutConsumer(this, 2)));

            // Publishes the first row list right away, after the subscriptions are added.
            publishPayments();
        }
    }

    @Override
    public void bindComponent(final AppComponent component) {
        presenter = component.provideDetailsScreen();
        // Its Done button's word, as the options screen gives its own.
        ((app.payment.PaymentPresenter) ((app.screens.ScreenDelegate) presenter).interactor).doneButton.setValue(presenter.strings().paymentDoneText());
        ((app.payment.PaymentPresenter) presenter.view).addCardButton.setValue(presenter.couponDetails().addCardText());
        final FeatureComponent factory = component.features();
        paymentMethodsRepo = factory.createHolder();
        final PreferenceStore preferences = ((AppComponent) component.parent).preferences();
        // Fails fast on a missing preference store, and the check at the end does the same for the
        // checkout interactor, before either is stored.
        Checks.requireNonNull(preferences);
        final OptionalHolder holder = new OptionalHolder(preferences, 16);
        final CardFormatter formatter = factory.createFactory();
        tagStore = new PaymentTagStore(holder, formatter);
        paymentMethodProvider = component.provideMainModule();
        final CheckoutInteractor interactor = ((ComponentFactory) component.checkoutModule).createCheckoutInteractor();
        Checks.requireNonNull(interactor);
        cardSource = interactor;
    }

    /**
     * The selected set may be null, as onAction passes it; it is only handed on to the batch task.
     */
    public void selectPaymentMethod(final PaymentMethod2 method, final HashSet selected) {
        final PaymentMethod paymentMethod = method.paymentMethodType;
        Analytics.trackTimedEvent("Order_PaymentMethodChange", new DispatchingConsumer(paymentMethod, 10));
        final OptionalHolder tags = (OptionalHolder) tagStore.storage;
        // The previously chosen method is kept under the secondary tag.
        final PaymentMethod2 previousMethod = tags.loadAccount("paymentMethodTag");
        // On the first choice nothing is saved under the secondary tag.
        if (previousMethod != null) {
            tags.saveAccount(previousMethod, "secondPaymentMethodTag");
        }
        // Written after the old value is read; reversing the order would copy the new method into
        // the secondary tag as well.
        tags.saveAccount(method, "paymentMethodTag");
        final MultiTaskRunnable action = new MultiTaskRunnable(this, selected, method, 20);
        screenRequest.runInBatch(action);
        // Credit card and wallet choices leave the screen open; every other method closes it here.
        if (!paymentMethod.equals(PaymentMethod.CREDIT_CARD) && !paymentMethod.equals(PaymentMethod.WALLET)) {
            finish();
        }
    }

    public void publishPayments() {
        // Rebuilds the whole row list from allowedPaymentMethods on each call and publishes it as
        // SHOW_PAYMENTS; set iteration order decides the row order.
        final AbstractCollection displayItems = new ViewList(new ListSupplier(11));
        for (final PaymentMethodItem methodItem : allowedPaymentMethods) {
            final PaymentMethod2 currentMethod = methodItem.paymentMethod;
            List<PaymentTypeInfo> items;
            // A row is selected when TaskConverter finds it is the same account as
            // selectedPaymentMethod.
            final boolean selected = TaskConverter.INSTANCE.isSameAccount(currentMethod, selectedPaymentMethod);

            switch (currentMethod.paymentMethodType.ordinal()) {
                // Ordinals 0, 3, 5 and 6 each give one row with no card and both flags false.
                case 0:
                case 3:
                case 5: {
                    items = Collections.singletonList(new PaymentTypeInfo(currentMethod, null, selected, false, false));
                    break;
                }
                case 6: {
                    items = Collections.singletonList(new PaymentTypeInfo(currentMethod, null, selected, false, false));
                    break;
                }
                // Ordinal 1 gives one row per stored card group, or a single cardless row when no
                // groups exist.
                case 1: {
                    if (cards != null) {
                        final Collection groupedItems = ((CollectionBinder) paymentMethodsRepo.secondary).getAll();
                        if (groupedItems.isEmpty()) {
                            items = Collections.singletonList(new PaymentTypeInfo(currentMethod, null, selected, false, false));
                        } else {
                            items = new ArrayList<>();
                            for (final Collection<CardItem> group : (Collection<Collection<CardItem>>) groupedItems) {
                                // Each group must hold at least one card, because next() on an
                                // empty group throws; the first card's label is the lookup key.
                                final CardItem firstCard = group.iterator().next();
                                final String groupKey = firstCard.getFullLabel();
                                final CardItem matchedCard = paymentMethodsRepo.findMatchingEntry(groupKey, cards);
                                final boolean cardFound = matchedCard != null;
                                // For example, a group whose label has no match gets needsCvv true
                                // and is never active; a matched pending card gets the pending
                                // flag and is also inactive; a matched, enabled, non-pending card
                                // under the selected method is active.
                                final boolean needsCvv = !cardFound;
                                final boolean isCvvRequired = cardFound && matchedCard.isAcceptedPending();
                                final boolean isActive = cardFound && selected && paymentMethodsRepo.hasEnabledKey(groupKey, cards) && !isCvvRequired;
                                items.add(new PaymentTypeInfo(currentMethod, firstCard, isActive, needsCvv, isCvvRequired));
                            }
                        }
                    } else {
                        // A null card list yields no rows for this method, not even a cardless
                        // one.
                        items = Collections.emptyList();
                    }
                    break;
                }
                // Any other ordinal, including 7, adds no rows.
                default: {
                    items = Collections.emptyList();
                    break;
                }
            }

            displayItems.addAll(items);
        }
        publish(PaymentScreenEvent.SHOW_PAYMENTS, displayItems);
    }

    @Override
    public void onAction(final EnumValueBase action) {
        final PaymentMethodEventMessage eventAction = (PaymentMethodEventMessage) action;
        switch (((PaymentMethodEvent) eventAction.kind).ordinal()) {
            case 2: {
                // Ordinal 2 starts the add-card flow through the checkout service, maps its result
                // to an Optional with ResultMapper, and passes any present value to
                // CheckoutConsumer kind 0.
                final CheckoutInteractor addCardManager = cardSource;
                final SwitchFactory validateCardInteractor = new SwitchFactory(addCardManager, cards, 9);
                final ActivityNavigator isNullFilter = new ActivityNavigator(addCardManager, 5);
                final Maybe validateReplyAction = addCardManager.service.fetch(this, validateCardInteractor, isNullFilter);
                final ResultMapper resultMapper = new ResultMapper(10);
                disposables.add(new MaybeMapOptional<>(validateReplyAction, resultMapper).subscribe(new CheckoutConsumer(this, 0)));
                break;
            }
            // Ordinals 0 and 1 only close the screen.
            case 0:
            case 1: {
                finish();
                break;
            }
            case 3: {
                // First step of removal: remembers the id and shows progress, but nothing is
                // removed yet.
                pendingPaymentId = (String) eventAction.value;
                publish(PaymentScreenEvent.SHOW_PROGRESS, Boolean.TRUE);
                break;
            }
            case 4: {
                // Second step: clears the entries matching the remembered id against cards; if no
                // ordinal 3 event came first, the id passed is null.
                final Completable removePayment = paymentMethodsRepo.clearMatchingAsync(pendingPaymentId, cards);
                final CheckoutAction onSuccessCallback = new CheckoutAction(this, 0);
                // CheckoutAction kind 0 runs after completion, error or disposal, so it runs
                // whatever the outcome; completion also reaches kind 1, and errors are logged by
                // ErrorConsumer.
                final Completable thenCallback = new CompletableDoFinally(removePayment, onSuccessCallback);
                final CheckoutAction onCompleteAction = new CheckoutAction(this, 1);
                final ErrorConsumer errorAction = new ErrorConsumer(logger, 0);
                disposables.add(thenCallback.subscribe(onCompleteAction, errorAction));
                break;
            }
            case 5: {
                final PaymentMethod2 paymentMethod = (PaymentMethod2) eventAction.value;
                // Goes through the same tag bookkeeping as a direct selection, with no selected
                // set.
                selectPaymentMethod(paymentMethod, null);
                // A wallet choice leaves the screen open, so this branch decides what happens
                // next.
                if (paymentMethod.paymentMethodType == PaymentMethod.WALLET) {
                    final Observable bookingStates = ((ItemStreamBinder) paymentMethodProvider.source).getItems()
                            .map(new PaymentSelectorFunctions(11));
                    // Takes only the first mapped item; if the stream completes empty, FALSE is
                    // used instead.
                    final ObservableElementAtSingle isBookingInFlight = new ObservableElementAtSingle<>(bookingStates, 0L, Boolean.FALSE);
                    final Observable orderStates = ((ItemStreamBinder) paymentMethodProvider.source).getItems()
                            .map(new PaymentSelectorFunctions(13));
                    // Waits for both first values and combines them with CheckoutLambdas kind 1;
                    // SwitchDispatcher kind 25 then turns the result into a Completable, and its
                    // completion runs CheckoutAction kind 2.
                    final Single isBookingInFlightAndOrderNotFinished = Single.zip(isBookingInFlight,
                            new ObservableElementAtSingle<>(orderStates, 0L, Boolean.FALSE), new CheckoutLambdas(1));
                    final SwitchDispatcher completionMapper = new SwitchDispatcher(this, 25);
                    disposables.add(new SingleFlatMapCompletable<>(isBookingInFlightAndOrderNotFinished, completionMapper)
                            .subscribe(new CheckoutAction(this, 2)));
                }
                break;
            }
        }
    }
}
