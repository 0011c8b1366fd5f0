package app.tasks;

import app.checkout.Navigator;
import app.wiring.EnumValuePair;

/**
 * Delivers an action that a controller emitted to the controller's flow. Controllers post it to
 * their UI handler, so the flow handles the action after the emitting call has returned.
 */
public final class ActionTask implements Runnable {
    public final int kind;
    public final Navigator controller;
    public final EnumValuePair action;

    public ActionTask(int kind, Navigator controller, EnumValuePair action) {
        this.kind = kind;
        this.controller = controller;
        this.action = action;
    }

    @Override
    public void run() {
        controller.model.inject(action);
    }
}
