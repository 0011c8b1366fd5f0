/*
 * An RxJava Action that edits the ListenerRegistry map from second id to a set of first ids for
 * one EtaPair. Kind 0 takes the first id out of the second id's set, and any other kind adds it.
 * The pair's elements must be EntityIds, or the casts throw.
 */
package app.cache2;

import io.reactivex.rxjava3.functions.Action;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.payment3.EntityId;

import app.tuple.EtaPair;

import app.util4.CollectionUtils;

public final class MapUpdateAction implements Action
{
    public final int kind;
    public final ListenerRegistry holder;
    public final EtaPair key;
    
    public MapUpdateAction(final ListenerRegistry holder, final EtaPair key, final int kind) {
        this.kind = kind;
        this.holder = holder;
        this.key = key;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final ListenerRegistry holder = this.holder;
                holder.getClass();
                final EtaPair key = this.key;
                final EntityId first = (EntityId)key.first;
                final EntityId second = (EntityId)key.second;
                final HashMap listeners = holder.listeners;
                final Set value = (Set)listeners.get(second);
                if (value != null) {
                    value.remove(first);
                }
                // Drops the key once its set is empty, so removal leaves no empty sets behind and
                // a later add starts a new set.
                if (CollectionUtils.isEmpty(value)) {
                    listeners.remove(second);
                }
                break;
            }
            default: {
                final ListenerRegistry holder = this.holder;
                holder.getClass();
                final EtaPair key = this.key;
                final EntityId first = (EntityId)key.first;
                final EntityId second = (EntityId)key.second;
                final HashMap listeners = holder.listeners;
                Set set;
                // A missing key gets a new HashSet; adding a first id that is already present
                // leaves the set as it was.
                if ((set = (Set)listeners.get(second)) == null) {
                    set = new HashSet();
                }
                set.add(first);
                // The put matters only for a new set; for an existing set it stores the same
                // instance again.
                listeners.put(second, set);
                break;
            }
        }
    }
}
