/*
 * Runs an action on the second pre-draw pass of a view tree and then unregisters itself, never
 * holding back a draw.
 */
package app.map;

import android.view.ViewTreeObserver;

import app.login.verification.ScheduledAction;

public final class DrawCountdownListener
    implements android.view.ViewTreeObserver.OnPreDrawListener
{

    public final Runnable action;
    public final ViewTreeObserver observer;
    public int remainingDraws;

    public final boolean onPreDraw()
    {
        int i = remainingDraws - 1;
        remainingDraws = i;
        // Only the pass that takes the count to zero runs the action; starting from 2, that is the
        // second pass.
        if(i == 0)
        {
            action.run();
            // Removing a listener from an observer that is no longer alive throws
            // IllegalStateException, so removal is skipped then.
            if(observer.isAlive())
            {
                observer.removeOnPreDrawListener(this);
            }
        }
        return true;
    }

    public DrawCountdownListener(ViewTreeObserver viewtreeobserver, ScheduledAction scheduledaction)
    {
        remainingDraws = 2;
        observer = viewtreeobserver;
        action = scheduledaction;
    }
}
