package app.passenger.ui;

import android.app.Activity;
import android.view.View;

import com.lanviren.taxi.passenger.R;

/**
 * The trip screen's action panel as its view extractors read it (ValueExtractor kinds 12 to 14):
 * the panel and its primary and secondary action buttons.
 */
public final class ActionPanel {
    public final View view;
    public final View primaryAction;
    public final View secondaryAction;

    public ActionPanel(Activity activity) {
        this.view = activity.findViewById(R.id.trip_action_bar);
        this.primaryAction = activity.findViewById(R.id.trip_action_primary);
        this.secondaryAction = activity.findViewById(R.id.trip_action_secondary);
    }
}
