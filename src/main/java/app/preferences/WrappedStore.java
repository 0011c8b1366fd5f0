/*
 * Wraps a fallback loader and forwards enabling and point-based loads to it unchanged, returning
 * the delegate's Maybe as it is.
 */
package app.preferences;

import app.loading.FallbackLoader;

import app.loading.RefreshableLoader;

import app.logging.Logger;

import io.reactivex.rxjava3.core.Maybe;

import app.payment3.Point2;

public final class WrappedStore implements RefreshableLoader {
    public final RefreshableLoader delegate;

    /**
     * The delegate arrives as a FallbackLoader but is held only as a RefreshableLoader.
     */
    public WrappedStore(FallbackLoader delegate) {
        Logger.getLogger(WrappedStore.class);
        this.delegate = delegate;
    }

    @Override
    public final void setEnabled(boolean z) {
        this.delegate.setEnabled(z);
    }

    @Override
    public final Maybe load(Point2 point) {
        return this.delegate.load(point);
    }
}
