package app.stops;

import app.payment3.AutocompleteHint;

/**
 * An autocomplete suggestion; picking it loads the suggested place's address through the places
 * component.
 */
public final class CoordinateStop extends StopDescriptor {
    public final AutocompleteHint hint;

    public CoordinateStop(AutocompleteHint hint) {
        this.hint = hint;
    }

    @Override
    public final String getId() {
        return hint.placeId;
    }

    @Override
    public final StopKind getType() {
        return StopKind.COORDINATE;
    }

    @Override
    public final String getLabel() {
        return hint.displayName;
    }
}
