package app.listeners;

import app.passenger.ui.DualItemViewHolder;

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
                // An address hint row of the address screen (its dialog holder's two-text row): the
                // hint's name and its subtitle.
                WaypointItem hint = (WaypointItem) item;
                DualItemViewHolder row = (DualItemViewHolder) changeSink;
                row.firstView.showText(hint.displayName);
                row.secondView.showText(hint.subtitle);
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
