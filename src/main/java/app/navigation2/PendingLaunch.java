/*
 * Holds one deferred launchActivity call, with its activity class, controller_id extra and
 * transition, which ActivityNavigator replays once an activity resumes.
 */
package app.navigation2;

import app.observers.TransitionType;

public final class PendingLaunch {
    public final Class activityClass;
    public final int controllerId;
    public final TransitionType transition;

    public PendingLaunch(Class cls, int i, TransitionType transitionType) {
        this.activityClass = cls;
        this.controllerId = i;
        this.transition = transitionType;
    }
}
