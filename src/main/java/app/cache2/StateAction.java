/*
 * An RxJava Action whose owner type depends on kind. Kind 0 removes a saved place by id from a
 * SavedPlacesStore and persists the store. Any other kind reports a region-info state to a
 * TimestampNode.
 */
package app.cache2;

import io.reactivex.rxjava3.functions.Action;

import app.checkout.flow.TimestampNode;

import app.places.PlaceEntry;

public final class StateAction implements Action
{
    public final int kind;
    public final Object owner;
    public final int code;

    public StateAction(final int code, final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                final TimestampNode timestampNode = (TimestampNode)this.owner;
                timestampNode.getClass();
                String error;
                // Code 1 sends null, and any other code, such as 0 or 2, sends the failure state.
                if (this.code == 1) {
                    error = null;
                }
                else {
                    error = "STATE_REGION_INFO_FAILED";
                }
                timestampNode.emitState(error);
                return;
            }
            case 0: {
                final SavedPlacesStore savedPlacesStore = (SavedPlacesStore)this.owner;
                // The code serves as the saved-place id here.
                final PlaceEntry savedPlace = (PlaceEntry)savedPlacesStore.places.remove(Integer.valueOf(this.code));
                // Keeps savedCount in step with the recent places left in the map; a missing id
                // changes nothing, but the store still persists and emits.
                if (savedPlace != null && savedPlace.recent) {
                    --savedPlacesStore.savedCount;
                }
                savedPlacesStore.persist();
            }
        }
    }
}
