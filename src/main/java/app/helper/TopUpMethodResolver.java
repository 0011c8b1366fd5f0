/*
 * Builds reactive steps that take a Quote towards a chosen top-up method and wallet.
 * fetchIfMissing fills in the gateway registry, resolveTopUpMethod sets the payment method,
 * topUpByCard checks card entries, and loadWalletSingle loads a wallet for the chosen method. The
 * first three emit the same, mutated Quote, so they can be chained in that order.
 */
package app.helper;

import app.authentication.SwitchSupplier;
import app.callbacks.SwitchCallback;
import app.cards.CardFormatter;
import holders.ClientHolder;
import executors.ExecutorHolder;
import app.dispatch4.LambdaDispatcher;
import app.events2.CallbackHolder;
import app.location.ItemStreamBinder;
import app.logging.Logger;
import app.payment.Quote;
import app.payment.card.CardItem;
import app.payment2.PaymentChannel;
import app.payment2.PaymentMethod;
import app.payment3.EntityId;
import app.payment3.Money;
import app.tasks.ErrorResumeHandler;

import com.google.android.gms.internal.measurement.R1_2;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

final public class TopUpMethodResolver {

    /**
     * Fields are typed Object and cast where used; the no-argument constructor leaves them all
     * null.
     */
    public Object logger;
    public Object dispatcher;
    public Object services;
    public Object gateway;
    public Object settings;
    public Object session;
    public Object cardStore;
    public Object cardCache;
    public Object resultCache;
    public Object retryPolicy;
    public Object fallbackSettings;

    public TopUpMethodResolver(ExecutorHolder dispatcher, PaymentContext paymentContext, R1_2 r12, ClientHolder clientHolder, CardFormatter messageWriter, CallbackHolder callbackHolder, CallbackHolder callbackHolder2, CardFormatter cardFormatter, CardFormatter cardFormatter2, ClientHolder clientHolder2) {
        this.logger = Logger.forClass(TopUpMethodResolver.class);
        this.dispatcher = dispatcher;
        this.services = paymentContext;
        this.gateway = r12;
        this.settings = clientHolder;
        this.session = messageWriter;
        this.cardStore = callbackHolder;
        this.cardCache = callbackHolder2;
        this.resultCache = cardFormatter;
        this.retryPolicy = cardFormatter2;
        this.fallbackSettings = clientHolder2;
    }

    /**
     * Takes the first item list from the source, maps it with the id, then flattens and flat-maps
     * it; if nothing is found, the Maybe fails with a RuntimeException instead of completing
     * empty.
     */
    public Maybe findWalletById(EntityId entityId) {
        PaymentContext paymentContext = (PaymentContext) this.services;
        Maybe map = ((ItemStreamBinder) paymentContext.source).getItems().firstElement().map(new LambdaDispatcher(paymentContext, entityId, 25));
        PaymentSelectorFunctions paymentSelectorFunctions = new PaymentSelectorFunctions(12);
        return new MaybeFlatten(map, paymentSelectorFunctions).flatMap(new SwitchCallback(this, 25)).switchIfEmpty(Maybe.error(new RuntimeException("Can't find wallet by Id.")));
    }

    public Maybe fetchIfMissing(Quote quote) {
        // The registry is fetched lazily, on subscription, only when quote.gateways is null; the
        // result is written onto the quote together with its merchant.
        return quote.gateways != null ? Maybe.just(quote) : Maybe.defer((io.reactivex.rxjava3.functions.Supplier) new SwitchSupplier(12, this, quote)).map(new TopUpStateMapper(quote, 0));
    }

    public static Maybe topUpByCard(Quote quote, Predicate predicate, Function function) {
        // Only card quotes are checked. When the predicate returns false for the card entries, the
        // function's Maybe is awaited and its Boolean is dropped; the quote is emitted unless that
        // Maybe is empty or fails.
        if (quote.state == PaymentMethod.BY_CARD) {
            ArrayList findEntries = quote.gateways.findEntries(PaymentChannel.BY_CARD, quote.kind);
            if (!predicate.test(findEntries)) {
                return ((Maybe) function.apply(findEntries)).map(new TopUpStateMapper(quote, 2));
            }
        }
        return Maybe.just(quote);
    }

    public static Maybe resolveTopUpMethod(Quote quote, Function function) {
        if (quote.state != null) {
            return Maybe.just(quote);
        }
        // gateways must be non-null here, as it is after fetchIfMissing. A one-element list sets
        // state at once, a longer list leaves the choice to function, and an empty list fails.
        List list = quote.gateways.methods;
        if (list.size() == 1) {
            quote.state = (PaymentMethod) list.get(0);
            return Maybe.just(quote);
        }
        if (list.size() > 1) {
            return ((Maybe) function.apply(list)).map(new TopUpStateMapper(quote, 1));
        }
        return Maybe.error(new IllegalArgumentException("Empty topUp methods."));
    }

    public Single loadWalletSingle(Quote quote, Money money, CardItem cardItem) {
        // quote.state must be non-null, since Maybe.just rejects null; defaultIfEmpty turns an
        // empty chain into Optional.empty, so the Single always emits.
        return Maybe.just(quote.state).flatMap(new ErrorResumeHandler(this, cardItem, quote, 19)).mapOptional(new SwitchCallback(money, 26)).map(new PaymentSelectorFunctions(15)).defaultIfEmpty(Optional.empty());
    }

    public TopUpMethodResolver() {}
}
