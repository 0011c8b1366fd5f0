package mappers;

import app.places.PlaceEntry;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Maps the saved places store's entries for a list, chosen by kind. Kind 0: the places screen's
 * list: the saved places in the store's order, the recent (not saved) ones left out.
 */
public final class PlaceListMapper implements Function {
    public final int kind;

    public PlaceListMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                ArrayList places = new ArrayList();
                for (Object item : (Collection) obj) {
                    if (!((PlaceEntry) item).recent) {
                        places.add(item);
                    }
                }
                return places;
            }
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
