package app.login.verification;

import java.util.function.Consumer;
import java.util.function.Supplier;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable;

import app.authentication.ConnectionSession;
import app.checkout.Navigator;
import app.factory.ResultMapper;
import app.logging.Logger;
import app.marker.Marker;
import app.passenger.creditcard.PassengerAddCreditCardController;
import app.steps.Step;
import version.LogLevel;

/**
 * Base for host-driven steps; activation just advances the host.
 */
public abstract class FlowStepBase extends Step {

    public final Logger logger;
    public final PassengerAddCreditCardController host;

    public final void logEvent(String method, Object... data) {
        Navigator host = this.host;
        String message = Navigator.formatCallLog("ChildManager", method, data);
        host.log.log(LogLevel.TRACE, null, message);
    }

    public final ConnectionSession getPhoneSession() {
        return host.client.profileController;
    }

    public final Marker getPreferences() {
        return host.client.platformHost;
    }

    /**
     * The platform host, which opens the flow's activities.
     */
    public final Marker getNavigator() {
        return host.client.platformHost;
    }

    /**
     * The host that runs this step; its log takes the step's traced calls.
     */
    public final PassengerAddCreditCardController getComponent() {
        return host;
    }

    /**
     * True only when the host launcher can launch another screen now.
     */
    public final boolean checkCondition() {
        return this.host.controllerRegistry.canCreate(this.host);
    }

    public FlowStepBase(PassengerAddCreditCardController host) {
        this.logger = Logger.forClass(getClass());
        this.host = host;
    }

    @Override
    public final void onActivate() {
        this.host.stepList.runSteps();
    }

    /**
     * Checks the steps again once what this step waited for has come: the host runs its step list
     * once more.
     */
    public final void refresh() {
        this.host.stepList.runSteps();
    }

    /**
     * Marks this step done: enabling it lets the sequence run on to the next step.
     */
    public final void complete() {
        enable();
    }

    /**
     * Completes the step once its screen has closed: the screen's result comes before its
     * controller leaves the host's registry, so the step completes on the main thread's next turn,
     * when the next step may open its screen.
     */
    public final void proceed() {
        this.host.uiHandler.post(this::complete);
    }

    /**
     * Launches a screen and completes when its result arrives, dropping the value.
     */
    public final Completable requestCompletable(Supplier action, Consumer observer) {
        Maybe maybe = this.host.controllerRegistry.createDeferred(this.host, action, observer);
        return new MaybeFlatMapCompletable<>(maybe, new ResultMapper(26));
    }

}
