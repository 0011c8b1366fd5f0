/*
 * Drives a trip's payment screen: it shows the amount still owed, earlier payments, processing and
 * error states and an SOS button, and it runs card, CVV and Apple Pay payments. bindComponent must
 * run before onStart, which needs the card formatter, repositories and checkout interactor stored
 * there. onStart replays the trip's last payment, binds the trip and subscribes to session,
 * order-status and card-store events. Each payment update goes through onPaymentUpdated, which
 * redraws amounts, may resubmit a CVV after a stale-key decline and may start the checkout flow.
 * The processing flag is shared by every payment path and reaches the view only when it changes.
 */
package app.booking2;

import analytics2.Analytics;
import analytics2.TriggerType;
import app.consumers.ConsumerAdapter;
import app.analytics.params.ParamDefaults;
import app.analytics.params.StringParam;
import app.cards.CardFormatter;
import app.location.CollectionBinder;
import app.cards.selection.CardSelection;
import checks.Checks;
import app.contacts.ContactList;
import app.coupons.CouponDetails;
import app.delivery.TrackingContext;
import app.phone.CodeRepository;
import app.dispatch.TaggedDispatcher;
import app.dispatch4.LambdaDispatcher;
import app.events.BusHolder;
import app.factory.ActivityNavigator;
import app.factory.CheckoutInteractor;
import app.factory.ProviderFactory;
import app.factory.ResultMapper;
import app.factory.SosCallAction;
import app.factory.TripScreenRouter;
import app.helper.ListenerHolder;
import app.injection.AppComponent;
import app.instrument.CrashReportDispatcher;
import app.instrument.PaymentFunction;
import app.instrument.PaymentRepository;
import app.messages.PassengerProperties;
import app.messages.ProviderType;
import app.messages.UpdateOrderPassengerMessage;
import app.core2.ComponentFactory;
import app.order.PaymentMethodMapper;
import app.order.flow.OrderScreen;
import app.screen3.PaymentTypeEvent;
import app.screen3.PaymentTypeMessage;
import app.payment.select.CheckoutLambdas;
import app.payment3.DeclineReason;
import app.payment3.Money;
import app.payment3.Payment;
import app.payment3.CreditCardError;
import app.payment3.PaymentMethod;
import app.payment3.PaymentStatus;
import app.photo.TrackingAction;
import app.presenter.state.HintInfo;
import app.presenter.state.PaymentViewState;
import app.presenter.state.PointInfoWithText;
import app.presenter.state.SelectedPayment;
import app.screens.ScreenDelegate;
import app.screens.ScreenViews;
import app.trip.TripStatusSets;
import app.trips.Order;
import app.trips.Session;
import app.util4.KeyValueEntry;
import app.util4.MoneyUtils;
import app.notify.ViewContext;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import wallet.topup.WalletMapper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.jdk8.MaybeMapOptional;
import io.reactivex.rxjava3.internal.operators.completable.CompletableError;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeZipArray;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.Objects;
import java.util.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public final class TripPaymentPresenter extends OrderScreen {
    /**
     * Used with matches(), so the whole CVV must be three or four digits: 123 and 1234 pass, while
     * 12, 12345 and 12a fail.
     */
    public static final Pattern CVV_PATTERN = Pattern.compile("[0-9]{3,4}");
    public final Order trip;
    public final CodeRepository dialer;
    public final ContactList sosContacts;
    public CardFormatter cardFormatter;
    public ListenerHolder paymentRepository;
    /** The card store that a card payment without a chosen card takes its default card from (the card formatter). */
    public CardFormatter cardSelector;
    public PaymentRepository payInteractor;
    public CheckoutInteractor checkoutInteractor;
    public TrackingContext paymentSelection;
    /**
     * Holds the last processing value sent to the view, so that setProcessing can skip unchanged
     * values.
     */
    public boolean processing;
    /**
     * Set once refreshIfNeeded has started the checkout flow. It stops the flow from starting
     * again, and it lets bindTrip go on to load payment data on later calls.
     */
    public boolean loadRequested;
    /**
     * Keeps the CVV the user last typed, so that onPaymentUpdated can resubmit it after a stale
     * encryption key decline.
     */
    public String cvvInput;
    public boolean applePayAvailable;
    /**
     * Counts stale-key checks for this presenter and is not reset in this class, so the test in
     * onPaymentUpdated allows three resubmits.
     */
    public int staleKeyRetries = 0;

    public TripPaymentPresenter(ViewContext viewContext, Order order) {
        super(viewContext);
        this.trip = order;
        this.eventFactory = new PresenterLambdas(18);
        this.dialer = DialerProvider.get();
        this.sosContacts = new ContactList(2);
        this.setKey(order.key());
    }


    @Override
    public final void onStart() {
        super.onStart();
        Session session = session();
        Order trip = this.trip;
        var payment = trip.lastPayment();
        // Read before onPaymentUpdated, which can call refreshIfNeeded and set loadRequested.
        // Comparing the two values shows whether the checkout flow started just now.
        boolean loadWasRequested = this.loadRequested;
        if (payment != null) {
            onPaymentUpdated(payment);
        }
        // A change from false to true skips binding, because the flow has just started. If the
        // flag was true before and after, or false before and after, the trip is bound, and in the
        // false case bindTrip's own refreshIfNeeded may still start the flow.
        if (loadWasRequested || !this.loadRequested) {
            bindTrip(trip);
        }
        updateSosButton();

        // Every subscription is added to disposables. The card-store part casts
        // cardFormatter.provider to CollectionBinder, so bindComponent must already have set
        // cardFormatter, and its provider must be of that type. Removed and deleted cards share
        // one filter and consumer.
        disposables.addAll(
                session.sessionReadySubject.subscribe(new PaymentEventConsumer(this, 0)),

                session.orderStatusSubject.filter(new PaymentMapperFilter(this, 2))
                        .map(new DispatchFunction(6))
                        .subscribe(new PaymentEventConsumer(this, 6)),

                session.activeSubject.filter(new PaymentMapperFilter(this, 3))
                        .subscribe(new PaymentEventConsumer(this, 7)),

                Observable.merge(
                                ((CollectionBinder) this.cardFormatter.provider).store.removeEvents,
                                ((CollectionBinder) this.cardFormatter.provider).store.deleteEvents
                        )
                        .filter(new PaymentMapperFilter(this, 4))
                        .subscribe(new PaymentEventConsumer(this, 8))
        );
    }

    @Override
    public final void bindComponent(AppComponent appComponent) {
        ServiceDependencies dependencies = appComponent.serviceDependencies();
        Checks.requireNonNull(dependencies);
        var screenDelegate = new ScreenDelegate(dependencies, 0);
        CouponDetails details = screenDelegate.couponDetails();
        var views = (ScreenViews) screenDelegate.views;
        views.backButton.setEnabled(false);
        views.titleText.setValue(details.title());
        views.sosTitle.setValue("SOS");
        views.sosSubtitle.setValue(details.sosSubtitle());
        views.sosTitle.setIcon(details.sosIcon());
        views.cardBlock.setVisible(false);
        views.cardText.setValue(screenDelegate.couponDetails().cardText());
        views.cashText.setValue(screenDelegate.couponDetails().cashText());
        views.checkoutText.setValue(screenDelegate.couponDetails().checkoutText());
        views.applePayText.setValue(screenDelegate.texts.get("APPLE_PAY"));
        views.payText.setValue(screenDelegate.couponDetails().payText());
        views.callText.setValue(screenDelegate.couponDetails().callText());
        views.detailsText.setValue(details.detailsCaption());
        views.actionButton.setOnClick(new TaggedDispatcher(screenDelegate, 5));
        // The delegate whose dispatcher handles action-button clicks also becomes the screen's
        // presenter.
        this.presenter = screenDelegate;
        // The strings graph's card formatter and store, as the screen's graph hands them out.
        var viewComponent = appComponent;
        this.cardFormatter = viewComponent.createFactory();
        this.cardSelector = this.cardFormatter;
        this.paymentRepository = viewComponent.createStore();

        this.payInteractor = appComponent.provideMapUseCase();
        var checkoutInteractor = ((ComponentFactory) appComponent.module).checkoutInteractor();
        Checks.requireNonNull(checkoutInteractor);
        this.checkoutInteractor = checkoutInteractor;
    }

    /**
     * For a trip whose status is outside liveStates, turns processing on, starts the checkout
     * dialog and records that in loadRequested, so later calls return false. It returns true only
     * on the call that started the flow, and bindTrip uses that result to stop before loading
     * payment data. Dialog results go to the kind-2 payment consumer.
     */
    public final boolean refreshIfNeeded() {
        if (!this.loadRequested) {
            Order trip = this.trip;
            var status = trip.status();
            if (!TripStatusSets.liveStates.contains(status)) {
                beginLoading();
                var checkoutInteractor = this.checkoutInteractor;
                disposables.addAll(
                        checkoutInteractor.dialogs.show(this, new ProviderFactory(checkoutInteractor, trip, 7), new ActivityNavigator(checkoutInteractor, 3))
                                .subscribe(new PaymentEventConsumer(this, 2))
                );
                this.loadRequested = true;
                return true;
            }
        }
        return false;
    }


    /**
     * paymentSelection must already be set through onPaymentSelected with a CardSelection value,
     * or the casts and field reads here throw. A null cvv pays with the wallet id alone, while a
     * non-null one first loads the card and pairs that result with the wallet id. Processing stays
     * on until the chain ends.
     */
    public final void submitCvv(String cvv) {
        // When the card needs a CVV and it is missing or malformed, the view is asked for CVV
        // input and nothing is sent. When no CVV is required, any non-null string goes through
        // without a check.
        if (((CardSelection) paymentSelection.analytics.value).cvvRequired && (cvv == null || !CVV_PATTERN.matcher(cvv).matches())) {
            sendEvent(PaymentViewState.SHOW_CARD_CVV_INPUT);
            return;
        }
        Maybe maybe;
        if (cvv == null) {
            maybe = Maybe.just(new KeyValueEntry(((CardSelection) paymentSelection.analytics.value).walletId, null));
        } else {
            Maybe wallet = Maybe.just(((CardSelection) paymentSelection.analytics.value).walletId);
            // Loads only the selected card, maps it with the card id and then with a step given
            // the repository and the cvv, and flattens the result to a Maybe. Zipping makes the
            // whole result empty if this part is empty.
            var single =
                    new SingleFlatMapMaybe(
                            new SingleMap<>(
                                    new SingleMap<>(
                                            this.paymentRepository.loadCards(
                                                            Collections.singletonList(((CardSelection) paymentSelection.analytics.value).cardId)
                                                    )
                                                    .toSingle(),
                                            new WalletMapper(((CardSelection) paymentSelection.analytics.value).cardId)
                                    ),
                                    new LambdaDispatcher(21, this.paymentRepository, cvv)
                            ),
                            new DispatchFunction(4)
                    );

            maybe = new MaybeZipArray<>(
                    new MaybeSource[]{
                            wallet,
                            single
                    },
                    Functions.toFunction(
                            new DispatchFunction(5)
                    )
            );
        }
        setProcessing(true);
        // An empty Maybe becomes Optional.empty, so the kind-1 filter still receives a value
        // rather than the chain completing with nothing. The reset action in doFinally runs on
        // success, error or disposal, and errors reach the kind-5 consumer.
        disposables.addAll(
                maybe.map(Optional::of).defaultIfEmpty(Optional.empty())
                        .flatMapCompletable(new PaymentMapperFilter(this, 1))
                        .doFinally(new ProgressResetAction(this, 1))
                        .subscribe(new TrackingAction(4), new PaymentEventConsumer(this, 5))
        );
    }


    /**
     * Returns at once when refreshIfNeeded has just started the checkout flow. Otherwise it
     * redraws the payable and the hints, sets processing from the argument's last payment (a
     * missing one counts as not processing), and subscribes to this.trip's payment methods and
     * current method through the kind-3 and kind-4 consumers.
     */
    public final void bindTrip(Order order) {

        if (refreshIfNeeded()) {
            return;
        }

        updatePayable();
        updatePayments();

        var payment = order.lastPayment();
        setProcessing(payment != null && payment.paymentStatus == PaymentStatus.PROCESSING);

        disposables.addAll(
                this.payInteractor
                        .loadPaymentMethods(this.trip)
                        .subscribe(new PaymentEventConsumer(this, 3)),
                this.payInteractor.getPaymentMethod(this.trip)
                        .map(new PaymentMapperFilter(this, 0))
                        .subscribe(new PaymentEventConsumer(this, 4))
        );
    }

    /**
     * Sets processing from this payment, redraws the payable and the hints, and sends the error
     * state for the trip's last payment. A stale-key retry may run before these steps, and the
     * checkout flow may start after them.
     */
    public final void onPaymentUpdated(Payment payment) {
        if (payment.errors != null && this.cvvInput != null) {
            for (Object error : payment.errors) {
                // The counter rises only on stale-key errors, because && skips the increment
                // otherwise. Old values 0, 1 and 2 pass, so three resubmits happen and a fourth
                // stale error does nothing. break allows one resubmit per update.
                if (((CreditCardError) error).commonCreditCardError == DeclineReason.ENCRYPTION_KEY_STALE && this.staleKeyRetries++ < 3) {
                    this.submitCvv(this.cvvInput);
                    break;
                }
            }
        }

        setProcessing(payment.paymentStatus == PaymentStatus.PROCESSING);

        updatePayable();
        updatePayments();

        // Reads the trip's own last payment, which can differ from the argument. A REJECTED
        // payment sends code 3, with the formatted card for credit cards; anything else sends code
        // 1 with no card.
        var lastPayment = this.trip.lastPayment();
        if (lastPayment != null) {
            sendState(
                    PaymentViewState.SHOW_PAYMENT_ERROR,
                    lastPayment.paymentStatus == PaymentStatus.REJECTED
                            ? new PointInfoWithText(this.trip.paidAmount(), 3, lastPayment.method == PaymentMethod.CREDIT_CARD ? this.cardFormatter.formatCard(lastPayment.cardId) : null)
                            : new PointInfoWithText(this.trip.paidAmount(), 1, null)
            );
        }
        // Because this runs last, its setProcessing(true) comes after the one above, so processing
        // is on whenever the flow starts here.
        refreshIfNeeded();
    }

    /** The checkout flow is starting: the screen shows it is processing until the flow ends. */
    public final void beginLoading() {
        setProcessing(true);
    }

    /**
     * Sends SHOW_PAYMENT_PROCESSING only on a change: with processing false, setProcessing(false)
     * sends nothing, and setProcessing(true) sends true once however often it is repeated.
     */
    public final void setProcessing(boolean processing) {
        if (this.processing != processing) {
            this.processing = processing;
            sendState(PaymentViewState.SHOW_PAYMENT_PROCESSING, processing);
        }
    }

    /**
     * Stores the selection that submitCvv reads. The masked number and card type are sent only
     * when the selection has analytics data, and null otherwise. The Apple Pay option shows only
     * for CASH when applePayAvailable is set.
     */
    public final void onPaymentSelected(TrackingContext trackingContext) {
        this.paymentSelection = trackingContext;
        sendState(
                PaymentViewState.SET_PAYMENT_TYPE,
                new SelectedPayment(
                        trackingContext.user,
                        this.paymentSelection.analytics != null ? this.paymentSelection.analytics.getMaskedNumber() : null,
                        this.paymentSelection.analytics != null ? ((CardSelection) this.paymentSelection.analytics.value).cardType : null
                )
        );
        sendState(PaymentViewState.SHOW_APPLE_PAY_AVAILABLE, this.paymentSelection.user == PaymentMethod.CASH && applePayAvailable);
    }

    /**
     * Rebuilds the number list from scratch, with the company number first and the passenger's
     * second, so repeated starts add no duplicates. The button shows when at least one number
     * exists. The session's profile properties must be a non-null PassengerProperties, or the cast
     * or the read fails.
     */
    public final void updateSosButton() {
        var company = this.trip.company();

        PassengerProperties passenger = (PassengerProperties) this.session().profileProperties;

        ContactList sosContacts = this.sosContacts;
        var contacts = sosContacts.numbers;
        contacts.clear();
        if (company != null && company.emergencyPhone != null) {
            contacts.add(company.emergencyPhone);
        }
        if (passenger.emergencyPhone != null) {
            contacts.add(passenger.emergencyPhone);
        }
        sendState(PaymentViewState.SHOW_SOS_BUTTON, !this.sosContacts.numbers.isEmpty());
    }

    /**
     * The base is the final price when set and the quoted price otherwise. With a final price of
     * 25 and a price of 20, 25 is used, and when there is no price, null is sent.
     */
    public final void updatePayable() {
        Order trip = this.trip;
        Money price = trip.finalPrice() == null ? trip.price() : trip.finalPrice();
        Money money = price != null ? MoneyUtils.subtractMoney(price, trip.paidAmount()) : null;
        sendState(PaymentViewState.SHOW_PAYABLE, money);
    }

    /**
     * Hints are built only when something is paid and the paid total differs from the price. The
     * list then starts with the price, which has no method and is left out when there is no price,
     * followed by each PAID payment. Otherwise an empty list is sent.
     */
    public final void updatePayments() {
        var hints = new ArrayList<HintInfo>();
        Order trip = this.trip;
        Money hitchOffer = trip.finalPrice() == null ? trip.price() : trip.finalPrice();
        Money paid = trip.paidAmount();
        if (paid != null && !MoneyUtils.moneyEquals(hitchOffer, paid)) {
            if (hitchOffer != null) {
                hints.add(new HintInfo(null, hitchOffer, null));
            }
            for (Payment payment : (ArrayList<Payment>) trip.payments()) {
                if (payment.paymentStatus == PaymentStatus.PAID) {
                    hints.add(new HintInfo(payment.method, payment.money, payment.method == PaymentMethod.CREDIT_CARD ? this.cardFormatter.formatCard(payment.cardId) : null));
                }
            }
        }
        sendState(PaymentViewState.SHOW_PAYMENTS, hints);
    }

    @Override
    public final void handleEvent(EnumValueBase enumValueBase) {
        PaymentTypeMessage message = (PaymentTypeMessage) enumValueBase;
        // The ordinal picks the action, so the declaration order of PaymentTypeEvent matters, and
        // ordinals above 5 do nothing.
        int ordinal = ((PaymentTypeEvent) message.kind).ordinal();
        switch (ordinal) {
            case 0 -> {
                CheckoutInteractor checkoutInteractor = this.checkoutInteractor;
                Maybe maybe = checkoutInteractor.dialogs.show(
                        this,
                        new ProviderFactory(checkoutInteractor, this.trip, 3),
                        new TripScreenRouter(checkoutInteractor, 23)
                );
                // An empty Optional from ResultMapper completes without a value, so the kind-9
                // consumer sees only present results.
                disposables.addAll(
                        new MaybeMapOptional<>(maybe, new ResultMapper(5))
                                .subscribe(new PaymentEventConsumer(this, 9))
                );
            }
            case 1 -> {
                int defaultKind = ParamDefaults.DEFAULT_KIND;
                Analytics.trackBare("TripComplete_PayByCard");
                submitCvv(null);
            }
            case 2 -> {

                int defaultKind = ParamDefaults.DEFAULT_KIND;
                Analytics.trackBare("TripComplete_PayWithApplePay");

                // Processing turns on before the provider check, and the reset action in doFinally
                // runs when the chosen chain ends.
                this.setProcessing(true);
                PaymentRepository payInteractor = this.payInteractor;
                Order trip = this.trip;
                UpdateOrderPassengerMessage order = (UpdateOrderPassengerMessage) trip.message;
                var applePayInfo = order.applePayInfo;
                // The Apple Pay amount is the payable that the screen shows: the final price when
                // set, otherwise the quoted price, minus what has been paid.
                Money payable = MoneyUtils.subtractMoney(trip.getAmount(), trip.paidAmount());
                Completable completable;
                // A trip without Apple Pay info throws NullPointerException here. The native
                // provider completes when its payment call completes, and any provider other than
                // native or Stripe fails at once with an error that reaches the kind-1 consumer.
                if (Objects.requireNonNull(applePayInfo).providerType == ProviderType.NATIVE) {
                    completable = payInteractor
                            .findCard(trip, applePayInfo)
                            .flatMapSingle(new PaymentFunction(payInteractor, 3))
                            .flatMapCompletable(new PaymentFunction(payInteractor, payable, applePayInfo, trip, 4));
                } else if (applePayInfo.providerType == ProviderType.STRIPE) {

                    Observable observable = payInteractor
                            .findCard(trip, applePayInfo)
                            .flatMapSingle(new PaymentFunction(payInteractor, 0))
                            .flatMapCompletable(new PaymentFunction(payInteractor, payable, applePayInfo, trip, 2))
                            .andThen(
                                    ((BusHolder) payInteractor.store.busHolder).bus.hub.paymentEvents.map(new CheckoutLambdas(23))
                            );

                    // andThen subscribes to the bus payment events only after the Stripe call
                    // completes. firstElement ends the wait on the first event that passes the
                    // trip's filter, and ignoreElement drops the event's value.
                    completable = new ObservableFilter<>(observable, new PaymentMethodMapper(trip, 1))
                            .map(new CrashReportDispatcher(4))
                            .firstElement()
                            .ignoreElement();

                } else {
                    completable = new CompletableError(new Throwable("Apple Pay method not supported at client side"));
                }

                disposables.addAll(
                        completable.doFinally(new ProgressResetAction(this, 0))
                                .subscribe(new TrackingAction(4), new PaymentEventConsumer(this, 1))
                );
            }
            case 3 -> {
                CheckoutInteractor checkoutInteractor = this.checkoutInteractor;
                disposables.addAll(
                        checkoutInteractor
                                .runAction(
                                        this,
                                        new ProviderFactory(checkoutInteractor, this.trip, 6),
                                        new ActivityNavigator(checkoutInteractor, 2)
                                )
                                .subscribe()
                );
            }
            case 4 -> {

                var sosContacts = this.sosContacts;

                // One number is dialled directly, and two or more go to the SOS call action with
                // the first two numbers. With none, no call is made, but the finished event below
                // is still tracked.
                if (sosContacts.numbers.size() == 1) {
                    Analytics.trackTimedEvent("Trip_SOSCalled", new ConsumerAdapter(TriggerType.INSTANTLY, 9));
                    this.dialer.dial((String) sosContacts.numbers.get(0));
                } else if (sosContacts.numbers.size() > 1) {
                    CheckoutInteractor checkoutInteractor = this.checkoutInteractor;
                    disposables.addAll(
                            checkoutInteractor
                                    .runAction(
                                            this,
                                            new SosCallAction(checkoutInteractor, (String) this.sosContacts.numbers.get(0), (String) this.sosContacts.numbers.get(1), 0),
                                            new TripScreenRouter(checkoutInteractor, 22)

                                    )
                                    .subscribe()
                    );
                }
                int defaultKind = ParamDefaults.DEFAULT_KIND;
                Analytics.trackTimedEvent(
                        "Trip_SOS", new StringParam("finished", 1)
                );
            }
            case 5 -> {

                String cvv = (String) message.value;
                // Stored before submitting, so that a stale-key decline reported later can
                // resubmit it.
                this.cvvInput = cvv;
                submitCvv(cvv);
            }
        }
    }
}
