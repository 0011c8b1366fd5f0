/*
 * Forwards boolean toggles to its TripStateWatcher, changing only the highlight flag and passing
 * the watcher's current active flag back unchanged.
 */
package app.notifications2;

import app.observers.BooleanListener;

public final class FlagListener implements BooleanListener {
    public final TripStateWatcher owner;

    public FlagListener(TripStateWatcher tripStateWatcher) {
        this.owner = tripStateWatcher;
    }

    @Override
    public final void onToggle(boolean highlighted) {
        TripStateWatcher tripStateWatcher = this.owner;
        tripStateWatcher.updateState(tripStateWatcher.active, highlighted);
    }
}
