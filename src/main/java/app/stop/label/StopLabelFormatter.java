package app.stop.label;

import app.stop.StopInfo;

/**
 * A stop's one-line label: its title and subtitle joined by a comma, or the one of them it has.
 */
public final class StopLabelFormatter {

    public final String format(StopInfo stop) {
        boolean hasTitle = stop.title != null && !stop.title.isEmpty();
        boolean hasSubtitle = stop.subtitle != null && !stop.subtitle.isEmpty();
        if (hasTitle && hasSubtitle) {
            return stop.title + ", " + stop.subtitle;
        }
        return hasTitle ? stop.title : stop.subtitle;
    }
}
