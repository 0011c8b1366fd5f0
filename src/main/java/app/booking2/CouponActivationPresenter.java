/*
 * Drives the coupon activation screen. bindComponent fills the title bar, activate button, code
 * field and status view, and stores the delegate, payment context and checkout interactor.
 * handleEvent then handles the wrapped coupon events. An edit stores the code and toggles
 * ALLOW_ACTIVATE. An activation request builds one Rx chain: it tries the repository's cached
 * result first and otherwise creates a wallet for the repository's customer. Each stage reports
 * through CouponActivationResultConsumer or ResultMapper, selected by a kind number. bindComponent
 * must run before an activation request, because that path reads activationModel.
 */
package app.booking2;

import analytics2.Analytics;
import checks.Checks;
import app.analytics.params.ParamDefaults;
import app.core2.ComponentFactory;
import app.coupons.CouponDetails;
import app.dispatch5.PaymentComponents;
import app.factory.CheckoutInteractor;
import predicates.IndexPredicate;
import app.order.flow.OrderScreen;
import app.coupon.CouponFormState;
import app.helper.PaymentContext;
import app.injection.AppComponent;
import app.location.ItemStreamBinder;
import app.messages.WalletCreateRequest;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoOnTerminate;
import app.payment3.EntityId;
import app.payment.Quote;
import app.dispatch2.ResultHandler;
import app.screen3.CouponEvent;
import app.screen3.CouponEventWrapper;
import app.screens.ScreenDelegate;
import app.session2.DismissHandler;
import app.presenter.state.CouponStatus;
import app.tasks.BackgroundTask;
import app.util4.CollectionUtils;
import app.notify.ViewContext;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybePeek;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe;

import java.util.Objects;

public final class CouponActivationPresenter extends OrderScreen {
    /** The item the user picked on this screen, read by whoever opened it once it closes (FunctionAdapter); null until set. */
    public Object selectedItem;
    /**
     * Set in bindComponent; its source is cast to ItemStreamBinder during activation to reach the
     * payment hub that sends the wallet request.
     */
    public PaymentContext activationModel;
    /**
     * Latest text from a code-edited event; stays null until the first edit arrives.
     */
    public String couponCode;
    /**
     * Fixed at construction; it supplies the customer id for the wallet request and backs the
     * cached lookup task.
     */
    public final Quote couponRepository;
    /**
     * Assigned in bindComponent only after the checkNotNull call passes.
     */
    public CheckoutInteractor sessionInfo;
    public Boolean activationFlag;

    public CouponActivationPresenter(ViewContext context, Quote repository) {
        super(context);
        int mode = ParamDefaults.DEFAULT_KIND;
        // The start event is tracked once per presenter instance, before any binding happens.
        Analytics.trackBare("Wallet_CouponActivationStart");
        this.couponRepository = repository;
        this.eventFactory = new PairCombiner2(3);
    }

    @Override
    public final void bindComponent(AppComponent component) {
        // Binding stops here with the check's failure if the component has no service
        // dependencies, so no view part is touched.
        ServiceDependencies dependencies = component.serviceDependencies();
        Checks.checkNotNull(dependencies);
        ScreenDelegate delegate = new ScreenDelegate(dependencies, 12);
        CouponDetails details = delegate.couponDetails();
        // The delegate's view must be a CouponFormState or this cast throws.
        CouponFormState form = (CouponFormState) delegate.view;
        form.titleBar.bind(delegate.icons.get("CROSS"));
        String title = delegate.session.current().getTitle();
        form.titleBar.setTitle(title);
        String activateLabel = details.getActivateLabel();
        form.activateButton.bind(activateLabel);
        String codeLabel = details.getTitle();
        TextFieldPresenter codeField = form.codeField;
        codeField.setLabel(codeLabel);
        codeField.setError(289);
        String emptyText = details.getEmptyText();
        ScreenPresenterFactory screenPresenterFactory = form.statusView;
        screenPresenterFactory.bind(emptyText);
        // The status view is bound with the empty text but kept hidden.
        screenPresenterFactory.setVisible(false);
        this.presenter = delegate;
        this.activationModel = component.provideMainModule();
        // The component's module must be a ComponentFactory; the interactor is checked non-null
        // before it is stored.
        CheckoutInteractor interactor = ((ComponentFactory) component.module).interactor();
        Checks.checkNotNull(interactor);
        this.sessionInfo = interactor;
    }

    @Override
    public final void handleEvent(EnumValueBase event) {
        EnumValueBase couponEvent = (CouponEventWrapper) event;
        // 0: dismiss, 1: code edited, 2: activation requested
        int ordinal = ((CouponEvent) couponEvent.kind).ordinal();
        // Any ordinal other than 0, 1 or 2 falls through every branch and is ignored.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    int mode = ParamDefaults.DEFAULT_KIND;
                    Analytics.trackBare("Wallet_CouponActivationValidation");
                    Quote repository = this.couponRepository;
                    Objects.requireNonNull(repository);
                    BackgroundTask task = new BackgroundTask(repository, 7);
                    // The task runs only on subscription; if it yields nothing the Maybe completes
                    // empty and the wallet branch below takes over.
                    Maybe cached = new MaybeFromCallable<>(task);
                    EntityId customer = repository.customer;
                    PaymentComponents components = ((ItemStreamBinder) this.activationModel.source).hub;
                    components.getClass();
                    WalletCreateRequest request = new WalletCreateRequest();
                    request.merchantId = customer;
                    Single created = components.eventBus.service.createWallet(request);
                    SingleDoOnSuccess success = new SingleDoOnSuccess<>(created, new CouponActivationResultConsumer(this, 0));
                    IndexPredicate mapper = new IndexPredicate(8);
                    // Cached value if present; otherwise the created wallet goes through result
                    // consumer kind 0, is mapped to a Maybe, and then passes through the
                    // ResultHandler on success.
                    Maybe fallback = cached.switchIfEmpty(new SingleFlatMapMaybe<>(success, mapper).doOnSuccess(new ResultHandler(repository, 29)));
                    // Two flatten stages use ResultMapper kinds 0 and 1, with consumer kind 1
                    // observing the value between them.
                    Maybe flattened = new MaybeFlatten<>(fallback, new ResultMapper(this, 0)).doOnSuccess(new CouponActivationResultConsumer(this, 1));
                    MaybeFlatten result = new MaybeFlatten<>(flattened, new ResultMapper(this, 1));
                    // Only the success hook is set (consumer kind 2); the error, complete and
                    // dispose hooks are no-ops.
                    MaybePeek peek = new MaybePeek<>(result, new CouponActivationResultConsumer(this, 2), Functions.emptyConsumer(), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
                    // The DismissHandler runs when the chain ends with success, empty or error,
                    // and consumer kind 3 receives the final value.
                    Disposable[] subscriptions = {new MaybeDoOnTerminate(peek, new DismissHandler(this, 9)).subscribe(new CouponActivationResultConsumer(this, 3))};
                    // The live subscription is kept in disposables so it can be released with the
                    // presenter's other subscriptions.
                    this.disposables.addAll(subscriptions);
                }
            } else {
                String code = this.couponCode = (String) couponEvent.value;
                // Every edit re-evaluates the flag, so clearing the code to something isNotBlank
                // rejects turns activation back off.
                setState(CouponStatus.ALLOW_ACTIVATE, CollectionUtils.isNotBlank(code));
            }
        } else {
            // A dismiss event closes the screen and tracks nothing.
            close();
        }
    }
}
