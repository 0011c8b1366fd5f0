package app.tariffs;

import app.screen.bindings.ContactSync;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

/**
 * Where the order screen gets the images of its service classes from: the vehicle type images
 * that ContactSync keeps cached or loads.
 */
public final class TariffRepository {
    public final ContactSync source;
    public final int kind;

    public TariffRepository(ContactSync source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    /**
     * The images for the given service class keys (SortKeys), as maps from key to image.
     */
    public final Observable load(ArrayList keys) {
        return this.source.observeSettings(keys);
    }
}
