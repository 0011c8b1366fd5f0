package app.photo;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.function.Predicate;

/**
 * Runs the action once the condition holds for the view after a layout pass, then stops listening.
 */
public final class ConditionalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View view ;
    public final Predicate condition;
    public final Runnable action;

    public ConditionalLayoutListener(Predicate condition, View view, Runnable action) {
        this.condition=condition;
        this.view=view;
        this.action=action;
    }


    @Override
    public final void onGlobalLayout() {
        // The condition is checked after every layout. Until it holds, the listener stays
        // registered.
        if (this.condition.test(this.view)) {
            ViewTreeObserver obs = this.view.getViewTreeObserver();
            // A dead observer throws on removal, so removal is skipped and the action still runs.
            if (obs.isAlive()) {
                obs.removeOnGlobalLayoutListener(this);
            }
            // Runs after the listener is removed, so it runs at most once even if the action
            // triggers another layout.
            this.action.run();
        }


}
}
