package actions;

import android.view.View;

import com.lanviren.taxi.passenger.view.PassengerSelectOnMapActivity;

/**
 * Runs once before the select-on-map screen's title view is first drawn after a resume: from then
 * on the layout counts as handled, so later resumes add no further pre-draw hook.
 */
public final class PreDrawAction implements Runnable {
    public final View view;
    public final PassengerSelectOnMapActivity activity;
    public final View titleView;

    public PreDrawAction(View view, PassengerSelectOnMapActivity activity, View titleView) {
        this.view = view;
        this.activity = activity;
        this.titleView = titleView;
    }

    @Override
    public void run() {
        activity.setLayoutHandled(true);
    }
}
