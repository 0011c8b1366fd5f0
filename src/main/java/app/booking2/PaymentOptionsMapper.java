/*
 * Turns payment-screen data into presenter-ready results for one PaymentPresenter. The
 * four-argument apply builds the ordered list of payment option rows from the current flags,
 * methods and tip amount, and stores the method list on the presenter as it goes. The one-argument
 * apply picks one of twelve branches by the selector fixed at construction; most take a Quote and
 * return a Maybe that either re-emits the quote or first resolves a missing piece through the
 * presenter's dialogFactory or checkoutInteractor. The presenter is the shared state that every
 * branch reads from.
 */
package app.booking2;

import com.google.android.gms.internal.measurement.R1_2;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Function4;
import io.reactivex.rxjava3.internal.jdk8.MaybeMapOptional;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFilter;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableElementAtMaybe;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.payment3.EntityId;
import app.payment.Quote;
import app.payment2.PaymentChannel;
import app.payment2.PaymentMethod;
import app.helper.TopUpMethodResolver;
import app.helper.TopUpStateMapper;
import app.helper.PipelineFunction;
import app.helper.PaymentSelectorFunctions;
import app.location.MaybeLookupBinder;
import app.location.MaybeLookupBinder2;
import app.location.MapLookupBinder;
import app.factory.CheckoutInteractor;
import app.factory.OptionalFactory;
import app.factory.TransitionFactory;
import app.factory.SimpleFactory;
import app.factory.TripScreenRouter;
import app.factory.ResultMapper;
import app.factory.AccountScreenRouter;
import app.tasks.ErrorResumeHandler;
import app.presentation.ParameterizedConsumer;
import messaging.store.StateUpdater;
import app.dispatch4.LambdaDispatcher;
import app.payment.card.CardItem;
import app.presenter.state.PaymentOptionItem;
import app.presenter.state.PaymentOptionType;
import dns.url.FunctionAdapter;
import app.booking2.ListMapper;
import executors.ExecutorHolder;
import app.screen.bindings.MultiFunction;

/**
 * One class serves both the four-input combiner role and the single-input mapper role, so each
 * instance is only meaningful for the apply that its caller invokes.
 */
public final class PaymentOptionsMapper implements Function, Function4 {
    /**
     * Fixed branch index for the one-argument apply: values 0 to 10 select a case, and any other
     * value falls to the default branch, which expects an Optional input.
     */
    public final int selector;
    /**
     * Presenter whose collaborators (dialogFactory, checkoutInteractor, navigator and the lookup
     * holders) every branch reads; the four-argument apply also writes its paymentMethodList.
     */
    public final PaymentPresenter model;

    public PaymentOptionsMapper(PaymentPresenter viewModel, int selector) {
        this.selector = selector;
        this.model = viewModel;
    }

    /**
     * Combines four inputs in the fixed order Boolean, List, Boolean, Double. For example, with an
     * empty method list, forcePayments false and showTransactions true, the result is [TIPS,
     * TRANSACTIONS]; with a non-empty list it is [PAYMENTS, TIPS, TRANSACTIONS].
     */
    @Override
    public Object apply(Object transactionsFlag, Object methods, Object paymentsFlag, Object tipAmount) {
        boolean showTransactions = (Boolean) transactionsFlag;
        List paymentMethods = (List) methods;
        boolean forcePayments = (Boolean) paymentsFlag;
        Double tips = (Double) tipAmount;
        // getClass() throws NullPointerException here if the tip amount is null, so a missing tip
        // fails before any presenter state changes.
        tips.getClass();

        PaymentPresenter viewModel = this.model;
        // The presenter keeps the latest method list as a side effect of building the rows, even
        // when no PAYMENTS row is produced.
        viewModel.paymentMethodList = paymentMethods;
        ArrayList options = new ArrayList();

        // The PAYMENTS row appears when there is at least one method, or when forcePayments asks
        // for it on an empty list.
        if (!paymentMethods.isEmpty() || forcePayments) {
            CardItem card = viewModel.merchantSource.selectCard(paymentMethods);
            // With no selected card the row is still added, carrying null text instead of a brand
            // and mask.
            String text = card != null ? card.getBrandAndMask() : null;
            options.add(new PaymentOptionItem(PaymentOptionType.PAYMENTS, text));
        }

        // TIPS is added unconditionally, so the result list always has at least one entry and its
        // position depends on whether PAYMENTS came first.
        options.add(new PaymentOptionItem(PaymentOptionType.TIPS, tips));
        if (showTransactions) {
            options.add(new PaymentOptionItem(PaymentOptionType.TRANSACTIONS, null));
        }
        return options;
    }

    /**
     * Dispatches on selector; every branch casts the input to the type that branch expects, so a
     * mismatched input fails with ClassCastException.
     */
    @Override
    public Object apply(Object input) {
        switch (this.selector) {
            case 0: {
                Quote quote = (Quote) input;
                PaymentPresenter viewModel = this.model;
                TopUpMethodResolver resolver = viewModel.dialogFactory;
                // Built before the branch is chosen, but only used when the quote has neither
                // merchant nor customer.
                StateUpdater stateUpdater = new StateUpdater(2, viewModel, quote);
                resolver.getClass();

                Maybe maybe;
                // When both merchant and customer are missing, the quote is completed from the
                // dispatcher's stream; otherwise it passes through unchanged.
                if (quote.merchant == null && quote.customer == null) {
                    Observable observable = ((ExecutorHolder) resolver.dispatcher).observe();
                    observable.getClass();
                    // Takes only element index 0; if the stream completes without emitting, the
                    // Maybe completes empty and the handler never runs.
                    ObservableElementAtMaybe source = new ObservableElementAtMaybe(observable, 0L);
                    ErrorResumeHandler handler = new ErrorResumeHandler(resolver, quote, stateUpdater, 20);
                    // The handler turns that first element into the next Maybe, which is flattened
                    // into the result.
                    maybe = new MaybeFlatten(source, handler);
                } else {
                    maybe = Maybe.just(quote);
                }
                return maybe;
            }
            case 1: {
                Quote quote = (Quote) input;
                return this.model.dialogFactory.fetchIfMissing(quote);
            }
            case 2: {
                Quote quote = (Quote) input;
                PaymentPresenter viewModel = this.model;
                TopUpMethodResolver resolver = viewModel.dialogFactory;
                ConnectionSet connectionSet = new ConnectionSet(viewModel, 0);
                resolver.getClass();
                return TopUpMethodResolver.resolveTopUpMethod(quote, connectionSet);
            }
            case 3: {
                Quote quote = (Quote) input;
                PaymentPresenter viewModel = this.model;
                TopUpMethodResolver resolver = viewModel.dialogFactory;
                ParameterizedConsumer consumer = new ParameterizedConsumer(3, viewModel, quote);
                resolver.getClass();

                // Maps the payment method to the channel its currencies are listed under
                PaymentChannel channel;
                // Ordinal 0, and any ordinal above 10, leaves channel null, which sends the quote
                // straight through below.
                switch (quote.state.ordinal()) {
                    case 1:
                        channel = PaymentChannel.BY_CARD;
                        break;
                    case 2:
                        channel = PaymentChannel.BY_NATIVE_APPLE_PAY;
                        break;
                    case 3:
                        channel = PaymentChannel.BY_PIX;
                        break;
                    case 4:
                        channel = PaymentChannel.BY_GOPAY;
                        break;
                    case 5:
                        channel = PaymentChannel.BY_MTN;
                        break;
                    case 6:
                        channel = PaymentChannel.BY_STRIPE_APPLE_PAY;
                        break;
                    case 7:
                        channel = PaymentChannel.BY_MPESA;
                        break;
                    case 8:
                        channel = PaymentChannel.BY_ZAIN_CASH;
                        break;
                    case 9:
                        channel = PaymentChannel.BY_FAWRY;
                        break;
                    case 10:
                        channel = PaymentChannel.BY_DANA_E_WALLET;
                        break;
                    default:
                        channel = null;
                        break;
                }

                Maybe maybe;
                // Currency resolution runs only when the quote has no kind yet and its method has
                // a channel; otherwise the quote is emitted as is.
                if (quote.kind == null && channel != null) {
                    Map gatewaysByCurrency = quote.gateways.gateways;
                    List currencies = null;
                    if (gatewaysByCurrency != null) {
                        Map map = (Map) gatewaysByCurrency.get(channel);
                        if (map != null) {
                            // The currencies are the keys of the channel's inner map, copied into
                            // a new list in that map's iteration order.
                            currencies = new ArrayList(map.keySet());
                        }
                    }

                    // Either a missing gateways map or no entry for the channel makes the Maybe
                    // fail with IllegalArgumentException instead of emitting.
                    if (currencies == null) {
                        maybe = Maybe.error(new IllegalArgumentException("Currency not defined."));
                    } else {
                        Maybe currencySource;
                        // Only the card channel consults the gateway stream before using the
                        // currency list; every other channel uses the list directly.
                        if (channel == PaymentChannel.BY_CARD) {
                            Observable observable = ((R1_2) resolver.gateway).h()
                                    .map(new MultiFunction(8));
                            observable.getClass();
                            // The first emission is used; an empty stream becomes an empty set, so
                            // the Single still succeeds and the mappers always run.
                            Single single = new ObservableElementAtMaybe(observable, 0L)
                                    .defaultIfEmpty(Collections.emptySet());
                            PaymentSelectorFunctions functions = new PaymentSelectorFunctions(16);
                            single.getClass();
                            SingleMap map = new SingleMap(single, functions);
                            ListMapper mapper = new ListMapper(1, currencies);
                            // The card result is two chained maps, first by the selector functions
                            // and then by ListMapper holding the currency list, converted back to
                            // a Maybe.
                            currencySource = new SingleMap(map, mapper).toMaybe();
                        } else {
                            currencySource = Maybe.just(currencies);
                        }

                        LambdaDispatcher dispatcher = new LambdaDispatcher(28, quote, consumer);
                        currencySource.getClass();
                        // Each currency source, card or not, is flattened through the dispatcher,
                        // which holds both the quote and the consumer bound to the presenter.
                        maybe = new MaybeFlatten(currencySource, dispatcher);
                    }
                } else {
                    maybe = Maybe.just(quote);
                }
                return maybe;
            }
            case 4: {
                Quote quote = (Quote) input;
                PaymentPresenter viewModel = this.model;
                TopUpMethodResolver resolver = viewModel.dialogFactory;
                ConfigFetcher fetcher = new ConfigFetcher(viewModel, 1);
                ConnectionSet connectionSet = new ConnectionSet(viewModel, 1);
                resolver.getClass();
                // Resolution is delegated to the static topUpByCard, given callbacks bound to the
                // presenter; the resolver instance is only null-checked.
                return TopUpMethodResolver.topUpByCard(quote, fetcher, connectionSet);
            }
            case 5: {
                Quote quote = (Quote) input;
                PaymentPresenter viewModel = this.model;
                viewModel.dialogFactory.getClass();
                // Pix quotes with at least one matching gateway entry are checked for an existing
                // account; every other quote passes through unchanged.
                if (quote.state == PaymentMethod.BY_PIX) {
                    List list = quote.gateways.findEntries(PaymentChannel.BY_PIX, quote.kind);
                    if (list != null && list.size() > 0) {
                        EntityId entityId = (EntityId) list.get(0);
                        // blockingGet waits on the calling thread for the lookup; an empty lookup
                        // counts as FALSE, so only the first entry's result matters.
                        Boolean hasPix = (Boolean) ((MapLookupBinder) viewModel.accountLoader.binder)
                                .lookup(entityId).map(new PaymentSelectorFunctions(6))
                                .defaultIfEmpty(Boolean.FALSE).blockingGet();
                        // When no account exists, a screen is launched for that entity; its result
                        // is mapped to an Optional, filtered, and mapped back onto the quote.
                        if (!hasPix) {
                            EntityId entityId2 = (EntityId) list.get(0);
                            CheckoutInteractor interactor = viewModel.checkoutInteractor;
                            interactor.getClass();
                            OptionalFactory optionalFactory = new OptionalFactory(interactor, entityId2, 2);
                            TripScreenRouter tripRouter = new TripScreenRouter(interactor, 16);
                            Maybe maybe = interactor.launcher.launch(viewModel, optionalFactory, tripRouter)
                                    .mapOptional(new ResultMapper(0));
                            PaymentSelectorFunctions functions = new PaymentSelectorFunctions(19);
                            MaybeFilter filter = new MaybeFilter(maybe, functions);
                            TopUpStateMapper mapper = new TopUpStateMapper(quote, 2);
                            return new MaybeMap(filter, mapper);
                        }
                    }
                }
                // Reached for non-Pix quotes, an empty or null entry list, or an existing account.
                return Maybe.just(quote);
            }
            case 6: {
                Quote quote = (Quote) input;
                PaymentPresenter viewModel = this.model;
                viewModel.dialogFactory.getClass();
                // Same shape as the Pix branch, but the check goes through the cardFormatter
                // binder and the launch goes through SimpleFactory with the MTN channel.
                if (quote.state == PaymentMethod.BY_MTN) {
                    List list = quote.gateways.findEntries(PaymentChannel.BY_MTN, quote.kind);
                    if (list != null && list.size() > 0) {
                        EntityId entityId = (EntityId) list.get(0);
                        Boolean hasPayway = (Boolean) ((MaybeLookupBinder2) viewModel.cardFormatter.binder)
                                .lookup(entityId).map(new PaymentSelectorFunctions(1))
                                .defaultIfEmpty(Boolean.FALSE).blockingGet();
                        if (!hasPayway) {
                            EntityId entityId2 = (EntityId) list.get(0);
                            CheckoutInteractor interactor = viewModel.checkoutInteractor;
                            interactor.getClass();
                            SimpleFactory simpleFactory = new SimpleFactory(interactor, entityId2, PaymentChannel.BY_MTN, 0);
                            AccountScreenRouter accountRouter = new AccountScreenRouter(interactor, 29);
                            Maybe maybe = interactor.launcher.launch(viewModel, simpleFactory, accountRouter);
                            FunctionAdapter adapter = new FunctionAdapter(27);
                            MaybeMapOptional optional = new MaybeMapOptional(maybe, adapter);
                            PaymentSelectorFunctions functions = new PaymentSelectorFunctions(18);
                            MaybeFilter filter = new MaybeFilter(optional, functions);
                            TopUpStateMapper mapper = new TopUpStateMapper(quote, 2);
                            return new MaybeMap(filter, mapper);
                        }
                    }
                }
                return Maybe.just(quote);
            }
            case 7: {
                Quote quote = (Quote) input;
                PaymentPresenter viewModel = this.model;
                viewModel.dialogFactory.getClass();
                // Identical to the MTN branch apart from the channel and the filter function, so
                // the two can be changed together.
                if (quote.state == PaymentMethod.BY_MPESA) {
                    List list = quote.gateways.findEntries(PaymentChannel.BY_MPESA, quote.kind);
                    if (list != null && list.size() > 0) {
                        EntityId entityId = (EntityId) list.get(0);
                        Boolean hasPayway = (Boolean) ((MaybeLookupBinder2) viewModel.cardFormatter.binder)
                                .lookup(entityId).map(new PaymentSelectorFunctions(1))
                                .defaultIfEmpty(Boolean.FALSE).blockingGet();
                        if (!hasPayway) {
                            EntityId entityId2 = (EntityId) list.get(0);
                            CheckoutInteractor interactor = viewModel.checkoutInteractor;
                            interactor.getClass();
                            SimpleFactory simpleFactory = new SimpleFactory(interactor, entityId2, PaymentChannel.BY_MPESA, 0);
                            AccountScreenRouter accountRouter = new AccountScreenRouter(interactor, 29);
                            Maybe maybe = interactor.launcher.launch(viewModel, simpleFactory, accountRouter);
                            FunctionAdapter adapter = new FunctionAdapter(27);
                            MaybeMapOptional optional = new MaybeMapOptional(maybe, adapter);
                            PaymentSelectorFunctions functions = new PaymentSelectorFunctions(17);
                            MaybeFilter filter = new MaybeFilter(optional, functions);
                            TopUpStateMapper mapper = new TopUpStateMapper(quote, 2);
                            return new MaybeMap(filter, mapper);
                        }
                    }
                }
                return Maybe.just(quote);
            }
            case 8: {
                // Unlike its neighbours, this branch takes an EntityId and issues a request
                // through the interactor rather than launching a screen.
                EntityId entityId = (EntityId) input;
                PaymentPresenter viewModel = this.model;
                CheckoutInteractor interactor = viewModel.checkoutInteractor;
                interactor.getClass();
                OptionalFactory optionalFactory = new OptionalFactory(interactor, entityId, 1);
                TripScreenRouter tripRouter = new TripScreenRouter(interactor, 2);
                return interactor.request(viewModel, optionalFactory, tripRouter);
            }
            case 9: {
                Quote quote = (Quote) input;
                PaymentPresenter viewModel = this.model;
                viewModel.dialogFactory.getClass();
                // Fawry follows the Pix pattern, but its account check runs on the clientHolder
                // client.
                if (quote.state == PaymentMethod.BY_FAWRY) {
                    List list = quote.gateways.findEntries(PaymentChannel.BY_FAWRY, quote.kind);
                    if (list != null && list.size() > 0) {
                        EntityId entityId = (EntityId) list.get(0);
                        // This lookup is also blocking and defaults to FALSE when empty, so a
                        // missing record triggers the launch below.
                        Boolean hasFawry = (Boolean) ((MaybeLookupBinder) viewModel.clientHolder.client)
                                .lookup(entityId).map(new PipelineFunction(28))
                                .defaultIfEmpty(Boolean.FALSE).blockingGet();
                        if (!hasFawry) {
                            EntityId entityId2 = (EntityId) list.get(0);
                            CheckoutInteractor interactor = viewModel.checkoutInteractor;
                            interactor.getClass();
                            OptionalFactory optionalFactory = new OptionalFactory(interactor, entityId2, 3);
                            TripScreenRouter tripRouter = new TripScreenRouter(interactor, 17);
                            Maybe maybe = interactor.launcher.launch(viewModel, optionalFactory, tripRouter)
                                    .mapOptional(new ResultMapper(2));
                            PaymentSelectorFunctions functions = new PaymentSelectorFunctions(14);
                            MaybeFilter filter = new MaybeFilter(maybe, functions);
                            TopUpStateMapper mapper = new TopUpStateMapper(quote, 2);
                            return new MaybeMap(filter, mapper);
                        }
                    }
                }
                return Maybe.just(quote);
            }
            case 10: {
                Quote quote = (Quote) input;
                PaymentPresenter viewModel = this.model;
                viewModel.getClass();

                Maybe maybe;
                // Ordinal 0 launches one transition screen, and ordinals 1 to 10 share a different
                // screen and result mapping; for example, BY_PIX, which case 3 maps from ordinal
                // 3, takes the shared path.
                switch (quote.state.ordinal()) {
                    case 0: {
                        CheckoutInteractor interactor = viewModel.checkoutInteractor;
                        interactor.getClass();
                        TransitionFactory transitionFactory = new TransitionFactory(interactor, quote, 3);
                        TripScreenRouter tripRouter = new TripScreenRouter(interactor, 10);
                        maybe = interactor.launcher.launch(viewModel, transitionFactory, tripRouter)
                                .mapOptional(new FunctionAdapter(29));
                        break;
                    }
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10: {
                        CheckoutInteractor interactor = viewModel.checkoutInteractor;
                        interactor.getClass();
                        TransitionFactory transitionFactory = new TransitionFactory(interactor, quote, 2);
                        TripScreenRouter tripRouter = new TripScreenRouter(interactor, 5);
                        maybe = interactor.launcher.launch(viewModel, transitionFactory, tripRouter)
                                .mapOptional(new FunctionAdapter(28));
                        break;
                    }
                    default:
                        // An ordinal above 10 yields a failing Maybe rather than throwing, so the
                        // error reaches subscribers.
                        maybe = Maybe.error(new IllegalArgumentException("Unknown TopUpMethod."));
                        break;
                }
                return maybe;
            }
            default: {
                // An empty Optional is passed on as null, leaving observeByCompany to decide what
                // a missing company means.
                Optional optional = (Optional) input;
                return this.model.navigator.observeByCompany((EntityId) optional.orElse(null));
            }
        }
    }
}
