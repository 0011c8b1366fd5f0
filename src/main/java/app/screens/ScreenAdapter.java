package app.screens;

import app.places.PlaceEntry;

import java.util.function.Function;

/**
 * Sort keys of saved places; the kind picks the key.
 */
public final class ScreenAdapter implements Function {
    public final int kind;

    public ScreenAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        PlaceEntry entry = (PlaceEntry) obj;
        switch (kind) {
            case 9:
                // Favourites are ordered by their type first.
                return entry.customFavouriteType;
            case 10:
                // Then by when they were last used.
                return entry.updatedAt;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
