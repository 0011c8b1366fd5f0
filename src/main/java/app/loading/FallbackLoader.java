/*
 * Loads an item for a point from a primary loader and falls back to a second loader when the
 * primary is switched off, absent or fails; the enabled flag starts true and is checked on every
 * call.
 */
package app.loading;

import io.reactivex.rxjava3.core.Maybe;

import app.payment3.Point2;

import app.logging.Logger;

import app.dispatch4.LambdaDispatcher;

import app.fallback.FallbackProvider;

public final class FallbackLoader implements RefreshableLoader {
    public final Logger logger = Logger.forClass(FallbackLoader.class);
    public final ItemLoader load;
    public final ItemLoader fallback;

    public boolean enabled;

    public FallbackLoader(ItemLoader load, FallbackProvider fallback) {
        this.load = load;
        this.fallback = fallback;
        this.enabled = true;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Maybe load(Point2 point2) {
        // Both conditions must hold to use the primary, so a null primary goes straight to the
        // fallback even while enabled is true.
        if (enabled && load != null) {
            // Errors from the primary are handed to a LambdaDispatcher built with this loader and
            // the point, which supplies the replacement stream.
            return load.load(point2)
                .onErrorResumeNext(new LambdaDispatcher(13, this, point2));
        }
        return fallback.load(point2);
    }
}
