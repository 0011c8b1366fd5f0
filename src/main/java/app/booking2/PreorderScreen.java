/*
 * Lets the user pick a preorder pickup time inside the range given by PreorderTimeBounds, and
 * reports the choice to the timeListener passed in by the opener. onStart proposes a rounded time
 * five minutes ahead, clamps it into the allowed range and sends the wheel step, bounds, time,
 * hint and enable-book events. onStateChanged repeats the adjustment when the time zone changes.
 * selectedTime, bookingEnabled and lastTimezoneMillis are shared by these methods, and
 * updateBookingEnabled keeps the book button in step with whether selectedTime is allowed.
 * bindComponent has to run before onStart, because it creates the loader that onStart subscribes
 * to.
 */
package app.booking2;

import io.reactivex.rxjava3.disposables.Disposable;
import java.util.function.Consumer;
import analytics2.Analytics;
import app.analytics.params.ParamDefaults;
import app.booking.DispatchConsumer;
import app.trips.ServiceConfig;
import app.events.ItemObserver;
import app.balance.BalanceHolder;
import checks.Checks;
import app.compat2.OptionalHolder;
import app.injection.AppComponent;
import app.observers.TransitionType;
import app.order.flow.NavigationAction;
import app.order.flow.OrderScreen;
import app.payment.select.CheckoutLambdas;
import app.preorder.PreorderClock;
import app.preorder.PreorderTimeBounds;
import app.preorder.StreamPreorderClock;
import app.presenter.state.PreorderEventType;
import app.presenter.state.TimeRange;
import app.provider.SystemEventType;
import app.screen3.BookEvent;
import app.screen3.BookEventMessage;
import app.screens.ScreenDelegate;
import app.coupons.CouponDetails;
import app.ui.screen.TextPresenter;
import app.booking.PaymentSettingsPresenter;
import app.util4.CollectionUtils;
import util.DurationUtils;
import app.notify.ViewContext;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import app.tasks2.MultiTaskRunnable;



public final class PreorderScreen extends OrderScreen {
    /** The screen's latest model value, read by the opener when the screen closes (FunctionAdapter default); null until set. */
    public final app.state.ValueHolder state = new app.state.ValueHolder();
    /**
     * Holds the item observer that onStart subscribes to; null until bindComponent sets it.
     */
    public BalanceHolder loader;
    /**
     * Confirmed time after a confirm event, or 0 after ordinal-2 events.
     */
    public Long preorderTime;
    /**
     * Millis currently on the wheel; set to 0 when the wheel reports a value outside the bounds.
     */
    public long selectedTime;
    /**
     * True when the screen closes with a choice, which makes getTransition return RIGHT_TO_LEFT.
     */
    public boolean preorderSelected;
    /**
     * Last state sent with ENABLE_BOOK, so updateBookingEnabled sends only on a change.
     */
    public boolean bookingEnabled;
    public final PreorderClock clock;
    public final Consumer timeListener;
    public final PreorderTimeBounds timeBounds;
    /**
     * The device offset when last read; sendLocalTimeHint compares the clock's offset against it.
     */
    public long lastTimezoneMillis;
    /**
     * onStop removes this runnable from the UI handler, so a posted run does not happen after
     * stop.
     */
    public final MultiTaskRunnable hideRunnable;

    public PreorderScreen(ViewContext context, PreorderClock clock, Consumer timeListener) {
        super(context);
        this.clock = clock;
        this.timeListener = timeListener;
        timeBounds = new PreorderTimeBounds(clock);
        lastTimezoneMillis = CollectionUtils.currentTimezoneOffset();
        hideRunnable = new MultiTaskRunnable(this, 19);
        eventFactory = new ScreenViewFactory(13);
    }

    @Override
    public final void onStop() {
        super.onStop();
        MultiTaskRunnable hideRunnable = this.hideRunnable;
        ((PreorderScreen) hideRunnable.target).uiHandler.removeCallbacks(hideRunnable);
    }

    @Override
    public final void onStart() {
        super.onStart();
        sendEvent(PreorderEventType.ENABLE_BOOK, bookingEnabled);
        sendEvent(PreorderEventType.SET_MINUTES_WHEEL_STEP, 5);
        // Default to five minutes from now.
        selectedTime = PreorderTimeBounds.roundTime(clock.currentTimeMillis() + 300000L);
        // Clamping may replace the default with the minimum or maximum bound before SET_TIME is
        // sent.
        clampSelectedTime();
        sendEvent(PreorderEventType.SET_TIME, selectedTime);
        sendLocalTimeHint();
        updateBookingEnabled();
        hideRunnable.run();
        // The disposable joins subscriptions like the screen's other work.
        Disposable[] disposables = {((ItemObserver) ((OptionalHolder) loader.value).value).observeItems().map(new CheckoutLambdas(15)).subscribe(new DispatchConsumer(this, 15))};
        subscriptions.addAll(disposables);
    }

    @Override
    public final void onStateChanged(SystemEventType change) {
        if (change == SystemEventType.TIMEZONE) {
            // Reapplies the new offset to the selected time. The time and book state are resent
            // only when the value changes, while clamping and the hint run either way.
            long offset = lastTimezoneMillis = CollectionUtils.currentTimezoneOffset();
            long adjusted = DurationUtils.applyOffset(selectedTime, offset);
            if (selectedTime != adjusted) {
                selectedTime = adjusted;
                sendEvent(PreorderEventType.SET_TIME, adjusted);
                updateBookingEnabled();
            }
            clampSelectedTime();
            sendLocalTimeHint();
        }
    }

    @Override
    public final void bindComponent(AppComponent component) {
        ServiceDependencies dependencies = component.serviceDependencies();
        Checks.checkNotNull(dependencies);
        ScreenDelegate screenDelegate = new ScreenDelegate(dependencies, 7);
        CouponDetails strings = screenDelegate.couponDetails();
        PaymentSettingsPresenter view = (PaymentSettingsPresenter) screenDelegate.view;
        view.titleLabel.setValue(strings.preorderTitle());
        view.subtitleLabel.setEnabled(false);
        String actionText = strings.preorderActionText();
        TextPresenter actionLabel = view.actionLabel;
        actionLabel.setValue(actionText);
        actionLabel.setEnabled(false);
        String toolbarTitle = screenDelegate.textProvider.texts().preorderToolbarTitle();
        view.toolbar.setValue(toolbarTitle);
        view.hintLabel.setValue(strings.localTimeHintText());
        view.bookButton.setValue(screenDelegate.strings().preorderBookButton());
        // Its close and book-now buttons (the date and time buttons' views): close as the screens word it, now as the summary words a ride now.
        view.closeButton.setValue(screenDelegate.strings().closeLabel());
        view.bookNowButton.setValue(strings.pickupNowLabel());
        presenter = screenDelegate;
        loader = new BalanceHolder(new OptionalHolder(new ItemObserver((ServiceConfig) component.serviceConfigProvider.get()), 14), 15);
    }

    public final void updateBookingEnabled() {
        // Flips bookingEnabled only when it disagrees with the bounds check, so ENABLE_BOOK is
        // sent once per change. For example, with enabled true and a time now outside the bounds,
        // it becomes false and one event is sent.
        if (bookingEnabled != timeBounds.isAllowed(selectedTime)) {
            boolean enabled = bookingEnabled ^= true;
            sendEvent(PreorderEventType.ENABLE_BOOK, enabled);
        }
    }

    public final void sendLocalTimeHint() {
        PreorderClock clock = this.clock;
        // The hint is sent only for a StreamPreorderClock whose timezone offset is non-null and
        // differs from lastTimezoneMillis.
        if (clock instanceof StreamPreorderClock) {
            Long offset = clock.timezoneOffset();
            if (offset != null && lastTimezoneMillis != offset.longValue()) {
                sendEvent(PreorderEventType.SET_LOCAL_TIME_HINT, clock.localTimeHint());
            }
        }
    }

    public final void clampSelectedTime() {
        PreorderTimeBounds timeBounds = this.timeBounds;
        long minTime = timeBounds.minTime();
        // The maximum is the clock's reference time plus maxOffsetMillis, rounded like every other
        // time here.
        long maxTime = PreorderTimeBounds.roundTime(timeBounds.clock.referenceTimeMillis() + PreorderTimeBounds.maxOffsetMillis);
        TimeRange range = new TimeRange(minTime, maxTime);
        // The bounds are sent on every call, even when the time needs no change.
        sendEvent(PreorderEventType.SET_TIME_BOUNDS, range);
        long rounded = PreorderTimeBounds.roundTime(selectedTime);
        PreorderEventType eventType = PreorderEventType.SET_TIME;
        Long time;
        // A time below the range snaps to minTime, and one above it snaps to maxTime. The range
        // tests use the rounded time, but the early returns compare the raw selectedTime with the
        // bound, so a time already on the bound sends no SET_TIME.
        if (rounded < minTime) {
            if (selectedTime == minTime) {
                return;
            }
            selectedTime = minTime;
            time = minTime;
        } else {
            if (PreorderTimeBounds.roundTime(selectedTime) <= maxTime || selectedTime == maxTime) {
                return;
            }
            selectedTime = maxTime;
            time = maxTime;
        }
        sendEvent(eventType, time);
        updateBookingEnabled();
    }

    @Override
    public final TransitionType getTransition() {
        if (preorderSelected) {
            return TransitionType.RIGHT_TO_LEFT;
        }
        return super.getTransition();
    }

    @Override
    public final void onViewEvent(EnumValueBase event) {
        EnumValueBase message = (BookEventMessage) event;
        // Ordinal 0 exits without a time, 1 confirms the selected time if it is allowed, 2 sends 0
        // to the listener, and 3 takes a new wheel value; other ordinals are ignored.
        int ordinal = ((BookEvent) message.kind).ordinal();
        if (ordinal != 0) {
            Consumer timeListener = this.timeListener;
            PreorderTimeBounds timeBounds = this.timeBounds;
            if (ordinal == 1) {
                // A disallowed time leaves the screen open and the listener uncalled.
                if (!timeBounds.isAllowed(selectedTime)) {
                    return;
                }
                preorderTime = selectedTime;
                timeListener.accept(selectedTime);
                int version = ParamDefaults.DEFAULT_KIND;
                Analytics.trackBare("Order_PreorderTimeConfirmed");
                preorderSelected = true;
                finish();
                return;
            }
            if (ordinal != 2) {
                if (ordinal != 3) {
                    return;
                }
                // A wheel value outside the bounds is replaced with 0 before the book state is
                // recomputed.
                if (!timeBounds.isAllowed(selectedTime = (Long) message.value)) {
                    selectedTime = 0L;
                }
                updateBookingEnabled();
                return;
            }
            timeListener.accept(preorderTime = 0L);
            preorderSelected = true;
        } else {
            // Exiting leaves preorderSelected false, so the default transition is used.
            navAction = NavigationAction.EXIT;
            preorderSelected = false;
        }
        finish();
    }
}
