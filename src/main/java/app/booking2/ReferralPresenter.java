/*
 * Referral code entry screen. A code comes either from pendingCode, applied once on resume, or
 * from the user: typing (event 1) normalizes into currentCode and clears the error, and activating
 * (event 2) calls applyCode. applyCode stores the code as the session's localKey, sends a
 * JoinReferralRequest and hands progress, result and errors to PresenterCallback. codeSubscription
 * keeps only the latest request, since each new one disposes the previous.
 */
package app.booking2;

import app.checkout2.CheckoutPresenter;
import app.checkout2.SearchHolder;
import checks.Checks;
import app.rx.DisposableUtils;
import app.compat2.OptionalHolder;
import app.delivery.DeliveryRecord;
import app.injection.AppComponent;
import app.instrument.OrderRepository;
import app.messages.JoinReferralRequest;
import app.notify.ViewContext;
import app.observers.TransitionType;
import app.order.flow.OrderScreen;
import app.presenter.state.CloseButtonEvent;
import app.screen.bindings.ScreenSession;
import app.screen.bindings.SubscriptionHolder;
import app.screen3.CancelEventWrapper;
import app.screen3.PromoCodeEvent;
import app.session2.DismissHandler;
import app.trips.Session;
import app.ui.screen.TextFieldPresenter;
import app.util4.ClockOffset;
import app.util4.CollectionUtils;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe;

public final class ReferralPresenter extends OrderScreen {
    /**
     * The join request in progress; applyCode disposes it before sending a new one, and onStart
     * disposes it too.
     */
    public Disposable codeSubscription;
    public OptionalHolder interactor;
    public DeliveryRecord coupon;
    /**
     * Set before resume; onResume applies it and clears it only when it normalizes to a non-null
     * code.
     */
    public String pendingCode;
    public String currentCode;
    public OrderRepository referralUseCase;

    public ReferralPresenter(ViewContext viewContext) {
        super(viewContext);
        this.eventFactory = new PairCombiner2(6);
        this.publish(CloseButtonEvent.SET_CLOSE_BUTTON_AS_CROSS, Boolean.TRUE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Disposing here drops any request still running when the screen starts again.
        DisposableUtils.dispose(this.codeSubscription);
    }

    @Override
    public final void onResume() {
        super.onResume();
        String promoCode = this.pendingCode;
        if (promoCode != null) {
            // A pending code that normalizes to null stays in pendingCode, is not applied, and
            // leaves currentCode null.
            String code = CollectionUtils.normalize(promoCode);
            this.currentCode = code;
            if (code != null) {
                this.publish(CloseButtonEvent.SET_INITIAL_CODE_VALUE, code);
                this.applyCode(this.currentCode);
                this.pendingCode = null;
            }
        }
    }

    @Override
    public final void bindComponent(AppComponent holder) {
        AppComponent parent = holder;
        ServiceDependencies dependencies = parent.serviceDependencies();
        Checks.requireNonNull(dependencies);
        CheckoutPresenter checkoutPresenter = new CheckoutPresenter(dependencies, 0);
        SearchHolder searchHolder = (SearchHolder) checkoutPresenter.viewHolder;
        searchHolder.header.setBackVisible(false);
        searchHolder.header.setCloseVisible(false);
        searchHolder.mapLayer.setValue(checkoutPresenter.getStrings().promoCodeTitle());
        searchHolder.description.setText(checkoutPresenter.getStrings().referralCodeTitle());
        TextFieldPresenter textFieldPresenter = searchHolder.codeField;
        textFieldPresenter.requestFocus();
        textFieldPresenter.setLabel(checkoutPresenter.getStrings().referralCodeHint());
        searchHolder.activateButton.setValue(checkoutPresenter.couponDetails().getActivateLabel());
        textFieldPresenter.setError(289);
        ClockOffset clock = parent.provideAnalytics();
        Checks.requireNonNull(clock);
        checkoutPresenter.clock = clock;
        this.presenter = checkoutPresenter;
        this.interactor = (OptionalHolder) holder.couponHolder();
        Object empty = OrderRepository.EMPTY;
        SubscriptionHolder subscriptions = (SubscriptionHolder) holder.httpClient.get();
        OptionalHolder sessionHolder = new OptionalHolder((ScreenSession) holder.preferenceProvider.get(), 24);
        Scheduler scheduler = parent.provideIoScheduler();
        Checks.requireNonNull(scheduler);
        // PresenterCallback kind 1 reads this repository's source back as a SubscriptionHolder to
        // look up referrals, so the subscriptions holder passed here is the one it finds.
        this.referralUseCase = new OrderRepository(subscriptions, sessionHolder, scheduler);
    }

    public final void applyCode(String code) {
        // Any earlier error is cleared before each attempt, even for a null code.
        this.publish(CloseButtonEvent.SHOW_ERROR, null);
        if (code == null) {
            // A null code only clears localKey; no request is sent.
            this.getSession().localKey = null;
        } else {
            DisposableUtils.dispose(this.codeSubscription);
            Session session = this.getSession();
            session.localKey = code;
            JoinReferralRequest request = new JoinReferralRequest();
            request.referralCode = code;
            Single s = session.request(request);
            Action action = new DismissHandler(this, 11);
            SingleDoFinally doFinally = new SingleDoFinally<>(s, action);
            // doOnSubscribe wraps doFinally, so kind 0 shows progress on subscription and
            // DismissHandler kind 11 runs after success, error or disposal; results go to kind 1
            // and errors to kind 2.
            this.codeSubscription = new SingleDoOnSubscribe<>(doFinally, new PresenterCallback(this, 0)).subscribe(new PresenterCallback(this, 1), new PresenterCallback(this, 2));
        }
    }

    @Override
    public final TransitionType getDismissDirection() {
        return TransitionType.TO_BOTTOM;
    }

    @Override
    public final void onEvent(EnumValueBase event) {
        CancelEventWrapper wrapper = (CancelEventWrapper) event;
            // Branches on ordinal: 0 close, 1 text changed, 2 activate; reordering PromoCodeEvent
            // constants changes this mapping.
            switch (((PromoCodeEvent) wrapper.kind).ordinal()) {
                case 0:
                    this.close();
                    break;
                case 1:
                    // Each edit only stores the normalized code; nothing is sent until event 2.
                    this.currentCode = CollectionUtils.normalize((String) wrapper.value);
                    this.publish(CloseButtonEvent.SHOW_ERROR, null);
                    break;
                case 2:
                    this.applyCode(this.currentCode);
                    break;
            }
    }
}
