/*
 * Runs the wallet top-up screen. bindComponent builds the view and stores the checkout interactor
 * and the top-up resolver. handleEvent maps back, top-up and change-method events to dismiss or a
 * payment flow. A quote given at construction is driven through the four TopUpMapper stages;
 * without one, a general checkout route runs instead, and every flow is added to subscriptions.
 */
package app.booking2;

import app.availability.OrderStreamController;
import app.cards.CardFormatter;
import checks.Checks;
import app.notify.ViewContext;
import app.core2.ComponentFactory;
import app.coupons.CouponDetails;
import app.factory.CheckoutInteractor;
import app.factory.ReceiverFactory;
import app.factory.RouteFactory;
import app.factory.ActivityNavigator;
import app.helper.TopUpMethodResolver;
import app.injection.AppComponent;
import app.module.ModuleComponent;
import app.order.flow.OrderScreen;
import app.payment.Quote;
import app.screen3.CalendarEventWrapper;
import app.screen3.TopUpEvent;
import app.screens.ScreenDelegate;
import app.session2.DismissHandler;
import app.wallet.WalletTopUpView;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;

public final class WalletTopUpPresenter extends OrderScreen {

    public CardFormatter configStore;
    public CheckoutInteractor gateway;
    public final OrderStreamController paymentOptions;
    public final Quote pendingTopUp;
    public TopUpMethodResolver paymentRepo;
    /**
     * Null until a top-up chain ends with a value, then true or false.
     */
    public Boolean topUpSucceeded;

    /**
     * quote may be null; handleEvent then takes the route flow instead of the top-up chain.
     */
    public WalletTopUpPresenter(ViewContext viewContext, OrderStreamController paymentOptions, Quote quote) {
        super(viewContext);
        this.paymentOptions = paymentOptions;
        this.pendingTopUp = quote;
    }

    @Override
    public final void bindComponent(AppComponent appComponent) {
        ServiceDependencies lastInstance = appComponent.serviceDependencies();
        Checks.checkNotNull(lastInstance);
        // ScreenDelegate variant 4 backs this screen; its view must be a WalletTopUpView for the
        // cast below.
        ScreenDelegate delegate = new ScreenDelegate(lastInstance, 4);
        CouponDetails details = delegate.couponDetails();
        WalletTopUpView view = (WalletTopUpView) delegate.view;
        view.navigationButton.setIcon(delegate.icons.get("ARROW_LEFT"));
        String backLabel = delegate.strings().backLabel();
        view.navigationButton.setDescription(backLabel);
        String title = details.topUpTitle();
        view.titleLabel.setText(title);
        view.subtitleLabel.setText(details.topUpSubtitle());
        view.detailsLabel.setText(details.topUpDetails());
        view.footerLabel.setText(details.topUpFooter());
        // Its buttons: top up the wallet, or pay another way (the payment list, as the trip total's button words it).
        ((app.topup.TopUpPresenter) view).topUpButton.setText(details.topUpTitle());
        ((app.topup.TopUpPresenter) view).changeMethodButton.setText(details.checkoutText());
        presenter = delegate;
        // TopUpMapper and OptionsListMapper read paymentRepo and gateway, so this must run before
        // any top-up event.
        paymentRepo = appComponent.provideHomeSession();
        configStore = ((ComponentFactory) appComponent.module).createFactory();
        CheckoutInteractor interactor = ((ComponentFactory) appComponent.module).checkoutInteractor();
        Checks.checkNotNull(interactor);
        gateway = interactor;
    }

    @Override
    public final void handleEvent(EnumValueBase enumValueBase) {
        // Ordinal 0 dismisses, 1 tops up and 2 changes the payment method; other kinds do nothing.
        int ordinal = ((TopUpEvent) ((CalendarEventWrapper) enumValueBase).kind).ordinal();
        if (ordinal != 0) {
            CompositeDisposable remove = subscriptions;
            if (ordinal == 1) {
                Quote quote = this.pendingTopUp;
                if (quote != null) {
                    // state is cleared on the shared quote object, so each run starts with state
                    // null regardless of what an earlier run left.
                    quote.state = null;
                    Maybe maybe = Maybe.just(quote);
                    TopUpMapper mapper0 = new TopUpMapper(this, 0);
                    maybe.getClass();
                    // Each MaybeFlatten feeds one stage's value into the next TopUpMapper. If any
                    // stage completes empty, the rest are skipped and neither consumer is called;
                    // an error at any stage goes to the logging consumer.
                    Maybe flatten = new MaybeFlatten<>(maybe, mapper0);
                    TopUpMapper mapper1 = new TopUpMapper(this, 1);
                    Maybe flatten2 = new MaybeFlatten<>(flatten, mapper1);
                    TopUpMapper mapper2 = new TopUpMapper(this, 2);
                    Maybe flatten3 = new MaybeFlatten<>(flatten2, mapper2);
                    TopUpMapper mapper3 = new TopUpMapper(this, 3);
                    Disposable subscribe = new MaybeFlatten<>(flatten3, mapper3).subscribe(new TopUpResultConsumer(this, 0), new TopUpResultConsumer(this, 1));
                    remove.addAll(subscribe);
                    return;
                }
                CheckoutInteractor checkoutInteractor = this.gateway;
                checkoutInteractor.getClass();
                // With no pending quote, the flow built from RouteFactory 18 runs, and its result
                // goes to DismissHandler 7.
                remove.addAll(checkoutInteractor.start(this, new RouteFactory(checkoutInteractor, 18), new ActivityNavigator(checkoutInteractor, 16)).subscribe(new DismissHandler(this, 7)));
                return;
            }
            if (ordinal == 2) {
                CheckoutInteractor checkoutInteractor2 = this.gateway;
                checkoutInteractor2.getClass();
                // The change-method event passes the payment options controller to ReceiverFactory
                // 3 and shares the same DismissHandler.
                remove.addAll(checkoutInteractor2.start(this, new ReceiverFactory(checkoutInteractor2, paymentOptions, 3), new ActivityNavigator(checkoutInteractor2, 17)).subscribe(new DismissHandler(this, 7)));
                return;
            }
            return;
        }
        dismiss();
    }
}
