/*
 * Drives an ordered list of Steps: runSteps walks them from the front, initing each, passing
 * enabled ones, auto-enabling those that ask to be skipped and prompting the rest with onPrepare,
 * and halts at the first step left disabled. The executing flag blocks reentrant runs, and
 * stopping defers them into pendingRun. The second constructor reuses the same fields for a saved
 * boolean flag, with steps as the store, log as the key and executing as the default, which
 * storeFlag and loadFlag read.
 */
package app.steps;

import app.media.SettingsStore;

import android.content.SharedPreferences;

import app.parcel.Preconditions;

import app.logging.Logger;

import java.util.ArrayList;

public class StepSequence {
    public boolean executing;
    public final Object log;
    public final Object steps;
    public boolean pendingRun = false;
    public boolean stopping = false;

    public StepSequence() {
        this.log = Logger.forClass(getClass());
        this.steps = new ArrayList();
    }

    public StepSequence(SettingsStore preference, String name, boolean defaultFlag) {
        this.steps = preference;
        Preconditions.checkNotNull(name);
        this.log = name;
        this.executing = defaultFlag;
    }

    public void stop() {
        // Set first so that runs triggered by the disables below are deferred rather than
        // re-enabling steps mid-teardown.
        this.stopping = true;
        for (int size = ((ArrayList) this.steps).size() - 1; size >= 0; size--) {
            ((Step) ((ArrayList) this.steps).get(size)).disable();
        }
        // Passing false drops any run deferred during the stop.
        endRun(false);
    }

    public void endRun(boolean runAfter) {
        this.stopping = false;
        if (this.pendingRun) {
            this.pendingRun = false;
            if (runAfter) {
                runSteps();
            }
        }
    }

    public Step nextStep(Step current) {
        // The size-1 bound leaves out the last step, so the last step and an absent step both give
        // null.
        for (int i = 0; i < ((ArrayList) this.steps).size() - 1; i++) {
            if (((ArrayList) this.steps).get(i) == current) {
                return (Step) ((ArrayList) this.steps).get(i + 1);
            }
        }
        return null;
    }

    public void runSteps() {
        Step step;
        if (this.stopping) {
            this.pendingRun = true;
        } else if (this.executing) {
        } else {
            this.executing = true;
            try {
                boolean restart;
                do {
                    restart = false;
                    for (int i = 0; i < ((ArrayList) this.steps).size(); i++) {
                        step = (Step) ((ArrayList) this.steps).get(i);
                        // Each step up to the first disabled one is inited once and marked active
                        // before its enabled state is checked.
                        if (!step.active) {
                            step.onInit();
                            step.active = true;
                        }
                        if (step.enabled) {
                            continue;
                        } else if (step.shouldSkip()) {
                            ((Logger) this.log).log("Skipping step: {}", step);
                            step.skipped = true;
                            // The step is already active, so the nested runSteps inside enable
                            // returns at once and this loop moves on.
                            step.enable();
                        } else {
                            ((Logger) this.log).log("Trying to enable step: {}", step);
                            // onPrepare may enable the step, letting the loop continue, or leave
                            // it disabled, ending the pass there.
                            step.onPrepare();
                        }
                        if (!step.active) {
                            // The step was stopped meanwhile: start over from the first step.
                            restart = true;
                            break;
                        } else if (!step.enabled) {
                            break;
                        }
                    }
                } while (restart);
                this.executing = false;
            } catch (Throwable thrown) {
                // Cleared on a throw too, so one failed run does not block later ones.
                this.executing = false;
                throw thrown;
            }
        }
    }

    /**
     * apply saves asynchronously; pendingRun mirrors the value so loadFlag returns it.
     */
    public void storeFlag(boolean runAfter) {
        SharedPreferences.Editor edit = ((SettingsStore) this.steps).getPreferences().edit();
        edit.putBoolean((String) this.log, runAfter);
        edit.apply();
        this.pendingRun = runAfter;
    }

    /**
     * Reads preferences only once, using stopping as a loaded marker; later calls return the
     * cached value, including one set by storeFlag.
     */
    public boolean loadFlag() {
        if (!this.stopping) {
            this.stopping = true;
            this.pendingRun = ((SettingsStore) this.steps).getPreferences().getBoolean((String) this.log, this.executing);
        }
        return this.pendingRun;
    }
}
