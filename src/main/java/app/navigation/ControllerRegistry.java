package app.navigation;

import app.checkout.Navigator;
import app.marker.Marker;

import app.logging.Logger;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDefer;

import java.util.HashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Tracks one child controller per parent key and a shared busy counter.
 */
public final class ControllerRegistry {
    public final Logger log;
    /** The platform host (the app's activity navigator) the processor runs the screens on. */
    public final Marker scheduler;
    public final HashMap controllers;
    /**
     * Not synchronized; increments and decrements are plain field updates.
     */
    public int openCount = 0;

    /**
     * Nothing is created until subscription, and each subscription runs the check again.
     */
    public final Maybe createDeferred(Navigator key, Supplier supplier, Consumer consumer) {
        ControllerMaybeSupplier maybeSupplier = new ControllerMaybeSupplier(this, key, supplier, consumer);
        return new MaybeDefer<>(maybeSupplier);
    }

    public final boolean canCreate(Navigator key) {
        // A null entry means the slot is free; finished keys can never create.
        return ((Navigator)this.controllers.get(key)) == null && !key.finished;
    }

	public ControllerRegistry(Marker scheduler) {
		this.log = Logger.forClass(ControllerRegistry.class);
		this.controllers = new HashMap();
		this.scheduler = scheduler;
	}

    /**
     * Drops the child controllers of screens that the stopping processor ran, so none outlives it.
     */
    public final void unregister(Object processor) {
        this.controllers.keySet().removeIf(key -> ((Navigator) key).client == processor);
    }

    /**
     * The same deferred creation under the name the screens call it.
     */
    public final Maybe launchForResult(Navigator key, Supplier supplier, Consumer consumer) {
        return createDeferred(key, supplier, consumer);
    }
}
