/*
 * Base class for one stage of a StepSequence, tracked by the flags active (inited by runSteps and
 * not yet stopped), enabled and skipped. enable and disable flip enabled, run the subclass hooks
 * and rerun the sequence; disabling also stops every later step and, if this step had been
 * skipped, disables its predecessor too.
 */
package app.steps;

import app.logging.Logger;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;

public abstract class Step {
    public boolean active;
    public boolean enabled;
    /**
     * Must be set before disable or previousStep is called, and before enable runs on an active
     * step, since those paths dereference it.
     */
    public StepSequence sequence;
    public boolean skipped;
    public final Logger log = Logger.forClass(getClass());
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final void disable() {
        // Repeat calls are no-ops, so the hooks fire only on a real transition.
        if (!this.enabled) {
            return;
        }
        this.enabled = false;
        Logger logger = this.log;
        Object[] objArr = {this};
        logger.log("Step {} is disabled.", objArr);
        StepSequence stepSequence = this.sequence;
        // Read before the loop below clears it, because the rerun at the end depends on the
        // earlier value.
        boolean wasActive = this.active;
        int size;
        // Stop this step and every step after it, walking back from the end.
        for (size = ((ArrayList) stepSequence.steps).size() - 1; size >= 0; size--) {
            Step step = (Step) ((ArrayList) stepSequence.steps).get(size);
            if (step.active) {
                step.onStop();
                step.active = false;
            }
            if (step == this) {
                break;
            }
        }
        // Read before skipped is reset: a skipped step at index 3 also disables index 2, which may
        // cascade further back.
        boolean disablePrevious = this.skipped && size > 0;
        this.skipped = false;
        onDisable();
        if (size < ((ArrayList) stepSequence.steps).size() - 1) {
            ((Step) ((ArrayList) stepSequence.steps).get(size + 1)).onActivate();
        }
        if (disablePrevious) {
            ((Step) ((ArrayList) stepSequence.steps).get(size - 1)).disable();
        }
        // Only a step that was active before the call reruns the sequence, which re-inits the
        // steps just stopped.
        if (!wasActive) {
            return;
        }
        stepSequence.runSteps();
    }

    public final void enable() {
        if (this.enabled) {
            return;
        }
        this.enabled = true;
        Logger logger = this.log;
        Object[] objArr = {this};
        logger.log("Step {} is enabled.", objArr);
        onEnable();
        if (!this.active) {
            return;
        }
        // Inside runSteps the executing guard turns this call into a no-op, and the running loop
        // moves on by itself.
        this.sequence.runSteps();
    }

    public final Step previousStep() {
        Step step;
        StepSequence stepSequence = this.sequence;
        // Starts at 1, so the first step, or a step not in the list, yields null.
        int i = 1;
        while (true) {
            if (i >= ((ArrayList) stepSequence.steps).size()) {
                step = null;
                break;
            } else if (((ArrayList) stepSequence.steps).get(i) == this) {
                step = (Step) ((ArrayList) stepSequence.steps).get(i - 1);
                break;
            } else {
                i++;
            }
        }
        return step;
    }

    @Override
    public final String toString() {
        return describe();
    }

    public abstract String describe();

    public void onActivate() {
    }

    public void onInit() {
    }

    public void onDisable() {
    }

    public void onEnable() {
    }

    public void onPrepare() {
    }

    public void onStop() {
        // Stopping while shouldSkip holds marks the step skipped, so a later disable of it
        // cascades backward.
        if (!this.skipped && shouldSkip()) {
            this.skipped = true;
        }
        this.disposables.clear();
    }

    public boolean shouldSkip() {
        return false;
    }
}
