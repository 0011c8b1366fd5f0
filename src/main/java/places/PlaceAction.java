package places;

import app.tuple.EtaPair;
import io.reactivex.rxjava3.functions.Action;

/**
 * Kind 1 records the pair's value under its key; kind 0 drops the entry of that key.
 */
public final class PlaceAction implements Action {
    public final PlaceActions owner;
    public final EtaPair pair;
    public final int kind;

    public PlaceAction(PlaceActions owner, EtaPair pair, int kind) {
        this.owner = owner;
        this.pair = pair;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            owner.cache.put(pair.first, pair.second);
        } else {
            owner.cache.remove(pair.first);
        }
    }
}
