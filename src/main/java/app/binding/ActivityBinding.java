package app.binding;

import app.presentation3.ControllerActivity;

/**
 * Ties a screen to the host activity it is shown in.
 */
public final class ActivityBinding {
    public final ControllerActivity activity;

    public ActivityBinding(ControllerActivity activity) {
        this.activity = activity;
    }
}
