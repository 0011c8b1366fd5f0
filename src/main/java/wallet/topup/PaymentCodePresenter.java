/*
 * Shows a top-up payment code that expires and can be regenerated or copied. On attach it sets up
 * the action control for copying, shows the code for one payment channel, and starts a 15-minute
 * timer. When the timer fires, `PaymentEventConsumer` kind 2 clears `timerRunning` and switches
 * the action to regeneration. A regenerate event subscribes `paymentSingle`, and consumer kind 0
 * installs the new order id and code, then restarts the timer. `PaymentCodePredicate` and consumer
 * kind 1 read and write this presenter's fields for order updates.
 */
package wallet.topup;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnTerminate;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.internal.operators.single.SingleTimer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.content.ClipData;
import android.content.ClipboardManager;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import app.payment.card.PaymentDetails;
import app.support.ContextHolder;
import app.payment2.PaymentChannel;
import app.checkout.BaseScreenPresenter;
import mapoverlay.GroundOverlayFactory;
import mapoverlay.PolygonOverlayFactory;
import app.payment3.MessageRegistry;
import app.payment3.EntityId;
import app.messaging.CheckoutPresenter;
import app.state3.ActionControlAction;
import app.state3.ClipboardAction;
import app.ui.events.ClipboardEvent;
import app.dispatch5.DispatchingConsumer;
import app.authentication.DeferredTaskAction;
import app.wiring.ServiceDependencies;
import app.wiring.EnumValueBase;
import presenter.BasePresenter;
import checks.Checks;
import app.rx.DisposableUtils;
import app.notify.ViewContext;





public final class PaymentCodePresenter extends BaseScreenPresenter {

    /**
     * Written by `PaymentEventConsumer` kind 1 from an updated order, just before the screen
     * closes.
     */
    public PaymentDetails paymentCode;

    /**
     * The code placed on the clipboard. It is replaced when a regenerated code arrives for
     * `BY_FAWRY` or `BY_PIX`.
     */
    public String code;
    /**
     * Current payment order id; `PaymentCodePredicate` kind 0 matches order updates against it.
     */
    public EntityId recipientId;

    public final Single paymentSingle;
    public final PaymentChannel paymentMethod;
    public final GroundOverlayFactory fetchCodeUseCase;
    public final PolygonOverlayFactory regenerateCodeUseCase;
    public final ContextHolder clipboardContext;
    public Disposable timerSubscription;
    /**
     * Holds the scheduler from `provideIoScheduler`, on which the timer's result is observed.
     */
    public final Scheduler uiScheduler;
    /**
     * True while the code is valid; it is set back to true on every `startTimer` call.
     */
    public boolean timerRunning = true;

    public PaymentCodePresenter(ViewContext viewContext, String code, EntityId recipientId, Single paymentSingle, PaymentChannel paymentMethod) {
        super(viewContext);
        app.injection.AppComponent appComponent = getApp().appComponent;
        ContextHolder contextHolder = (ContextHolder) appComponent.component.contextHolderProvider.get();
        Checks.checkNotNull(contextHolder);
        this.clipboardContext = contextHolder;
        Scheduler scheduler = appComponent.component.provideIoScheduler();
        Checks.checkNotNull(scheduler);
        this.uiScheduler = scheduler;
        this.fetchCodeUseCase = new GroundOverlayFactory((MessageRegistry) appComponent.coreProvider.get());
        this.regenerateCodeUseCase = new PolygonOverlayFactory((MessageRegistry) appComponent.coreProvider.get());
        this.code = code;
        this.recipientId = recipientId;
        this.paymentSingle = paymentSingle;
        this.paymentMethod = paymentMethod;
        this.eventFactory = new ActionEventFactory(0);
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        dispatch(ActionControlAction.ENABLE_ACTION, Boolean.TRUE);
        dispatch(ActionControlAction.SET_ACTION_TYPE, ClipboardAction.COPY_CODE_TO_CLIPBOARD);
        dispatch(ActionControlAction.SET_API_PAYMENT_TYPE, this.paymentMethod);
        findView().ifPresent(new DispatchingConsumer(this, 3));
        // For the channel with ordinal 8, the code is shown at once; other channels get no
        // `SET_CODE` here.
        if (this.paymentMethod.ordinal() == 8) {
            dispatch(ActionControlAction.SET_CODE, this.code);
        }
        startTimer();
    }

    // Switches the action to code regeneration once the timer fires.
    public final void startTimer() {
        this.timerRunning = true;
        // Disposing the previous timer first keeps one expiry pending at a time, so a regenerated
        // code is not expired by the old countdown.
        DisposableUtils.dispose(this.timerSubscription);
        TimeUnit timeUnit = TimeUnit.MINUTES;
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // The `Single` emits once after 15 minutes on the computation scheduler, then hands over
        // to `uiScheduler` for `PaymentEventConsumer` kind 2.
        SingleTimer timer = new SingleTimer(15L, timeUnit, scheduler);
        Scheduler observeScheduler = this.uiScheduler;
        Objects.requireNonNull(observeScheduler, "scheduler is null");
        Single singleObserveOn = new SingleObserveOn(timer, observeScheduler);
        Disposable[] disposables = new Disposable[1];
        Disposable disposableSubscribe = singleObserveOn.subscribe(new PaymentEventConsumer(this, 2));
        this.timerSubscription = disposableSubscribe;
        disposables[0] = disposableSubscribe;

        this.subscriptions.addAll(disposables);
        // 15 minutes × 60 × 1000 = 900000 ms, the same span as the timer above, given to the view
        // for its countdown.
        dispatch(ActionControlAction.START_TIMER, 900000L);
    }

    @Override
    public final BasePresenter createView(ServiceDependencies dependencies) {
        return new CheckoutPresenter(dependencies, processor.getAnalyticsTracker());
    }

    @Override
    public final void onEvent(EnumValueBase event) {
        // Ordinal 0 closes, 1 copies the code, and 2 regenerates it. Any other ordinal is ignored.
        int iOrdinal = ((app.ui.events.ClipboardAction) ((ClipboardEvent) event).type).ordinal();
        if (iOrdinal != 0) {
            if (iOrdinal != 1) {
                if (iOrdinal == 2) {
                    // Stops the old countdown and disables the action while the new code is
                    // fetched; `DeferredTaskAction` kind 24 runs when the request ends either way.
                    DisposableUtils.dispose(this.timerSubscription);
                    dispatch(ActionControlAction.ENABLE_ACTION, Boolean.FALSE);
                    Single codeRequest = new SingleDoOnTerminate<>(this.paymentSingle, new DeferredTaskAction(this, 24));
                    Disposable[] disposables = new Disposable[1];
                    // A failure reaches only the empty error handler. Consumer kind 0 then never
                    // runs, so no new code is set and the timer is not restarted.
                    Disposable disposableSubscribe = codeRequest.subscribe(new PaymentEventConsumer(this, 0), throwable -> { });
                    disposables[0] = disposableSubscribe;
                    subscriptions.addAll(disposables);
                    return;
                }
                return;
            }
            ContextHolder contextHolder = this.clipboardContext;
            String str = this.code;
            // Without a code, nothing is copied.
            if (str != null) {
                Object systemService = contextHolder.getContext().getSystemService("clipboard");
                // A missing service, or one of another type, gives null, and the copy is skipped.
                ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, str));
                }
                return;
            }
            contextHolder.getClass();
            return;
        }

        close();
    }
}
