package app.map.style;

import app.events.TagStore;
import app.maps.marker.MapLayer;
import app.rx.DisposableUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.function.Supplier;

/**
 * The stop markers' layer of a route map (RouteMapPresenter, TransferRoutePresenter): source gives
 * the route whose stops it shows, tagStore keeps a marker per stop key. listener and callback hold
 * the layer's subscriptions while it runs; the presenter disposes both when it is disposed.
 */
public final class ClientHolder extends MapLayer {
    public final Supplier source;
    public final TagStore tagStore;
    /** The layer's subscription to its stops; null while none runs. */
    public Disposable listener;
    /** The layer's subscription to its markers' updates; null while none runs. */
    public Disposable callback;

    public ClientHolder(Supplier source, TagStore tagStore) {
        this.source = source;
        this.tagStore = tagStore;
    }

    @Override
    public void onViewAttached(Object view) {
    }

    @Override
    public void onViewDetached(Object view) {
        // The layer's subscriptions end with the view it was shown on.
        DisposableUtils.disposeQuietly(listener);
        DisposableUtils.disposeQuietly(callback);
        listener = null;
        callback = null;
    }
}
