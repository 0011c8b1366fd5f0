package app.helper;

import java.util.Collection;
import java.util.Optional;

import app.payment.MerchantRef;
import app.payment3.EntityId;

/**
 * One holder that the payment screens share in two roles, told apart by how it is built: the
 * payment services of a session (the payment items' stream binder, the wallet, payer, billing and
 * Fawry lookups and the listener holder the payment calls go through), or the card details that
 * an add-card form sends to the payment gateways.
 */
public final class PaymentContext {
    // The payment services; null in a card request.
    /** The payment items' stream binder. */
    public final Object source;
    /** The payment services' requests (an app.data.PaymentRepository on the stream binder's hub); null in a card request. */
    public final Object repository;
    /** The listener holder that payment requests go through. */
    public final Object paymentApi;
    /** Looks a wallet up by its id. */
    public final Object walletConfig;
    /** Looks a payer's account up by its id. */
    public final Object payerConfig;
    /** Looks a billing account up by its id. */
    public final Object billingConfig;
    /** Looks a Fawry account up by its id. */
    public final Object fawryConfig;
    /** Looks a Pix (DANA) configuration up: the lookup binder. */
    public final Object pixConfig;
    /** The card (Zain Cash) request service. */
    public final Object cardConfig;
    /** Builds the return links of the wallet apps' top-ups (an app.paymentlink.PaymentUrlBuilder). */
    public final Object locale;
    /** Gives the current language (the session's analytics client), as the Fawry top-up sends it. */
    public final Object clock;

    // The card request; null in the payment services.
    public final String cardNumber;
    public final Integer expiryMonth;
    public final Integer expiryYear;
    public final String cvv;
    public final String postalCode;
    public final String cardholderName;
    public final String email;
    public final String documentNumber;
    /** The region of the form's default phone code, null without one. */
    public final String region;
    public final String city;
    public final String streetAddress;
    public final String payerName;
    /** The phone number in full, null when none was entered. */
    public final String phone;

    /** The payment services, in the order the feature component fetches them. */
    public PaymentContext(Object itemStreamBinder, Object measurement, Object sourceBinder, Object flaggedRequestService,
            Object mapLookupBinder, Object listenerHolder, Object stackTraceLimiter, Object singleLookupBinder,
            Object lookupBinder, Object maybeLookupBinder2, Object requestService, Object maybeLookupBinder,
            Object resultCache, Object analyticsClient) {
        this.source = itemStreamBinder;
        this.repository = new app.data.PaymentRepository(itemStreamBinder == null ? null : ((app.location.ItemStreamBinder) itemStreamBinder).hub);
        this.walletConfig = mapLookupBinder;
        this.paymentApi = listenerHolder;
        this.fawryConfig = singleLookupBinder;
        this.pixConfig = lookupBinder;
        this.cardConfig = requestService;
        this.locale = new app.paymentlink.PaymentUrlBuilder();
        this.clock = analyticsClient;
        this.payerConfig = maybeLookupBinder2;
        this.billingConfig = maybeLookupBinder;
        this.cardNumber = null;
        this.expiryMonth = null;
        this.expiryYear = null;
        this.cvv = null;
        this.postalCode = null;
        this.cardholderName = null;
        this.email = null;
        this.documentNumber = null;
        this.region = null;
        this.city = null;
        this.streetAddress = null;
        this.payerName = null;
        this.phone = null;
    }

    /** A card request with what the add-card form holds. */
    public PaymentContext(String cardNumber, Integer expiryMonth, Integer expiryYear, String cvv, String postalCode,
            String cardholderName, String email, String documentNumber, String region, String city,
            String streetAddress, String payerName, String phone) {
        this.source = null;
        this.repository = null;
        this.walletConfig = null;
        this.paymentApi = null;
        this.fawryConfig = null;
        this.pixConfig = null;
        this.cardConfig = null;
        this.locale = null;
        this.clock = null;
        this.payerConfig = null;
        this.billingConfig = null;
        this.cardNumber = cardNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvv = cvv;
        this.postalCode = postalCode;
        this.cardholderName = cardholderName;
        this.email = email;
        this.documentNumber = documentNumber;
        this.region = region;
        this.city = city;
        this.streetAddress = streetAddress;
        this.payerName = payerName;
        this.phone = phone;
    }

    /** The first wallet of the list whose id (its owner) is the given one; empty for a null id or no match. */
    public static Optional findMatching(EntityId id, Collection wallets) {
        if (id != null) {
            for (Object wallet : wallets) {
                if (id.equals(((MerchantRef) wallet).owner)) {
                    return Optional.of(wallet);
                }
            }
        }
        return Optional.empty();
    }

    /**
     * Tops the wallet up by Pix: the merchant's Pix gateway for the amount's currency, the
     * passenger's Pix account on it (the wallet lookup, ResultMapFunction kind 2), then the Pix
     * top-up request (PaymentSubmitFunction kind 0), giving the payment's details.
     */
    public final io.reactivex.rxjava3.core.Single requestTopUp(EntityId walletId, app.payment.GatewayRegistry gateways, app.payment3.Money balance) {
        return topUp(walletId, gateways, balance, app.payment2.PaymentChannel.BY_PIX, 2, 0);
    }

    /**
     * Tops the wallet up by Fawry, as requestTopUp does for Pix: the Fawry gateway, the account on
     * it (the billing lookup, ResultMapFunction kind 0), then the Fawry top-up request
     * (PaymentSubmitFunction kind 3).
     */
    public final io.reactivex.rxjava3.core.Single requestGatewayTopUp(EntityId walletId, app.payment.GatewayRegistry gateways, app.payment3.Money balance) {
        return topUp(walletId, gateways, balance, app.payment2.PaymentChannel.BY_FAWRY, 0, 3);
    }

    private io.reactivex.rxjava3.core.Single topUp(EntityId walletId, app.payment.GatewayRegistry gateways, app.payment3.Money balance,
            app.payment2.PaymentChannel channel, int lookupKind, int submitKind) {
        app.payment2.Currency2 currency = app.quote.QuoteKindResolver.resolve(balance.currency);
        java.util.Objects.requireNonNull(currency);
        return gateways.firstGateway(channel, currency)
                .flatMap(new ResultMapFunction(this, lookupKind))
                .flatMap(new PaymentSubmitFunction(this, walletId, balance, submitKind));
    }

    /** The wallet balance the order screen shows (an Optional), absent until something feeds it. */
    public final io.reactivex.rxjava3.subjects.BehaviorSubject<java.util.Optional<Object>> balance =
        io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(java.util.Optional.empty());

    /** The payment methods' merchants the order screen checks for a debt (a paymentsource.PaymentMethodSource). */
    public final Object methodSource = new paymentsource.PaymentMethodSource();

    /** The wallet balance held now, then each change. */
    public io.reactivex.rxjava3.core.Observable<java.util.Optional<Object>> observe() {
        return this.balance;
    }

    /** The Pix payment's details for the merchant, its gateways and the amount, as requestTopUp gives them. */
    public final io.reactivex.rxjava3.core.Single pixAccount(EntityId merchant, app.payment.GatewayRegistry gateways, app.payment3.Money amount) {
        return requestTopUp(merchant, gateways, amount);
    }

    /** The Fawry payment's details for the merchant, its gateways and the amount, as requestGatewayTopUp gives them. */
    public final io.reactivex.rxjava3.core.Single fawryAccount(EntityId merchant, app.payment.GatewayRegistry gateways, app.payment3.Money amount) {
        return requestGatewayTopUp(merchant, gateways, amount);
    }
}
