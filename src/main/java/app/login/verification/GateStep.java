package app.login.verification;

import app.steps.Step;

/**
 * A gate in the host's flow. Kind 0, first of all, holds the launch: the first run that reaches
 * it stops there and leaves it waiting; the next run (the host runs its steps again on a dialog
 * action, a view interaction or the launch being allowed) opens it and goes on. Kind 1 joins the
 * sign-in part of the flow to the account part (company, user, card steps): runs pass it.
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
        if (this.kind != 0 || this.isWaiting) {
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
