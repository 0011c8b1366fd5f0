package app.booking3;

import navigation.NavigationRouter;
import app.steps.Step;
import app.steps.StepSequence;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ConsumerScope extends StepSequence {
    public final NavigationRouter step;
    public boolean finish;

    public ConsumerScope(Consumer consumer) {
        NavigationRouter navigationRouter = new NavigationRouter(consumer, 2);
        this.step = navigationRouter;
        navigationRouter.sequence = this;
        ((ArrayList) this.steps).add(navigationRouter);
    }

    /**
     * Runs the steps in order (OrderScreen, PassengerStateConsumer and TaskRunner kind 18 call it on
     * the scope CommonUtils.create built); a scope whose steps already ran (create runs them) is
     * left as it is, so its pending step is not prepared twice.
     */
    public final void start() {
        if (!this.step.active) runSteps();
    }

    /**
     * Idempotent. After the first call it returns at once.
     */
    public final void finish() {
        if (this.finish) {
            return;
        }
        this.finish = true;
        this.stopping = true;
        Step step = this.step;
        // Every step chained after this one is disabled, following each step's own sequence,
        // before the router step is re-enabled and the run ends.
        Step stepNextStep = nextStep(step);
        while (stepNextStep != null) {
            stepNextStep.disable();
            stepNextStep = stepNextStep.sequence.nextStep(stepNextStep);
        }
        step.enable();
        endRun(true);
    }
}
