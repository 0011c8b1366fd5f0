/*
 * Routes many small callbacks through one class. Each instance stores an integer kind and two
 * captured values, target and arg. The apply(Object) and then(Task) methods switch on kind; bind,
 * create, onComplete, the CompletableOperator apply and test each run a single body and ignore
 * kind. The bodies cover payment top-up pipelines, config fetch bookkeeping, geocoding fallbacks,
 * order confirmation building and list item binding. Some bodies create further instances, such as
 * kind 21 inside kind 4 and kind 22 inside kind 24. Kinds absent from a switch run that switch's
 * default body.
 */
package app.dispatch4;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.accounts.mapping.AccountAnswerMapper;

import analytics.ErrorLogSource;

import sectionlist.ChangeSink;
import sectionlist.Binder;

import app.callbacks.SwitchCallback;

import app.payment.card.CardData;
import app.payment.card.CardItem;

import app.checkout2.CheckoutPresenter;

import app.collection.TaskMap;

import app.util4.ClockOffset;
import app.util4.CollectionUtils;
import app.util4.GeoMath;

import com.google.firebase.components.ComponentContainer;

import app.config.ClientFactory;
import app.config.ConfigFetcher;
import app.config.ConfigStore;

import app.config.error.FetchError;
import app.config.error.ThrottledException;

import app.coupons.CouponDetails;

import app.authentication.DeferredTaskAction;

import app.dispatch5.ListenerRegistry;
import app.dispatch5.PaymentAccountManager;
import app.dispatch5.PaymentComponents;

import app.tuple.EtaPair;

import app.deck.DeckItemModel;
import app.deck.ItemMarker;
import app.passenger.ui.FaresItemViewHolder;
import app.passenger.ui.ViewStateController;

import app.dispatch.WalletFetchMapper;

import app.sdk.util.TaskConverter;

import app.payment.GatewayConfig;
import app.payment.GatewayRegistry;
import app.payment.Quote;

import app.loading.FallbackLoader;
import app.loading.ItemLoader;
import app.loading.LazyFetcher;

import app.helper.ListenerHolder;
import app.helper.PaymentContext;
import app.helper.ResultMapFunction;
import app.helper.TopUpMethodResolver;
import app.helper.PaymentSubmitFunction;

import app.location.FixConsumer;
import app.location.GeocodingState;
import app.location.LookupBinder;
import app.location.RequestService;
import app.location.SingleLookupBinder;

import app.logging.Logger;
import version.LogLevel;

import app.mapping.ItemMapper;

import app.messages.ConfirmOrderCustomerRequest;
import app.messages.OrderDetails;
import app.messages.PaymentMethod2;
import app.messages.SecondaryCustomerOrderDetails;


import app.payment.model.OperationType;

import app.availability.CreateOrderPresenter;
import createorder.CreateOrderData;
import home.OrderScreen;
import wallet.topup.PaymentStepMapper;
import wallet.topup.WalletMapper;
import wallet.topup.WalletTopUpPresenter;

import app.payment2.ApiPaymentGateway;
import app.payment2.Currency2;
import app.quote.QuoteKindResolver;
import app.payment2.PayGateAddPaymentAccountInfo;
import app.payment2.PaymentAccount;
import app.payment2.PaymentChannel;
import app.payment2.PaymentMethod;
import app.payment2.UpdateBrandMerchantRequest;
import app.payment2.WalletTopUpResponse;

import app.payment3.Address2;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.payment3.Money;
import app.payment3.NearbyPlace;
import app.payment3.Point2;
import app.payment3.Waypoint;

import app.places.PlaceConverter;
import app.places.buffer.PlaceBufferResult;
import app.places.result.PlaceResult;
import app.support.GooglePlacesSource;

import app.factory.ResultMapper;
import library.version.LibraryVersion;

import app.checkout.BaseSingleFlow;

import app.ride.RideSession;

import security.Encrypter;
import crypto.RsaEncrypter;

import app.session2.ConnectionAction;
import app.session2.ConnectionHandler;
import app.session2.LoopJob;
import app.session2.LoopJobLogger;
import app.session2.ReminderSettings;

import app.tasks.ResolveTopUpFunction;

import app.text.TextFormatter;

import executors.ExecutorHolder;

import app.reset.TrackingCompletableObserver;
import app.reset.TaskScheduler;
import app.label.LabelSupplier;

import com.google.firebase.components.ComponentFactory;

import app.widget.TextViewWidget;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableOperator;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Objects;
import java.util.Optional;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Shared implementation of several callback types; {@code kind} selects which body runs.
 */
public final class LambdaDispatcher implements Function, CompletableOperator, Binder, ComponentFactory, Continuation, OnCompleteListener, Predicate {
    /**
     * Selects the branch in apply(Object) and then(Task); the other interface methods run one body
     * whatever its value is.
     */
    public final int kind;
    /**
     * First captured value, whose type depends on kind, e.g. an EntityId for kind 0, a
     * ClientFactory for kinds 10 and 11, or the presenter for kind 4.
     */
    public final Object target;
    /**
     * Second captured value, cast per kind, e.g. the DNS name in kind 1, the JSON body in kind 8
     * or the payload to encrypt in kind 21.
     */
    public final Object arg;

    /**
     * Stores kind, target and arg in that order; compare the second constructor, which takes arg
     * first and the target as an EntityId.
     */
    public LambdaDispatcher(int _arg, Object _target, Object _arg2) {
        this.kind = _arg;
        this.target = _target;
        this.arg = _arg2;
    }

    @Override
    public Object apply(Object _subArg) throws Throwable {
    switch (this.kind) {
        case 0: {
    // Looks up a nested map keyed by the captured id and operation type. A missing key yields an
    // empty map from Collections.emptyMap(), never null.
    Map _arg = (Map) _subArg;
    EntityId id = (EntityId) this.target;
    OperationType _arg2 = (OperationType) this.arg;
    CacheKey key = new CacheKey(id, _arg2);
    Map value = (Map) _arg.get(key);
    Object result;
    if (value == null) {
        result = Collections.emptyMap();
    } else {
        result = value;
    }
    return result;
}
        case 1: {
    String _arg = (String) _subArg;
    ListenerRegistry _target = (ListenerRegistry) this.target;
    // The incoming string is the base and has the path appended with no separator added, e.g. base
    // "B/" and name "N" give "B/dns-query?dns=N".
    String _url = _arg + "dns-query?dns=" + (String) this.arg;
    List _headers = ListenerRegistry.HEADERS;
    // Issues a GET with the registry's shared HEADERS and no body.
    return _target.client.request("GET", _url, _headers, null);
}
        case 2: {
    // Picks the answer mapper by captured channel: BY_MTN and BY_MPESA each have their own mapper,
    // and any other channel, null included, throws. Supporting a new channel therefore needs its
    // own branch here.
    PaymentAccount _arg = (PaymentAccount) _subArg;
    PaymentChannel _arg2 = PaymentChannel.BY_MTN;
    PaymentAccountManager _target = (PaymentAccountManager) this.target;
    PaymentChannel _arg3 = (PaymentChannel) this.arg;
    AccountAnswerMapper mapper;
    if (_arg3 == _arg2) {
        mapper = _target.mtnMapper;
    } else {
        if (_arg3 != PaymentChannel.BY_MPESA) {
            throw new RuntimeException("Wrong added account answer");
        }
        mapper = _target.mpesaMapper;
    }
    return (app.taxi.order.OrderDetails) mapper.map(_arg);
}
        case 3: {
    // Only BY_MPESA uses the card factory; every other channel, null included, goes to the wallet
    // factory. Both convert the response's paymentOrder.
    WalletTopUpResponse _arg = (WalletTopUpResponse) _subArg;
    PaymentChannel _arg2 = PaymentChannel.BY_MPESA;
    PaymentComponents _target = (PaymentComponents) this.target;
    PaymentChannel _arg3 = (PaymentChannel) this.arg;
    if (_arg3 == _arg2) {
        return _target.cardFactory.toPaymentDetails(_arg.paymentOrder);
    }
    return _target.walletFactory.toPaymentDetails(_arg.paymentOrder);
}
        case 4: {
    // Builds a top-up Single for the presenter's current payment method, chosen by the method's
    // ordinal, then flat-maps it through PaymentStepMapper into a Maybe. The incoming EntityId is
    // passed into each branch's steps.
    EntityId _arg = (EntityId) _subArg;
    WalletTopUpPresenter _target = (WalletTopUpPresenter) this.target;
    Quote params = _target.topUpParams;
    PaymentMethod _arg2 = params.state;
    GatewayRegistry _arg3 = params.gateways;
    // Branches key on the enum ordinal, so reordering PaymentMethod constants changes which branch
    // runs for each method.
    int ordinal = _arg2.ordinal();
    Money balance = _target.walletBalance;
    Single single;
    switch (ordinal) {
        // Card path. With a null captured payload an empty Optional flows on. Otherwise the card
        // account's info is loaded and mapped, and the payload is encrypted by a kind-21 instance
        // with that account's public key. Either way the wallet fetch and then the top-up
        // resolution follow in sequence.
        case 1: {
            PaymentContext mapper = _target.paymentApi;
            CardItem item = _target.cardInfo;
            EntityId accountId = ((CardData) item.data).accountId;
            ListenerHolder _presenter = (ListenerHolder) mapper.paymentApi;
            String payload = (String) this.arg;
            Single wrapper;
            if (payload == null) {
                wrapper = Single.just(Optional.empty());
            } else {
                Single single1 = _presenter.loadAccountInfo(Collections.singletonList(accountId)).toSingle();
                WalletMapper walletMapper = new WalletMapper(accountId);
                SingleMap accounts = new SingleMap<>(single1, walletMapper);
                LambdaDispatcher encryptStep = new LambdaDispatcher(21, _presenter, payload);
                wrapper = new SingleMap<>(accounts, encryptStep);
            }
            WalletFetchMapper walletFetchMapper = new WalletFetchMapper(mapper, _arg, item, balance, 2);
            SingleFlatMap fetched = new SingleFlatMap<>(wrapper, walletFetchMapper);
            ResolveTopUpFunction resolveTopUpFunction = new ResolveTopUpFunction(mapper, _arg, item, balance, payload);
            single = new SingleFlatMap<>(fetched, resolveTopUpFunction);
            break;
        }
        case 2: {
            // Ordinals 2 and 6 return an error Single instead of throwing, so the failure reaches
            // the subscriber through the chain.
            single = Single.error(new RuntimeException("Requested top-up by Apple Pay but ApplePayRepository not implemented"));
            break;
        }
        case 3:
            single = _target.paymentApi.requestTopUp(_arg, _arg3, balance);
            break;
        // Looks up the first BY_GOPAY gateway for the balance's currency, runs the binder step
        // (SwitchCallback kind 22), then submits with mode 1.
        case 4: {
            PaymentContext _gatewayLoader = _target.paymentApi;
            PaymentChannel _arg8 = PaymentChannel.BY_GOPAY;
            Currency2 info = QuoteKindResolver.resolve(balance.currency);
            // An unresolved currency throws NullPointerException here, while the chain is being
            // built, not inside the chain.
            Objects.requireNonNull(info);
            Single result8 = _arg3.firstGateway(_arg8, info);
            SingleLookupBinder binder = (SingleLookupBinder) _gatewayLoader.fawryConfig;
            Objects.requireNonNull(binder);
            SwitchCallback step22 = new SwitchCallback(binder, 22);
            SingleFlatMap loaded = new SingleFlatMap<>(result8, (Function) step22);
            PaymentSubmitFunction resolver = new PaymentSubmitFunction(_gatewayLoader, _arg, balance, 1);
            single = new SingleFlatMap<>(loaded, resolver);
            break;
        }
        // Ordinals 5 and 7 share one shape and differ only in channel: BY_MTN here, BY_MPESA
        // below. Each step receives the same PaymentContext.
        case 5: {
            PaymentContext _method = _target.paymentApi;
            PaymentChannel _monitor = PaymentChannel.BY_MTN;
            Currency2 info = QuoteKindResolver.resolve(balance.currency);
            Objects.requireNonNull(info);
            Single config = _arg3.firstGateway(_monitor, info);
            ResultMapFunction mapper = new ResultMapFunction(_method, 1);
            SingleFlatMap loaded = new SingleFlatMap<>(config, mapper);
            WalletFetchMapper fetchMapper = new WalletFetchMapper(_method, _monitor, _arg, balance, 3);
            single = new SingleFlatMap<>(loaded, fetchMapper);
            break;
        }
        case 6: {
            single = Single.error(new RuntimeException("Requested top-up by Apple Pay but ApplePayRepository not implemented"));
            break;
        }
        case 7: {
            PaymentContext monitorLease = _target.paymentApi;
            PaymentChannel wrapper8 = PaymentChannel.BY_MPESA;
            Currency2 wrapper9 = QuoteKindResolver.resolve(balance.currency);
            Objects.requireNonNull(wrapper9);
            Single registry8 = _arg3.firstGateway(wrapper8, wrapper9);
            ResultMapFunction mapper3 = new ResultMapFunction(monitorLease, 1);
            SingleFlatMap loaded = new SingleFlatMap<>(registry8, mapper3);
            WalletFetchMapper selector1 = new WalletFetchMapper(monitorLease, wrapper8, _arg, balance, 3);
            single = new SingleFlatMap<>(loaded, selector1);
            break;
        }
        // Same gateway-then-submit shape as ordinal 4, with BY_ZAIN_CASH, the cardConfig service
        // step (kind 23) and submit mode 2.
        case 8: {
            PaymentContext _stateCache = _target.paymentApi;
            PaymentChannel _arg11 = PaymentChannel.BY_ZAIN_CASH;
            Currency2 info = QuoteKindResolver.resolve(balance.currency);
            Objects.requireNonNull(info);
            Single map = _arg3.firstGateway(_arg11, info);
            RequestService service = (RequestService) _stateCache.cardConfig;
            Objects.requireNonNull(service);
            SwitchCallback cash = new SwitchCallback(service, 23);
            SingleFlatMap loaded = new SingleFlatMap<>(map, (Function) cash);
            PaymentSubmitFunction wrapper2 = new PaymentSubmitFunction(_stateCache, _arg, balance, 2);
            single = new SingleFlatMap<>(loaded, wrapper2);
            break;
        }
        case 9:
            single = _target.paymentApi.requestGatewayTopUp(_arg, _arg3, balance);
            break;
        // Same shape again, with BY_DANA_E_WALLET, the pixConfig binder step (kind 24) and submit
        // mode 4.
        case 10: {
            PaymentContext info = _target.paymentApi;
            PaymentChannel fetchRestrictedFares4 = PaymentChannel.BY_DANA_E_WALLET;
            Currency2 description8 = QuoteKindResolver.resolve(balance.currency);
            Objects.requireNonNull(description8);
            Single logEvent5 = _arg3.firstGateway(fetchRestrictedFares4, description8);
            LookupBinder pixConfig = (LookupBinder) info.pixConfig;
            Objects.requireNonNull(pixConfig);
            SwitchCallback _creator = new SwitchCallback(pixConfig, 24);
            SingleFlatMap loaded = new SingleFlatMap<>(logEvent5, (Function) _creator);
            PaymentSubmitFunction apiPaymentGateway = new PaymentSubmitFunction(info, _arg, balance, 4);
            single = new SingleFlatMap<>(loaded, apiPaymentGateway);
            break;
        }
        default: {
            single = null;
            break;
        }
    }
    // Every branch's Single feeds this final step, which receives the presenter and the payment
    // method that chose the branch.
    PaymentStepMapper mapper = new PaymentStepMapper(_target, _arg2, 0);
    return new SingleFlatMapMaybe<>(single, mapper);
}
        // Sends the captured string as a JSON POST and reports the outcome as a boolean: true for
        // any 2xx status. For example, 204 gives true and 301 gives false.
        case 8: {
    HttpURLConnection _arg = (HttpURLConnection) _subArg;
    String _arg2 = (String) this.arg;
    _arg.setRequestMethod("POST");
    _arg.setDoInput(true);
    _arg.setDoOutput(true);
    // Fixed-length streaming needs the exact byte count before connect(). The same getBytes() call
    // produces the bytes written below, so the count matches.
    int _length = _arg2.getBytes().length;
    _arg.setFixedLengthStreamingMode(_length);
    _arg.setRequestProperty("Content-Type", "application/json;charset=utf-8");
    _arg.connect();
    OutputStream _stream = _arg.getOutputStream();
    OutputStream _out = new BufferedOutputStream(_stream);
    byte[] _commit = _arg2.getBytes();
    _out.write(_commit);
    _out.flush();
    // getResponseCode() returns only after the flushed body has been sent and the server has
    // replied.
    int _status = _arg.getResponseCode();
    return _status >= 200 && _status < 300;
}
        case 9: {
    NearbyPlace _arg2 = (NearbyPlace) this.arg;
    // Converts the first place in the buffer. Any failure is logged with the captured place's
    // placeId and rethrown as a checked Exception wrapping the cause.
    com.google.android.gms.common.data.DataBuffer _arg = (PlaceBufferResult) _subArg;
    GooglePlacesSource _target = (GooglePlacesSource) this.target;
    try {
        return PlaceConverter.toPlace((PlaceResult) _arg.get(0));
    } catch (Exception record8) {
        _target.log.error("Error on loading place details on android platform for nearby place " + _arg2.placeId, record8);
        String message8 = "Error on loading place details on android platform for nearby place " + _arg2.placeId;
        throw new Exception(message8, record8);
    } finally {
        // Runs on both success and failure, after the conversion has produced its result.
        _arg.release();
    }
}
        // Error handler that logs the geocoding failure and returns the fallback loader's result
        // for the captured point, so the stream continues instead of erroring.
        case 13: {
    Throwable _arg = (Throwable) _subArg;
    FallbackLoader _target = (FallbackLoader) this.target;
    _target.logger.logError("Error on geocoding.", _arg);
    return _target.fallback.load((Point2) this.arg);
}
        // Logs the failure with the place rendered by String.valueOf, so a null place prints as
        // "null". It then loads the same place again through the delegate from resolveDelegate().
        case 14: {
    Throwable _arg = (Throwable) _subArg;
    LazyFetcher _target = (LazyFetcher) this.target;
    NearbyPlace _arg2 = (NearbyPlace) this.arg;
    String result8 = TextFormatter.format("Error on obtain nearby place details (", String.valueOf(_arg2), ")");
    _target.logger.logError(result8, _arg);
    return _target.resolveDelegate().loadSingle(_arg2);
}
        // Converts the location to a point and loads it with the captured loader. A load error is
        // reported to the state by the first FixConsumer and then swallowed. The Maybe then
        // completes empty, which also fires the completion action. A value fires the second
        // consumer instead.
        case 15: {
    Location2 _arg = (Location2) _subArg;
    GeocodingState _target = (GeocodingState) this.target;
    Point2 _arg2 = GeoMath.toPoint(_arg);
    ItemLoader _candidate = (ItemLoader) this.arg;
    Maybe _completed = _candidate.load(_arg2).doOnError(new FixConsumer(_target, 1));
    return _completed.onErrorComplete(Functions.alwaysTrue()).doOnComplete(new DeferredTaskAction(_target, 28)).doOnSuccess(new FixConsumer(_target, 2));
}
        // When the state subject exists the job does not run: it is logged, pushed to the subject
        // only if critical, and an already-completed Completable is returned. Without a subject
        // the captured function builds the Completable for the job.
        case 18: {
    ReminderSettings _target = (ReminderSettings) this.target;
    java.util.function.Function _arg = (java.util.function.Function) this.arg;
    LoopJob _pending = (LoopJob) _subArg;
    Subject subject = _target.stateSubject;
    LogLevel _level = LogLevel.TRACE;
    CompletableSource result;
    if (subject != null) {
        LoopJobLogger _arg4 = new LoopJobLogger(_target, _pending, 1);
        _target.logger.log(_level, null, _arg4);
        if (_pending.isCritical()) {
            _target.stateSubject.onNext(_pending);
        }
        result = CompletableEmpty.INSTANCE;
    } else {
        LoopJobLogger _arg3 = new LoopJobLogger(_target, _pending, 2);
        _target.logger.log(_level, null, _arg3);
        result = (CompletableSource) _arg.apply(_pending);
    }
    return result;
}
        // The captured message supplier is evaluated only when an error arrives. The returned
        // Completable runs the ErrorLogSource action only when subscribed.
        case 19: {
    Throwable _arg = (Throwable) _subArg;
    ConnectionHandler _target = (ConnectionHandler) this.target;
    Object o_ = ((Supplier) this.arg).get();
    ErrorLogSource _completableSource = new ErrorLogSource(_target, (String) o_, _arg, 3);
    return Completable.fromAction(_completableSource);
}
        // Builds the confirmation request from the captured order details and the incoming pair.
        // The pair's first value becomes orderId and its second confirmationId.
        case 20: {
    EtaPair order8 = (EtaPair) _subArg;
    ConfirmOrderCustomerRequest state = new ConfirmOrderCustomerRequest();
    CreateOrderPresenter restrictedFares8 = (CreateOrderPresenter) this.target;
    // The new request is stored on the presenter before it is filled in; that stored instance is
    // then read back, given its ids and returned.
    restrictedFares8.lastOrder = state;
    OrderDetails vehicle8 = (OrderDetails) ((CreateOrderData) this.arg).orderDetails.get();
    SecondaryCustomerOrderDetails order4 = new SecondaryCustomerOrderDetails();
    order4.vehicleType = vehicle8.vehicleType;
    order4.tariffType = vehicle8.tariffType;
    order4.notes = vehicle8.notes;
    // Premise comes only from the first waypoint's address, and only when it has text. No
    // waypoints, a null address or a premise without text all give null.
    int count = vehicle8.getWaypointCount();
    String premise8;
    if (count >= 1) {
        Waypoint constant = vehicle8.getWaypoint(0);
        Address2 called = constant.address;
        if (called != null && CollectionUtils.hasText(called.premise)) {
            premise8 = constant.address.premise;
        } else {
            premise8 = null;
        }
    } else {
        premise8 = null;
    }
    order4.premise = premise8;
    order4.merchantIds = vehicle8.merchantIds;
    order4.paymentGatewayIds = vehicle8.paymentGatewayIds;
    order4.documents = vehicle8.documents;
    order4.tips = vehicle8.tips;
    order4.couponId = vehicle8.couponId;
    List _results = vehicle8.paymentMethods;
    Object none = null;
    // Takes the first listed payment method; a null or empty list gives null.
    order4.paymentMethod = (PaymentMethod2) (_results != null && !_results.isEmpty() ? _results.get(0) : none);
    state.secondaryCustomerOrderDetails = order4;
    ConfirmOrderCustomerRequest primaryKey4 = restrictedFares8.lastOrder;
    primaryKey4.orderId = (EntityId) order8.first;
    primaryKey4.confirmationId = (EntityId) order8.second;
    return primaryKey4;
}
        case 21: {
    // Encrypts the captured payload with the public key from the incoming account info. The result
    // is always a present Optional, the counterpart of the empty Optional that kind 4 uses when
    // there is no payload.
    PayGateAddPaymentAccountInfo _arg = (PayGateAddPaymentAccountInfo) _subArg;
    ListenerHolder _target = (ListenerHolder) this.target;
    String publicKey = _arg.publicKey;
    return Optional.of(((RsaEncrypter) (Encrypter) _target.encrypter).encrypt((String) this.arg, publicKey));
}
        case 23: {
    // Copies the gateway's id, type, name and description into a GatewayConfig along with the
    // captured currency. The incoming value is ignored.
    ApiPaymentGateway _target = (ApiPaymentGateway) this.target;
    EntityId _target2 = _target.paymentGatewayId;
    PaymentChannel _arg = _target.paymentType;
    String target2 = _target.name;
    String value = _target.description;
    Currency2 _arg3 = (Currency2) this.arg;
    return new GatewayConfig(_target2, _arg3, _arg, target2, value);
}
        case 24: {
    // Maps the request's available top-up methods and keeps those a kind-22 instance accepts (see
    // test), collecting them into a list. A null or empty method list gives an empty list. The
    // list is then mapped together with the incoming map by SwitchCallback kind 18.
    Map _arg = (Map) _subArg;
    ExecutorHolder _target = (ExecutorHolder) this.target;
    ArrayList methods = ((UpdateBrandMerchantRequest) this.arg).availableTopUpMethods;
    Single _schedule5;
    if (methods != null && !methods.isEmpty()) {
        Observable _initial8 = Observable.fromIterable(CollectionUtils.map(methods, new ItemMapper(20)));
        LambdaDispatcher _burst8 = new LambdaDispatcher(22, _target, _arg);
        _schedule5 = new ObservableFilter<>(_initial8, _burst8).toList();
    } else {
        _schedule5 = Single.just(Collections.emptyList());
    }
    SwitchCallback _zip = new SwitchCallback(_arg, 18);
    return new SingleMap<>(_schedule5, _zip);
}
        case 25: {
    Collection _arg = (Collection) _subArg;
    // Delegates to PaymentContext.findMatching with the captured id and the incoming collection.
    return PaymentContext.findMatching((EntityId) this.target, _arg);
}
        case 26: {
    // Hands both collections to the captured BiConsumer for its side effect and always completes
    // empty.
    Collection _arg = (Collection) _subArg;
    BiConsumer _target = (BiConsumer) this.target;
    Collection _arg2 = (Collection) this.arg;
    _target.accept(_arg, _arg2);
    return MaybeEmpty.INSTANCE;
}
        case 27: {
    // Linear search for the first registry whose merchant equals the captured id. Objects.equals
    // is used, so a null id matches a null merchant. No match logs a warning and completes empty.
    Collection _arg = (Collection) _subArg;
    TopUpMethodResolver _arg2 = (TopUpMethodResolver) this.arg;
    for (GatewayRegistry value : (Collection<GatewayRegistry>) _arg) {
        EntityId _arg4 = value.merchant;
        if (Objects.equals((EntityId) this.target, _arg4)) {
            return Maybe.just(value);
        }
    }
    ((Logger) _arg2.logger).warn("Can't find merchant by Id.");
    return MaybeEmpty.INSTANCE;
}
        case 28: {
    // Exactly one currency is written into the captured quote's kind, and the mutated quote is
    // emitted. Any other count goes to the captured consumer and completes empty. For example, [c]
    // emits the quote with kind c, while [] or [c1, c2] give empty.
    List _arg = (List) _subArg;
    Maybe result;
    if (_arg.size() == 1) {
        Currency2 _wallet = (Currency2) _arg.get(0);
        Quote _target = (Quote) this.target;
        _target.kind = _wallet;
        result = Maybe.just(_target);
    } else {
        ((Consumer) this.arg).accept(_arg);
        result = MaybeEmpty.INSTANCE;
    }
    return result;
}
        default: {
    // Body for kinds without a case above: converts the location to a point and fetches with the
    // captured clock's current time, as an Observable.
    Location2 _state = (Location2) _subArg;
    OrderScreen _target = (OrderScreen) this.target;
    Point2 _arg = GeoMath.toPoint(_state);
    ClockOffset _presenter = (ClockOffset) this.arg;
    return _target.cardPresenterHolder.fetch(_arg, _presenter.now()).toObservable();
}
    }
}

    @Override
    public void bind(Object item, ChangeSink _holder) {
    DeckItemModel model = (DeckItemModel) item;
    ItemMarker itemView = (ItemMarker) _holder;
    BaseSingleFlow _target = (CheckoutPresenter) this.target;
    FaresItemViewHolder holder = (FaresItemViewHolder) itemView;
    TextViewWidget view5 = holder.timeView;
    RideSession session = _target.components;
    String screen = TaskConverter.INSTANCE.resolveText(session.getSession(), session.getSettings(), model.total, model.available);
    view5.showText(screen);
    TextViewWidget view2 = holder.priceView;
    CouponDetails _registry = (CouponDetails) this.arg;
    Money money = model.discount;
    // The session formats the money first, and the captured coupon formatter then wraps that text.
    String my_ = money != null ? _registry.formatPrice(session.getSession().format(money)) : null;
    view2.showText(my_);
    view2.setVisible(money != null);
    TextViewWidget attr = holder.rateView;
    Integer _status = model.limit;
    String free = _status != null ? _registry.formatCount(String.valueOf(_status)) : null;
    attr.showText(free);
    TextViewWidget metadata = holder.extraView;
    metadata.showText(model.note);
    TextViewWidget _cached = holder.noteView;
    Long _warming = model.amount;
    String none = _warming != null ? _registry.formatTimestamp(String.valueOf(_warming)) : null;
    _cached.showText(none);
    ViewStateController _measuring = holder.actionsHolder;
    // Actions are visible only for the current item and enabled only when it matches the filter.
    _measuring.setVisible(model.isCurrent);
    _measuring.setEnabled(model.matchesFilter);
}

    @Override
    public Object create(ComponentContainer container) {
    Context _ctx = (Context) container.get(Context.class);
    String platform = ((ResultMapper) this.arg).extract(_ctx);
    return new LibraryVersion((String) this.target, platform);
}

    @Override
    public void onComplete(Task _arg) {
    ((com.google.firebase.messaging.g_2) this.target).a((Intent) this.arg);
}

    @Override
    public CompletableObserver apply(CompletableObserver _downstream) {
    TaskScheduler _target = (TaskScheduler) this.target;
    return new TrackingCompletableObserver(_target, (LabelSupplier) (Supplier) this.arg, _downstream);
}

    @Override
    public boolean test(Object _policy) {
    PaymentMethod _arg = (PaymentMethod) _policy;
    if (((Set) ((ExecutorHolder) this.target).buttons).contains(_arg)) {
        PaymentMethod _arg3 = PaymentMethod.BY_STRIPE_APPLE_PAY;
        Map _arg4 = (Map) this.arg;
        if ((_arg != _arg3 || _arg4.containsKey(PaymentChannel.BY_STRIPE_APPLE_PAY))
                && (_arg != PaymentMethod.BY_NATIVE_APPLE_PAY || _arg4.containsKey(PaymentChannel.BY_NATIVE_APPLE_PAY))) {
            return true;
        }
    }
    return false;
}

    @Override
    public Object then(Task _arg) throws Exception {
    switch (this.kind) {
        case 10: {
    // On success, status -1 and the captured fetch time are written in one preferences edit under
    // the store lock. On failure, a ThrottledException and other exceptions are reported to the
    // store separately; a failed task with no exception changes nothing. The task is returned
    // unchanged so later steps see its outcome.
    ClientFactory _target = (ClientFactory) this.target;
    Date _arg2 = (Date) this.arg;
    if (_arg.isSuccessful()) {
        ConfigStore _lock = _target.store;
        synchronized (_lock.lock) {
            _lock.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", _arg2.getTime()).apply();
        }
    } else {
        Exception _worker2 = _arg.getException();
        if (_worker2 != null) {
            boolean throttled2 = _worker2 instanceof ThrottledException;
            ConfigStore _store2 = _target.store;
            if (throttled2) {
                _store2.onThrottled();
            } else {
                _store2.onFailure();
            }
        }
    }
    return _arg;
}
        case 11: {
    ClientFactory _target = (ClientFactory) this.target;
    HashMap _arg2 = (HashMap) (Map) this.arg;
    long _routes8 = 0L;
    // Calls fetchConfig with the previous task, a long of zero and the captured map.
    return _target.fetchConfig(_arg, _routes8, _arg2);
}
        case 12: {
    // Handles one connection attempt. A failed connection task becomes an IOException that is only
    // logged. On HTTP 200 the retry count is reset to 8, backoff is cleared and the fetch task
    // started. The finally block always disconnects and clears the fetching flag before choosing
    // success or failure.
    ConfigFetcher _target = (ConfigFetcher) this.target;
    Task _arg3 = (Task) this.arg;
    HttpURLConnection _connection = null;
    Integer _status = null;
    try {
        if (!_arg3.isSuccessful()) {
            Exception _exception = _arg3.getException();
            throw new IOException(_exception);
        }
        _target.setFetching(true);
        _connection = (HttpURLConnection) _arg3.getResult();
        _status = _connection.getResponseCode();
        if (_status == 200) {
            synchronized (_target) {
                // Written while holding the fetcher's own monitor.
                _target.remainingRetries = 8;
            }
            _target.store.updateBackoff(0, ConfigStore.NO_BACKOFF);
            _target.createFetchTask(_connection).execute();
        }
    } catch (IOException caught) {
        Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", caught);
    } finally {
        ConfigFetcher.disconnect(_connection);
        _target.setFetching(false);
        // No response code, or a retryable one, counts as a failed connection attempt
        boolean retryable = _status == null || ConfigFetcher.isRetryable(_status);
        // For example, an IOException before any response leaves status null, so backoff is
        // recorded and the else branch calls onSuccess. A non-retryable 403 takes the server's
        // error text as the message and calls onFailure, and a 200 always reaches onSuccess.
        if (retryable) {
            _target.recordBackoff(new Date(System.currentTimeMillis()));
        }
        if (!retryable && _status != 200) {
            String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", _status);
            if (_status == 403) {
                message = ConfigFetcher.readError(_connection.getErrorStream());
            }
            new FetchError(_status, 0, message);
            _target.onFailure();
        } else {
            _target.onSuccess();
        }
    }
    // Completes with a null result; IOExceptions are handled above rather than passed on.
    return Tasks.forResult(null);
}
        default: {
    // Removes the captured key from the target's TaskMap while holding the target's monitor, then
    // returns the same task unchanged.
    com.google.firebase.messaging.h_2 _target = (com.google.firebase.messaging.h_2) this.target;
    String _arg2 = (String) this.arg;
    synchronized (_target) {
        ((TaskMap) _target.b).remove(_arg2);
        return _arg;
    }
}
    }
}

    /**
     * Parameter order differs from the first constructor: the first argument becomes arg and the
     * EntityId becomes target. This suits kinds such as 0, 25 and 27, whose bodies read target as
     * an EntityId.
     */
    public LambdaDispatcher(Object _target, EntityId _arg, int _kind) {
        this.kind = _kind;
        this.arg = _target;
        this.target = _arg;
    }

}
