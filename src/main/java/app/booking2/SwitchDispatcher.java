package app.booking2;

import app.availability.AvailabilityLoader;
import app.checkout.flow.ErrorReporter;
import app.checkout.flow.TimeZoneStateAction;
import app.checkout.flow.TimestampNode;
import app.checkout.flow.TimestampStateAction;
import app.delivery.DeliveryRecord;
import app.details.DetailsPresenter;
import app.dispatch3.BaseFlow;
import app.format.CurrencyAmountFormatter;
import app.format.NumberFormatter;
import app.helper.AppServices;
import app.location.CollectionBinder;
import app.instrument.TripFunction;
import app.logging.Logger;
import app.messages.FareEstimateType;
import app.messages.TripEstimation;
import app.messages.WalletTripAvailabilityParam;
import app.messages.WalletTripAvailabilityRequest;
import app.messaging.queue.SendException;
import app.payment.select.CheckoutPresenter;
import app.payment.select.SelectPaymentMethodPresenter;
import app.payment3.Currency2;
import app.payment3.EntityId;
import app.payment3.PaymentMethod;
import app.payment3.Time;
import app.payment3.TimestampResponse;
import eta.EtaInput;
import app.screen.bindings.ScreenBinder;
import app.screen3.BookingEvent;
import app.screen3.BookingEventMessage;
import app.screen3.PickupDetailsEvent;
import app.screen3.PickupDetailsEventMessage;
import app.screens.ScreenDelegate;
import settings.SettingsTransformV3;
import app.tariffs.TariffRepository;
import app.tuple.EtaPair;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ToggleablePresenter;
import app.util4.CollectionUtils;
import app.util4.KeyValueEntry;

import createorder.CreateOrderFlow;

import itemlist.TaskAction;

import state.PickupDetails;

import version.LogLevel;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Collectors;

/**
 * One class serving many small callbacks; kind picks the body, and each interface method only
 * handles the kinds meant for it. delegate's type depends on kind.
 */
public final class SwitchDispatcher implements Function, BiFunction, Predicate, Runnable {
    public final Object delegate;
    public final int kind;

    public SwitchDispatcher(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 2: {
                // The wallet availability request for the selected service class: only wallet
                // estimates of estimated or fixed-estimated fare type become params. A service
                // with no such estimates yields a request whose params stay null.
                Map estimates = (Map) value;
                AppServices selection = (AppServices) this.delegate;
                WalletTripAvailabilityRequest request = new WalletTripAvailabilityRequest();
                ArrayList<TripEstimation> list = new ArrayList<>();
                Map byMethod = (Map) estimates.get(selection.cameraIds);
                if (byMethod != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) byMethod.entrySet()) {
                        if (entry.getKey() == PaymentMethod.WALLET) {
                            list.addAll((Collection<TripEstimation>) entry.getValue());
                        }
                    }
                }
                for (TripEstimation estimation : list) {
                    FareEstimateType type = estimation.costType;
                    if (type != FareEstimateType.ESTIMATED && type != FareEstimateType.FIXED_ESTIMATED) {
                        continue;
                    }
                    // companyId is null when the tariff has no entry in the tariff to company map.
                    WalletTripAvailabilityParam param = new WalletTripAvailabilityParam();
                    param.companyId = (EntityId) ((Map) selection.container).get(estimation.tariffId);
                    param.tariffId = estimation.tariffId;
                    param.tripCost = estimation.cost;
                    if (request.params == null) {
                        request.params = new ArrayList();
                    }
                    request.params.add(param);
                }
                return request;
            }
            case 3: {
                // Sorts the service classes with a pinned tariff first, then by vehicle category,
                // then by vehicle type. The result is a new list.
                List list = (List) value;
                SettingsTransformV3 sorter = (SettingsTransformV3) this.delegate;
                return list.stream()
                        .sorted(Comparator.comparing(new TripFunction(sorter, 0), Comparator.reverseOrder())
                                .thenComparing(new TripFunction(sorter, 1))
                                .thenComparing(new TripFunction(sorter, 2)))
                        .collect(Collectors.toList());
            }
            case 4: {
                // The images of the listed service classes; an empty or null list emits nothing.
                List list = (List) value;
                TariffRepository repository = (TariffRepository) this.delegate;
                if (list == null || list.isEmpty()) {
                    return ObservableEmpty.INSTANCE;
                }
                ArrayList keys = new ArrayList();
                for (KeyValueEntry entry : (List<KeyValueEntry>) list) {
                    keys.add(entry.key);
                }
                return repository.load(keys);
            }
            case 7: {
                // The pickup screen's action button confirms the pickup: OrderPresenter takes
                // SET_PICKUP as the pickup confirm (time check, then the payment checks).
                this.delegate.getClass();
                return new BookingEventMessage(BookingEvent.SET_PICKUP, null);
            }
            case 10: {
                // The save button submits what the name and comment fields hold.
                DetailsPresenter screen = (DetailsPresenter) ((ScreenDelegate) this.delegate).interactor;
                String premise = (String) screen.nameField.valueProperty.value;
                String comment = (String) screen.commentField.valueProperty.value;
                return new PickupDetailsEventMessage(PickupDetailsEvent.SUBMIT_PICKUP_DETAILS, new PickupDetails(premise, comment));
            }
            case 12: {
                // A failed time zone lookup falls back to the device's default zone and its raw
                // offset, and clears the point so the next pickup is looked up again. Cancelled
                // requests are not logged.
                Throwable error = (Throwable) value;
                AvailabilityLoader loader = (AvailabilityLoader) this.delegate;
                if (SendException.codeOf(error) != SendException.MESSAGE_CANCELLED) {
                    Logger logger = (Logger) loader.logger;
                    if (error instanceof NoSuchElementException) {
                        logger.info("Zero results for geocoding timezone in point: " + loader.state);
                    } else {
                        logger.warn("Error on geocoding timezone in point: " + loader.state + " " + error.getMessage(), error);
                    }
                }
                loader.state = null;
                TimeZone zone = TimeZone.getDefault();
                return Observable.just(new KeyValueEntry(zone.getID(), Long.valueOf(zone.getRawOffset())))
                        .doOnComplete(new TimeZoneStateAction(loader, 0));
            }
            case 14: {
                // Each server timestamp becomes an input with its offset, in the requested zone.
                TimestampResponse response = (TimestampResponse) value;
                EtaInput input = (EtaInput) this.delegate;
                List<Time> times = response.timestamps == null ? Collections.emptyList() : response.timestamps;
                ArrayList inputs = new ArrayList();
                for (Time time : times) {
                    inputs.add(new EtaInput(time.timestamp, time.offset, input.zoneId));
                }
                return Optional.of(inputs);
            }
            case 15: {
                // A failed timestamp request leaves no timestamps and reports the failure.
                TimestampNode node = (TimestampNode) this.delegate;
                return Observable.just(Optional.empty()).doOnComplete(new TimestampStateAction(node, 0));
            }
            case 16: {
                // The sentinel and connection errors are not logged as failures; every error
                // still gives an empty entry and then the failed state.
                Throwable error = (Throwable) value;
                CreateOrderFlow flow = (CreateOrderFlow) this.delegate;
                if (error != CreateOrderFlow.SENTINEL) {
                    int code = SendException.codeOf(error);
                    if (code != SendException.NO_CONNECTION && code != SendException.DISCONNECTED) {
                        ((Logger) flow.logger).error("Search drivers has failed", error);
                    }
                }
                return Observable.just(new KeyValueEntry(null, null)).doOnComplete(new TaskAction(16, flow, error));
            }
            case 19: {
                // A failed location lookup is logged (a cancelled one only at debug level, a reset
                // queue not at all) and leaves no result and no state.
                Throwable error = (Throwable) value;
                TimestampNode node = (TimestampNode) this.delegate;
                int code = SendException.codeOf(error);
                Logger logger = (Logger) ((BaseFlow) node).logger;
                if (code == SendException.MESSAGE_CANCELLED) {
                    logger.log(LogLevel.DEBUG, error, "Location lookup has been cancelled");
                } else if (code != SendException.QUEUE_RESET) {
                    logger.error("Error on location lookup", error);
                }
                return Observable.just(Optional.empty()).doOnComplete(() -> node.emitState(null));
            }
            case 23: {
                // With credit card among the methods, the list is shown again on each card cache
                // change, so added or removed cards show.
                EtaPair pair = (EtaPair) value;
                CheckoutPresenter presenter = (CheckoutPresenter) this.delegate;
                if (((Collection) pair.first).contains(PaymentMethod.CREDIT_CARD)) {
                    Observable cardUpdates = ((CollectionBinder) presenter.cardLookup.secondary).store.listChanged
                            .map(new SwitchDispatcher(pair, 24));
                    return Observable.concat(Observable.just(pair), cardUpdates);
                }
                return Observable.just(pair);
            }
            case 24:
                return this.delegate;
            case 25: {
                // The screen closes once a wallet is picked for a booking in flight whose order is
                // not finished; otherwise it stays open.
                boolean inFlight = ((Boolean) value).booleanValue();
                SelectPaymentMethodPresenter presenter = (SelectPaymentMethodPresenter) this.delegate;
                presenter.getClass();
                return inFlight ? CompletableEmpty.INSTANCE : Completable.never();
            }
            case 29: {
                // An active coupon is put in the place commands when subscribed; any other one is
                // removed by its id.
                DeliveryRecord record = (DeliveryRecord) value;
                ScreenBinder binder = (ScreenBinder) this.delegate;
                if (record.enabled) {
                    return new CompletableFromAction(new TaskAction(2, binder.handler, record));
                }
                return Completable.fromAction(new TaskAction(3, binder.handler, record.id));
            }
            default:
                throw new IllegalArgumentException("SwitchDispatcher kind " + this.kind + " is no function");
        }
    }

    /**
     * Kind 8: the amount state from the previous and current field text. Amounts are kept as
     * hundredths, so the text is scaled up to two decimals; currencies with more than two decimal
     * digits are reduced to two.
     */
    @Override
    public final Object apply(Object first, Object second) {
        int multiplier = 1;
        EtaPair previous = (EtaPair) first;
        EtaPair current = (EtaPair) second;
        TextFieldPresenter presenter = (TextFieldPresenter) this.delegate;
        int decimals = CurrencyAmountFormatter.decimalsFor((Currency2) presenter.helperProperty);
        String previousText = TextFieldPresenter.extractString((Optional) previous.second);
        String currentText = TextFieldPresenter.extractString((Optional) current.second);
        // For more than two decimals, the edit is replayed on the previous text with its extra
        // digits removed: with decimals 3, previous "12345" becomes "1234"; typing one digit to
        // give "123456" appends '6' ("12346"), deleting one to give "1234" drops the last kept
        // digit ("123").
        if (decimals > 2 && !CollectionUtils.isEmpty(previousText) && !CollectionUtils.isEmpty(currentText)) {
            StringBuilder builder = new StringBuilder(previousText);
            int length = previousText.length();
            int length1 = currentText.length();
            builder.delete(length - (decimals - 2), length);
            // Only a one-character change is replayed.
            if (Math.abs(length - length1) == 1) {
                char[] previousChars = previousText.toCharArray();
                char[] currentChars = currentText.toCharArray();
                int index = 0;
                while (true) {
                    if (index >= Math.min(previousChars.length, currentChars.length)) {
                        if (length1 > length) {
                            builder.append(currentText.charAt(length1 - 1));
                            break;
                        }
                        builder.delete(builder.length() - 1, builder.length());
                        break;
                    }
                    // An edit inside the string keeps the truncated previous text.
                    if (previousChars[index] != currentChars[index]) {
                        break;
                    }
                    index++;
                }
            }
            currentText = builder.toString();
        }
        long amount;
        if (currentText != null) {
            long parsed = Long.parseLong(currentText);
            // Scales the digits to hundredths: decimals 0 turns "5" into 500, decimals 1 "12"
            // into 120; with two or more decimals the digits already are hundredths.
            if (decimals != 0) {
                if (decimals == 1) {
                    multiplier = 10;
                }
            } else {
                multiplier = 100;
            }
            amount = parsed * multiplier;
        } else {
            amount = 0L;
        }
        String formatted;
        if (amount != 0L) {
            int scale = CurrencyAmountFormatter.decimalsFor((Currency2) presenter.helperProperty);
            formatted = NumberFormatter.DEFAULT_FORMATTER.formatWithDigits(amount / 100.0, scale, scale);
        } else {
            formatted = null;
        }
        return new EtaPair(Long.valueOf(amount), Optional.ofNullable(formatted));
    }

    /**
     * Kind 13: passes a set of states only when it differs from the last one recorded, or none was
     * recorded yet.
     */
    @Override
    public final boolean test(Object value) {
        Set set = (Set) value;
        ErrorReporter reporter = (ErrorReporter) this.delegate;
        Set last = (Set) reporter.states;
        return last == null || !last.equals(set);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9:
                // A changed value clears the toggle's checked flag.
                ((ToggleablePresenter) this.delegate).checked = false;
                return;
            default:
                throw new IllegalArgumentException("SwitchDispatcher kind " + this.kind + " is no action");
        }
    }
}
