package app.login.verification;

import app.steps.Step;

/**
 * A gate in the host's flow (kind 0 first of all, kind 1 before the company step): the first run
 * that reaches it stops there and leaves it waiting; the next run (the host runs its steps again
 * on a dialog action, a view interaction or the launch being allowed) opens it and goes on.
 */
public final class GateStep extends Step {
    public final int kind;
    public boolean isWaiting;

    public GateStep(int kind) {
        this.kind = kind;
    }

    @Override
    public final String describe() {
        return kind == 0 ? "LaunchGateStep" : "GateStep";
    }

    @Override
    public final void onPrepare() {
        if (this.isWaiting) {
            this.isWaiting = false;
            enable();
        } else {
            this.isWaiting = true;
        }
    }

    /** A gate disabled again waits anew. */
    @Override
    public final void onDisable() {
        this.isWaiting = false;
    }
}
