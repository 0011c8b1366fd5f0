package app.controller;

import app.push.Dispatcher;

/**
 * Base of the controllers that run on a dispatcher; it keeps the one it was made with.
 */
public abstract class BaseController {
    public final Dispatcher dispatcher;

    public BaseController(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
