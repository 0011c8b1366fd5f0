package app.listeners;

import app.passenger.ui.TripRowViewHolder;

import routeinput.WaypointItem;

import sectionlist.Binder;
import sectionlist.ChangeSink;

/**
 * One list row binder, chosen by {@link #kind}.
 */
public final class ActionListener implements Binder {
    public final int kind;

    public ActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void bind(Object item, ChangeSink changeSink) {
        switch (kind) {
            case 28: {
                // An address hint row of the address screen: the hint's name and its subtitle.
                WaypointItem hint = (WaypointItem) item;
                TripRowViewHolder row = (TripRowViewHolder) changeSink;
                row.getLeadingLabel().showText(hint.displayName);
                row.getTrailingLabel().showText(hint.subtitle);
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
