/*
 * Runs an SOS countdown screen that calls a number unless the user cancels. The constructor shows
 * both numbers, starts a 5-second view timer, and posts a `TaskRunner` with the main number on
 * `sosHandler` after the same 5000 ms. A cancel event or a call event removes that pending task
 * before closing, and so does `onDetach`. A call event dials the number carried by the event,
 * ignoring repeats within two seconds.
 */
package wallet.topup;

import app.checkout.BaseScreenPresenter;
import app.messaging.CheckoutPresenter;
import app.observers.TransitionType;
import app.wiring.ServiceDependencies;
import app.wiring.EnumValueBase;
import app.ui.events.CallAction;
import app.ui.events.CallEvent;
import app.state3.PhoneNumberAction;
import app.compare.ArgsCombiner;
import analytics2.Analytics;
import analytics2.TriggerType;
import app.consumers.ConsumerAdapter;
import app.phone.CodeRepository;
import presenter.BasePresenter;
import app.tasks3.TaskRunner;
import util.handler.Clock;
import app.notify.ViewContext;

public final class SosPresenter extends BaseScreenPresenter {

    public final CodeRepository sosDialer;
    public final TaskRunner sosTimeoutTask;
    public final Clock sosHandler;
    /**
     * Time of the last accepted call in epoch milliseconds; 0 means no call has been accepted yet.
     */
    public long lastSosTime;

    public SosPresenter(ViewContext viewContext, String mainNumber, String secondaryNumber) {
        super(viewContext);
        this.getApp().appComponent.getClass();
        this.eventFactory = new ArgsCombiner(29);
        dispatch(PhoneNumberAction.SET_MAIN_NUMBER, mainNumber);
        dispatch(PhoneNumberAction.SET_SECONDARY_NUMBER, secondaryNumber);
        dispatch(PhoneNumberAction.START_TIMER, 5000L);
        sosDialer = processor.getNotifier();
        // Runs with the main number after five seconds unless cancelled first.
        sosTimeoutTask = new TaskRunner(2, this, mainNumber);
        sosHandler = processor.getAnalyticsTracker();
        sosHandler.postDelayed(sosTimeoutTask, 5000L);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Removing the posted task here keeps it from running after the screen has gone.
        sosHandler.removeCallbacks(sosTimeoutTask);
    }

    @Override
    public final BasePresenter createView(ServiceDependencies dependencies) {
        return new CheckoutPresenter(dependencies, processor.getAnalyticsTracker(), processor.getNotifier());
    }

    @Override
    public final TransitionType getTransition() {
        return TransitionType.FADE;
    }

    @Override
    public final void onEvent(EnumValueBase event) {
        CallEvent callEvent = (CallEvent) event;
        // Ordinal 0 cancels and ordinal 1 calls. Any other ordinal is ignored.
        int ordinal = ((CallAction) callEvent.type).ordinal();
        Clock clock = sosHandler;
        TaskRunner task = sosTimeoutTask;
        if (ordinal != 0) {
            if (ordinal == 1) {
                long currentTimeMillis = System.currentTimeMillis();
                long lastTime = lastSosTime;
                // Ignores repeated calls within two seconds.
                if (lastTime == 0 || currentTimeMillis - lastTime > 2000) {
                    lastSosTime = currentTimeMillis;
                    Analytics.trackTimedEvent("Trip_SOSCalled", new ConsumerAdapter(TriggerType.CLICK, 9));
                    String number = (String) callEvent.value;
                    // The delayed task is removed before dialing, so the number the event chose is
                    // the only one acted on.
                    clock.removeCallbacks(task);
                    sosDialer.dial(number);
                    close();
                    return;
                }
                return;
            }
            return;
        }
        Analytics.trackBare("Trip_SOSCancel");
        clock.removeCallbacks(task);
        close();
    }
}
