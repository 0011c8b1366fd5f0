/*
 * Holds a place repository and a router, plus an empty disposable container and an empty cache
 * map. The constructor only stores and creates these.
 */
package app.screen.bindings;

import app.events.LoggerHolder;

import places.PlaceRepository;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.HashMap;

public final class ScreenSession {
    public final PlaceRepository repository;
    public final LoggerHolder router;
    public final CompositeDisposable disposables;
    public final HashMap cache;

    public ScreenSession(PlaceRepository repository, LoggerHolder router) {
        this.disposables = new CompositeDisposable();
        this.cache = new HashMap();
        this.repository = repository;
        this.router = router;
    }
}
