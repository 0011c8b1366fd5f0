package app.helper;

import api.AccountApi;
import app.injection.AppComponent;
import app.session3.LocationProcessor;
import app.trips.Session;
import com.google.android.gms.internal.measurement.R1_2;
import holders.ClientHolder;
import app.dispatch5.PaymentAccountManager;
import app.dispatch5.PaymentAccountMapper;
import app.events2.CallbackHolder;
import app.payment2.ApiAddPaymentAccountInfoRequest;
import app.payment2.ApiAddPaymentAccountRequest;
import app.payment2.PaymentAccountDataTuple;
import app.payment2.PaymentAccountDataType;
import app.payment3.EntityId;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import app.events.BusHolder;
import app.format2.ProviderFlags;
import app.payment2.ApiAddPaymentAccountInfo;
import app.payment2.ApiAddPaymentAccountInfoRequest;
import app.payment3.EntityId;
import app.sync.DispatchFunction;
import io.reactivex.rxjava3.core.Maybe;
import java.util.List;
import io.reactivex.rxjava3.core.Single;
import app.mapping.BankAccountMapper;
import app.payment2.ApiAddPaymentAccountRequest;
import app.payment2.ApiAddPaymentAccountResponse;
import app.payment2.PaymentAccountDataTuple;
import app.payment2.PaymentAccountDataType;
import java.util.ArrayList;
import java.util.Collection;
import source.ApiProvider;

/**
 * One class in several roles, chosen by the constructor that built it (the fields are shared, so
 * each holds what its role puts there; callers cast them).
 * <ul>
 * <li>No arguments: the order screen's selection state. cameraIds is the selected service class,
 * cache its tariffs, container the tariff id to company id map, cameraManager the wallet balances,
 * cameraCache the balances by owner, value the last quotes and provider the cached provider list.
 * <li>Two arguments: the session's module that the component graphs are built with.
 * <li>Four arguments: the account and card syncer; cameraCache is its listener holder (the card
 * fetcher), listenerSource the source the holder listens to.
 * </ul>
 */
public final class AppServices {
    public Object cameraIds;
    public Object cache;
    public Object container;
    public Object cameraManager;
    public Object cameraCache;
    public Object provider;
    public Object providerFlags;
    public Object value;
    public Object listenerSource;
    public Object transform;
    public Object component;
    public Object limiter;
    public Object callbacks;

    public AppServices() {
        this.container = new HashMap();
        this.cameraCache = new HashMap();
    }

    public AppServices(Object transform, Object component) {
        this.transform = transform;
        this.component = component;
        // The module provides the listener source that the strings graph's payment accounts store
        // and account syncer are built with (FeatureComponent.createStore/createSyncer); they only keep it.
        this.listenerSource = (javax.inject.Provider) () -> new listeners.ListenerSource() { };
    }

    public AppServices(Object listenerHolder, Object limiter, Object callbacks, Object listenerSource) {
        this.cameraCache = listenerHolder;
        this.limiter = limiter;
        this.callbacks = callbacks;
        this.listenerSource = listenerSource;
    }

    /**
     * Module role: the passenger's saved cards (R1_2 kind 8 over the card store, as the side menu's
     * OrderListProvider gets them), which the top-up's resolver streams (h()) to pick a card.
     */
    public R1_2 measurement() {
        return new R1_2(8, ((AppComponent) this.component).features().createFactory(), null);
    }

    /**
     * Module role: a new account API over the session of the component's session graph, handed
     * out with the ids it works for as they change: the session's balanceSubject, which the
     * sign-in reply fills with the session's profileId.
     */
    public ApiProvider newTokenProvider() {
        AppComponent root = (AppComponent) ((AppComponent) this.component).rootComponent;
        Session session = ((LocationProcessor) root.processor).dispatcher;
        return new ApiProvider(new AccountApi(session), session.balanceSubject);
    }

    /**
     * Syncer role: the add-account rules of the given gateways (null asks for every gateway of the
     * session), as the add-card screen checks a card against them. The store's client sends the
     * request through the session; an answer without infos gives nothing.
     */
    public Maybe loadMaybe(List<EntityId> gatewayIds) {
        ApiAddPaymentAccountInfoRequest request = new ApiAddPaymentAccountInfoRequest();
        request.paymentGatewayIds = gatewayIds;
        ClientHolder client = (ClientHolder) ((ListenerHolder) this.cameraCache).client;
        Session session = ((BusHolder) client.client).bus.session;
        return session.sendForResult(request)
                .map(new DispatchFunction(17))
                .flatMapMaybe(infos -> Maybe.fromOptional((Optional) infos))
                .map(infos -> new ProviderFlags((List<ApiAddPaymentAccountInfo>) infos))
                // The syncer keeps the rules it loaded: the add-card screen sends the card to their
                // gateways (submitPayments reads cache.configs).
                .doOnSuccess(flags -> this.cache = flags);
    }

    /**
     * Account syncer role: the payment account manager the card fetcher was built over (the
     * callback holder's delegate).
     */
    public PaymentAccountManager accountManager() {
        return (PaymentAccountManager) ((CallbackHolder) this.callbacks).delegate;
    }

    /**
     * Account syncer role: asks the server for the add-account info of the given payment gateways
     * (what their account forms take); the reply comes as the Maybe's value.
     */
    public Maybe loadAccountInfo(List gatewayIds) {
        ApiAddPaymentAccountInfoRequest request = new ApiAddPaymentAccountInfoRequest();
        request.paymentGatewayIds = gatewayIds;
        return accountManager().client.api.sendWithResult(request);
    }

    /** loadAccountInfo under the name the personal data screen calls it by. */
    public Maybe refresh(List gatewayIds) {
        return loadAccountInfo(gatewayIds);
    }

    /**
     * Account syncer role: sends a gateway's account data again (the add-account request with the
     * given type and value pairs, a null value left out); the stored account comes back mapped as
     * the manager maps added accounts.
     */
    public Single saveAccount(EntityId gatewayId, Object... typesAndValues) {
        ApiAddPaymentAccountRequest request = new ApiAddPaymentAccountRequest(gatewayId);
        ArrayList<PaymentAccountDataTuple> data = new ArrayList<>();
        for (int i = 0; i + 1 < typesAndValues.length; i += 2) {
            Object value = typesAndValues[i + 1];
            if (value != null) {
                PaymentAccountDataTuple tuple = new PaymentAccountDataTuple();
                tuple.dataType = (PaymentAccountDataType) typesAndValues[i];
                tuple.value = String.valueOf(value);
                data.add(tuple);
            }
        }
        request.data = data;
        PaymentAccountManager manager = accountManager();
        // A Fawry account comes back as the Fawry accounts are stored (PaymentAccountMapper 3), the
        // entry the Fawry details form (app.account.ProfilePresenter) takes.
        return new SingleMap<>(manager.client.api.execute(request), response -> new PaymentAccountMapper(manager,
                ((app.payment2.ApiAddPaymentAccountResponse) response).paymentAccount.paymentType == app.payment2.PaymentChannel.BY_FAWRY ? 3 : 0)
                .apply((app.payment2.ApiAddPaymentAccountResponse) response));
    }

    /**
     * Syncer role: sends the add-card form's card to each given gateway (an add-payment-account
     * request with the card's data), as the add-card screen submits it; the accounts the gateways
     * answer with come back as card items, in the order of the gateways. A gateway with no config
     * (null) is sent nothing.
     */
    public Single buildRequests(Collection<ApiAddPaymentAccountInfo> infos, PaymentContext card) {
        ClientHolder client = (ClientHolder) ((ListenerHolder) this.cameraCache).client;
        Session session = ((BusHolder) client.client).bus.session;
        BankAccountMapper mapper = new BankAccountMapper(null);
        List<Single<Object>> requests = new ArrayList<>();
        for (ApiAddPaymentAccountInfo info : infos) {
            if (info == null) {
                continue;
            }
            ApiAddPaymentAccountRequest request = new ApiAddPaymentAccountRequest(info.paymentGatewayId);
            request.data = new ArrayList<>();
            addData(request.data, PaymentAccountDataType.NUMBER, card.cardNumber);
            addData(request.data, PaymentAccountDataType.EXPIRE_MONTH, card.expiryMonth);
            addData(request.data, PaymentAccountDataType.EXPIRE_YEAR, card.expiryYear);
            addData(request.data, PaymentAccountDataType.CVV, card.cvv);
            addData(request.data, PaymentAccountDataType.POSTAL_CODE, card.postalCode);
            addData(request.data, PaymentAccountDataType.CARD_HOLDER_NAME, card.cardholderName);
            addData(request.data, PaymentAccountDataType.EMAIL, card.email);
            addData(request.data, PaymentAccountDataType.DNI, card.documentNumber);
            addData(request.data, PaymentAccountDataType.COUNTRY, card.region);
            addData(request.data, PaymentAccountDataType.CITY, card.city);
            addData(request.data, PaymentAccountDataType.STREET_ADDRESS_1, card.streetAddress);
            addData(request.data, PaymentAccountDataType.PAYER_NAME, card.payerName);
            addData(request.data, PaymentAccountDataType.PHONE_NUMBER, card.phone);
            requests.add(session.<ApiAddPaymentAccountResponse>sendForResult(request)
                    .map(response -> (Object) mapper.map(response.paymentAccount)));
        }
        if (requests.isEmpty()) {
            return Single.just(new ArrayList<>());
        }
        return Single.zip(requests, items -> {
            List<Object> list = new ArrayList<>();
            for (Object item : items) {
                list.add(item);
            }
            return list;
        });
    }

    /** One field of a card request; a field the form left empty is not sent. */
    private static void addData(List<PaymentAccountDataTuple> data, PaymentAccountDataType type, Object value) {
        if (value != null) {
            PaymentAccountDataTuple tuple = new PaymentAccountDataTuple();
            tuple.dataType = type;
            tuple.value = String.valueOf(value);
            data.add(tuple);
        }
    }

    /** The logger the session's flows log through (the order stream's timestamp node). */
    public app.logging.Logger getLogger() {
        return app.logging.Logger.getLogger(AppServices.class);
    }

    /**
     * Syncer role: the card screen's load of the given gateway configs for its card: the same
     * add-account requests as buildRequests, the stored cards coming back in gateway order.
     */
    public Single loadCards(Collection configs, PaymentContext card) {
        return buildRequests((Collection<ApiAddPaymentAccountInfo>) configs, card);
    }

    /**
     * The card screen's cart: its items once, as one list; a screen without a cart (null) gets
     * nothing.
     */
    public io.reactivex.rxjava3.core.Observable observeItems(List items) {
        return items == null ? io.reactivex.rxjava3.core.Observable.empty() : io.reactivex.rxjava3.core.Observable.just(items);
    }
}
