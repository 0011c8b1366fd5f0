/*
 * Holds a place interactor and a passenger router, together with its own logger and an empty
 * disposable container. The constructor only stores these and starts nothing.
 */
package app.screen.bindings;

import app.events.StoreHolder;

import app.logging.Logger;

import app.cache2.PlaceService;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class ScreenModule {
    public final StoreHolder interactor;
    public final PlaceService router;
    public final CompositeDisposable disposables;
    public final Logger logger;

    public ScreenModule(StoreHolder placeInteractor, PlaceService passengerRouter) {
        this.logger = Logger.getLogger(ScreenModule.class);
        this.disposables = new CompositeDisposable();
        this.interactor = placeInteractor;
        this.router = passengerRouter;
    }
}
