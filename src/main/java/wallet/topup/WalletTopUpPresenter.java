/*
 * Drives a wallet top-up screen. The constructor gathers its services from the session's
 * AppComponent, onStart sets the confirm state and loads the wallet, and handleAction turns dialog
 * events into cancelling, paying by card, or ending a pending wait. payWithCard finds or creates
 * the wallet, runs the chain that receives the card details, and reports each stage to
 * PaymentStepConsumer and PaymentStepAction instances. startTopUp reads a payment response's
 * status and channel and decides the outcome. The top-up is done, fails, waits on account updates,
 * waits on a dialog through resultSubject, or continues in a channel flow run by flowHelper's
 * executor.
 */
package wallet.topup;

import app.checkout.BaseScreenPresenter;
import app.checkout.ValueSupplier;
import app.injection.AppComponent;
import app.data.DataRepository;
import app.data.PaymentRepository;
import app.helper.PaymentContext;
import app.helper.TopUpMethodResolver;
import app.factory.ActivityNavigator;
import app.factory.CheckoutInteractor;
import app.support.ContextHolder;
import app.trips.Session;
import app.sync.PreferenceStore;
import app.preferences.PreferenceRepository;
import app.payment.Quote;
import app.payment.card.CardData;
import app.payment.card.CardItem;
import app.payment.card.PaymentDetails;
import app.wrapper.NamedWrapper;
import app.payment.flow.PaymentFlowHandler;
import app.payment.flow.PaymentFlowSupplier;
import app.wrapper2.LabeledWrapper;
import app.wrapper3.QrCodeHolder;
import app.util3.LinkWrapper;
import app.payment3.EntityId;
import app.payment3.Money;
import app.payment2.PaymentMethod;
import app.payment2.PaymentOrderStatus;
import app.messages.CancelPaymentRequest;
import app.messages.WalletCreateRequest;
import app.notifications.TopUpFeature;
import app.tasks.BackgroundTask;
import app.requests.RequestSupplier;
import app.dispatch2.ResultHandler;
import app.dispatch4.LambdaDispatcher;
import app.dispatch5.PaymentComponents;
import app.label.LabeledDrawable;
import app.taxi.order.OrderDraft;
import app.util4.CollectionUtils;
import app.ui.events.DialogAction;
import app.ui.events.PaymentMethodEvent;
import app.state3.PaymentAction;
import analytics2.Analytics;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import presenter.BasePresenter;
import checks.Checks;
import session.SessionHolder;
import app.notify.ViewContext;
import app.coupon.CouponObservable;
import actions.ClearAction;
import app.stops.StopLabels;
import app.binding.TopUpViewBinding;
import app.functions.LiftFunction;
import app.intents.IntentLauncher;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybePeek;
import io.reactivex.rxjava3.internal.operators.observable.ObservableElementAtMaybe;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.MaybeSubject;
import android.content.Intent;
import android.net.Uri;
import java.util.Objects;
































public final class WalletTopUpPresenter extends BaseScreenPresenter {
    public final CheckoutInteractor flowHelper;
    /**
     * Read in onStart: while true, the confirm action is sent disabled.
     */
    public boolean submitted;
    public final CardItem cardInfo;
    /**
     * Set to FALSE when dialog action 0 closes the screen.
     */
    public Boolean lastResult;
    public final PreferenceRepository topUpRepository;
    public final TopUpMethodResolver walletUseCase;
    /**
     * Created once per presenter. startTopUp returns it while a wallet dialog is shown, and
     * handleAction cases 3 and 4 complete it. A completed MaybeSubject stays completed, so any
     * later subscriber completes at once with no value.
     */
    public final MaybeSubject resultSubject;
    public final PaymentContext paymentApi;
    public final Quote topUpParams;
    public final Money walletBalance;
    public final ContextHolder navigator;

    public WalletTopUpPresenter(ViewContext viewContext, Quote topUpParams, CardItem cardInfo, Money walletBalance) {
        super(viewContext);
        this.resultSubject = MaybeSubject.create();
        AppComponent component = session().appComponent;
        this.paymentApi = component.paymentContext();
        this.walletUseCase = component.topUpResolver();
        DataRepository dataRepository = (DataRepository) component.dataRepository.get();
        this.flowHelper = component.componentFactory.checkoutInteractor();
        this.navigator = (ContextHolder) component.contextHolderProvider.get();
        AppComponent core = component;
        Checks.checkNotNull(core.preferences());
        PreferenceStore store = core.preferences();
        Checks.checkNotNull(store);
        this.topUpRepository = new PreferenceRepository(store);
        this.topUpParams = topUpParams;
        this.cardInfo = cardInfo;
        this.walletBalance = walletBalance;
        this.eventFactory = new ActionEventFactory(3);
    }

    @Override
    public final void onStart() {
        super.onStart();
        sendAction(PaymentAction.ENABLE_CONFIRM, !this.submitted);
        // The wallet load is subscribed again on every start; its result goes to
        // PaymentStepConsumer type 0.
        Disposable[] subscriptions = {this.walletUseCase.loadWalletSingle(this.topUpParams, this.walletBalance, this.cardInfo).subscribe(new PaymentStepConsumer(this, 0))};
        disposables.addAll(subscriptions);
    }

    /**
     * Resolves with the first accountUpdates value whose wallet matches walletId, mapped through
     * ValueMapper(3). With no session, it completes empty at once. BehaviorSubject replays its
     * latest value to a new subscriber, so an update that already arrived can match.
     */
    public final Maybe waitForPayment(EntityId walletId) {
        Session session = session();
        if (session == null) {
            return MaybeEmpty.INSTANCE;
        }
        WalletMapper idFilter = new WalletMapper(walletId);
        BehaviorSubject behaviorSubject = session.accountUpdates;
        Objects.requireNonNull(behaviorSubject);
        // elementAt(0) with no default completes empty if the filtered stream completes before a
        // match.
        return new ObservableElementAtMaybe(new ObservableFilter(behaviorSubject, idFilter).map(new ValueMapper(3)), 0L);
    }

    /**
     * Routes a payment response by channel and status to the Maybe that ends the top-up.
     * paymentDetails must be the subtype its channel expects, such as LabeledWrapper for BY_GOPAY,
     * OrderDraft for mobile money or QrCodeHolder for BY_PIX; otherwise a cast throws
     * ClassCastException.
     */
    public final Maybe startTopUp(PaymentDetails paymentDetails, PaymentMethod channel) {
        PaymentMethod paymentMethod = PaymentMethod.BY_GOPAY;
        MaybeSubject maybeSubject = this.resultSubject;
        String dialogText = null;
        PaymentOrderStatus status = PaymentOrderStatus.REJECTED;
        // With a non-REJECTED status and a label, a dialog is shown and resultSubject is returned,
        // so the top-up waits on the user. A null label or a REJECTED status falls through to the
        // status switch.
        if (channel == paymentMethod) {
            LabeledWrapper labeledWrapper = (LabeledWrapper) paymentDetails;
            if (paymentDetails.value != status && (dialogText = labeledWrapper.label) != null) {
                sendAction(PaymentAction.SHOW_GOPAY_DIALOG, dialogText);
                return maybeSubject;
            }
        }

        if (channel == PaymentMethod.BY_DANA_E_WALLET) {
            NamedWrapper namedWrapper = (NamedWrapper) paymentDetails;
            if (paymentDetails.value != status && (dialogText = namedWrapper.title) != null) {
                sendAction(PaymentAction.SHOW_DANA_DIALOG, dialogText);
                return maybeSubject;
            }
        }
        // Keyed on ordinals. 0 succeeds at once with the details and 2 fails. 4 waits on account
        // updates for BY_STRIPE_APPLE_PAY and otherwise continues like 7 into the channel flows.
        // Any other ordinal fails.
        switch (paymentDetails.value.ordinal()) {
            case 0:
                return Maybe.just(paymentDetails);
            case 2:
                return Maybe.error(new Throwable("Top up payment rejected " + paymentDetails));
            case 4:
                if (channel == PaymentMethod.BY_STRIPE_APPLE_PAY) {
                    return waitForPayment(paymentDetails.id).flatMap(new PaymentStepMapper(this, channel, 1));
                }
                break;
            case 7:
                break;
            default:
                return Maybe.error(new IllegalArgumentException("Unexpected payment status received on wallet topUp: " + paymentDetails.value));
        }
        // The remaining statuses continue with the flow of the chosen channel.
        if (channel == PaymentMethod.BY_MTN || channel == PaymentMethod.BY_MPESA) {
            CheckoutInteractor interactor = this.flowHelper;
            String label = ((OrderDraft) paymentDetails).selectedValue;
            // BY_MTN and BY_MPESA share this path; the channel passed to the request and to the
            // final PaymentStepMapper is all that tells them apart.
            RequestSupplier supplier = new RequestSupplier(interactor, label, paymentDetails.id, channel, 3);
            PaymentFlowHandler handler = new PaymentFlowHandler(interactor, 0);
            return interactor.executor.execute(this, supplier, handler).flatMap(new ValueMapper(16)).flatMap(new PaymentStepMapper(this, channel, 2));
        }
        PaymentMethod paymentMethod2 = PaymentMethod.BY_PIX;
        Money money = this.walletBalance;
        Quote quote = this.topUpParams;
        if (channel == paymentMethod2) {
            CheckoutInteractor interactor = this.flowHelper;
            String qrCodeData = ((QrCodeHolder) paymentDetails).qrCodeData;
            // The account is fetched for the quote's merchant and gateways and the constructor's
            // wallet balance, then passed as a Single into the flow together with the QR code
            // data.
            Single single = this.paymentApi.pixAccount(quote.merchant, quote.gateways, money).map(new ValueMapper(1));
            PaymentFlowSupplier supplier = new PaymentFlowSupplier(interactor, qrCodeData, paymentDetails.id, single, 1);
            PaymentFlowHandler handler = new PaymentFlowHandler(interactor, 1);
            return interactor.executor.execute(this, supplier, handler).flatMap(new ValueMapper(8)).flatMap(new PaymentStepMapper(this, channel, 3));
        }
        PaymentMethod paymentMethod3 = PaymentMethod.BY_FAWRY;
        EntityId paymentId = paymentDetails.id;
        if (channel == paymentMethod3) {
            CheckoutInteractor interactor = this.flowHelper;
            String label = ((SessionHolder) paymentDetails).label;
            // Same shape as the BY_PIX branch, but with the label and a fawryAccount Single, and
            // an ActivityNavigator in place of a PaymentFlowHandler.
            Single single = this.paymentApi.fawryAccount(quote.merchant, quote.gateways, money).map(new ValueMapper(2));
            PaymentFlowSupplier supplier = new PaymentFlowSupplier(interactor, label, paymentId, single, 0);
            ActivityNavigator factory = new ActivityNavigator(interactor, 29);
            return interactor.executor.execute(this, supplier, factory).flatMap(new ValueMapper(15)).flatMap(new PaymentStepMapper(this, channel, 4));
        }
        if (channel == PaymentMethod.BY_ZAIN_CASH) {
            String url = ((LinkWrapper) paymentDetails).label;
            return startLookup(url, paymentDetails.id).flatMap(new PaymentFlowFunction(this, paymentDetails, channel, 0));
        }
        // Every channel not matched above is handled as a redirect: its label is the URL passed to
        // startLookup. BY_ZAIN_CASH differs only in its wrapper type and its PaymentFlowFunction
        // mode.
        String url = ((LabeledDrawable) paymentDetails).label;
        return startLookup(url, paymentDetails.id).flatMap(new PaymentFlowFunction(this, paymentDetails, channel, 1));
    }

    /**
     * Runs the redirect flow for url through the executor, pairing it with a cancelPayment
     * Completable for orderId, and maps the outcome through ValueMapper(9). A url that hasText
     * rejects fails at once instead.
     */
    public final Maybe startLookup(String url, EntityId orderId) {
        Maybe maybe;
        if (CollectionUtils.hasText(url)) {
            CheckoutInteractor interactor = this.flowHelper;
            Session session = session();
            CancelPaymentRequest request = new CancelPaymentRequest();
            request.paymentId = orderId;
            Completable completable = session.cancelPayment(request);
            ValueSupplier supplier = new ValueSupplier(interactor, url, completable, 7);
            ActivityNavigator factory = new ActivityNavigator(interactor, 19);
            maybe = interactor.executor.execute(this, supplier, factory).map(new ValueMapper(9));
        } else {
            maybe = Maybe.error(new IllegalArgumentException("3DS url is empty on wallet topUp."));
        }
        return maybe;
    }

    public final void payWithCard(String cardDetails) {
        // The CVV is requested only when a card is known, the card requires a CVV, and none was
        // passed. For example, action 2 calls payWithCard(null), which on such a card dispatches
        // REQUEST_CARD_CVV instead of paying; action 1 passes the event's value back in.
        if (this.cardInfo != null && ((CardData) this.cardInfo.data).cvvRequired && cardDetails == null) {
            dispatchAction(PaymentAction.REQUEST_CARD_CVV);

        } else {
            Quote quote = this.topUpParams;
            Objects.requireNonNull(quote);
            // MaybeFromCallable completes empty when the task returns null, and that empty result
            // is what makes switchIfEmpty below create a wallet.
            Maybe maybe = new MaybeFromCallable(new BackgroundTask(quote, 7));
            EntityId customer = quote.customer;
            PaymentComponents hub = ((PaymentRepository) this.paymentApi.repository).components;
            WalletCreateRequest request = new WalletCreateRequest();
            request.merchantId = customer;

            Single single = hub.eventBus.service.createWallet(request);
            PaymentStepConsumer eventConsumer = new PaymentStepConsumer(this, 1);
            SingleDoOnSuccess success = new SingleDoOnSuccess(single, eventConsumer);
            // Reached only when no wallet was found. The created wallet goes to
            // PaymentStepConsumer type 1 on success, is turned into a Maybe by ValueMapper(0), and
            // then passes through ResultHandler.
            Maybe walletMaybe = maybe.switchIfEmpty(new SingleFlatMapMaybe(success, new ValueMapper(0)).doOnSuccess(new ResultHandler(quote, 29)));
            // LambdaDispatcher receives cardDetails and maps the wallet to the next Maybe, which
            // ClearAction then flattens again.
            MaybeFlatten flatten = new MaybeFlatten(walletMaybe, new LambdaDispatcher(4, this, cardDetails));
            MaybeFlatten clearFlatten = new MaybeFlatten(flatten, new ClearAction(this, 28));
            // The second MaybePeek argument is the onSubscribe hook, so PaymentStepConsumer type 2
            // runs when the chain is subscribed, before any result.
            MaybePeek peek = new MaybePeek(clearFlatten, new PaymentStepConsumer(this, 2), Functions.emptyConsumer(), Functions.emptyConsumer(),
                    Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
            // Success, error and completion go to PaymentStepConsumer 3, PaymentStepConsumer 4 and
            // PaymentStepAction 0; the subscription joins the presenter's disposables.
            Disposable[] subscriptions = {new CouponObservable(peek, new PaymentStepAction(this, 1))
                    .subscribe(new PaymentStepConsumer(this, 3), new PaymentStepConsumer(this, 4), new PaymentStepAction(this, 0))};
            disposables.addAll(subscriptions);
        }
    }

    @Override
    public final BasePresenter createPresenter(ServiceDependencies deps) {
        TopUpFeature presenter = new TopUpFeature(deps, 5);
        StopLabels labels = presenter.labels();
        TopUpViewBinding view = (TopUpViewBinding) presenter.binding;
        view.toolbar.bind(presenter.icons.get("ARROW_LEFT"));
        view.toolbar.setTitle(presenter.couponDetails().topUpTitle());
        view.titleView.bind(labels.title());
        view.subtitleView.bind(labels.subtitle());
        view.confirmButton.setOnClick(new LiftFunction(22));
        return presenter;
    }

    @Override
    public final void handleAction(EnumValueBase enumValueBase) {
        PaymentMethodEvent event = (PaymentMethodEvent) enumValueBase;
        // Dispatches on the DialogAction ordinal; unlisted ordinals are ignored.
        switch (((DialogAction) event.type).ordinal()) {
            case 0:
                this.lastResult = Boolean.FALSE;
                finish();
                return;
            case 1:
                payWithCard((String) event.value);
                return;
            case 2:
                Analytics.trackBare("Wallet_CardTopupAttempt");
                payWithCard(null);
                return;
            case 3:
                ContextHolder holder = this.navigator;
                String url = (String) enumValueBase.value;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                intent.addFlags(268435456);
                IntentLauncher.launch(holder.getContext(), intent, 2131886127);
                // Completing resultSubject after launching the URL lets a startTopUp that is
                // waiting on a dialog end with no value; case 4 does the same without opening
                // anything.
                this.resultSubject.onComplete();
                return;
            case 4:
                this.resultSubject.onComplete();
                return;
            default:
        }
    }
}
