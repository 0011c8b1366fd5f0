/*
 * An RxJava Action that keeps a KeyedSubjectStore's map in step with one OrderDetails entry. Kind
 * 0 puts the entry under its referral id, and any other kind removes that id. After either change
 * it emits the map's values on the store's changes subject.
 */
package app.cache2;

import app.messages.ClientReferral;

import app.delivery.OrderDetails;

import io.reactivex.rxjava3.functions.Action;

import java.util.HashMap;

public final class MapSyncAction implements Action
{
    public final int kind;
    public final KeyedSubjectStore store;
    public final OrderDetails entry;
    
    public MapSyncAction(final KeyedSubjectStore store, final OrderDetails entry, final int kind) {
        this.kind = kind;
        this.store = store;
        this.entry = entry;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final KeyedSubjectStore store = this.store;
                final HashMap items = store.items;
                final OrderDetails entry = this.entry;
                // The referral must be a ClientReferral or the cast throws; putting an id that is
                // already present replaces the earlier entry.
                items.put(((ClientReferral)entry.referral).referralId, entry);
                // Emits the live values view of the HashMap, so a subscriber that holds it sees
                // later changes.
                store.changes.onNext((Object)store.items.values());
                break;
            }
            default: {
                final KeyedSubjectStore store = this.store;
                // Removing an id that is not in the map changes nothing, but it still emits.
                store.items.remove(((ClientReferral)this.entry.referral).referralId);
                store.changes.onNext((Object)store.items.values());
                break;
            }
        }
    }
}
