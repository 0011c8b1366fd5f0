package executors;

import app.logging.Logger;
import app.location.ActionBinder;

import io.reactivex.rxjava3.core.Observable;

import messaging.store.MessageStore;

/**
 * One holder in two roles, chosen by the constructor that built it (callers cast the fields).
 * <ul>
 * <li>Six arguments: the payment feature's settings (FeatureComponent.buildSettings): the button
 * sets, the action binder whose store holds the payment sessions, the item stream binder, the
 * scheduler and the flagged request service that fetches gateways.
 * <li>Five arguments: the order screen's coordinator of its client, places, services, icons and
 * formatter.
 * </ul>
 */
public final class ExecutorHolder {
    /** The top-up methods this build runs (a merchant's are filtered against them), then the channels. */
    public final Object buttons;
    public final Object dismissing;
    public final Object actionBinder;
    public final Object streamBinder;
    public final Object scheduler;
    public final Object flaggedService;
    public final Object client;
    public final Object places;
    public final Object services;
    public final Object icons;
    public final Object formatter;
    /** client, icons and formatter under the names the saved-place shortcuts read them by. */
    public final Object clientHolder;
    public final Object iconResolver;
    public final Object addressFormatter;
    /** Where the order screen's coordinator logs failed updates of the saved places (a Logger). */
    public final Object logger = Logger.forClass(ExecutorHolder.class);

    public ExecutorHolder(Object buttons, Object dismissing, Object actionBinder, Object streamBinder, Object scheduler, Object flaggedService) {
        this.buttons = buttons;
        this.dismissing = dismissing;
        this.actionBinder = actionBinder;
        this.streamBinder = streamBinder;
        this.scheduler = scheduler;
        this.flaggedService = flaggedService;
        this.client = null;
        this.places = null;
        this.services = null;
        this.icons = null;
        this.formatter = null;
        this.clientHolder = null;
        this.iconResolver = null;
        this.addressFormatter = null;
    }

    public ExecutorHolder(Object client, Object places, Object services, Object icons, Object formatter) {
        this.buttons = null;
        this.dismissing = null;
        this.actionBinder = null;
        this.streamBinder = null;
        this.scheduler = null;
        this.flaggedService = null;
        this.client = client;
        this.places = places;
        this.services = services;
        this.icons = icons;
        this.formatter = formatter;
        this.clientHolder = client;
        this.iconResolver = icons;
        this.addressFormatter = formatter;
    }

    /**
     * The merchants (GatewayRegistry, built from the store's merchant updates by ChargeCompleter 1)
     * that the action binder's store holds now, then again on each change.
     */
    public final Observable load() {
        MessageStore store = ((ActionBinder) actionBinder).store;
        return store.changes.startWithItem(store.sessionsByOwner.values()).switchMap(new app.helper.ChargeCompleter(this, 1));
    }

    /** The same stream as load, under the name the top-up method resolver reads it by. */
    public final Observable observe() {
        return load();
    }

    /** The same stream as load, under the name the side menu (MenuPresenter's profileSource) reads it by. */
    public final Observable updates() {
        return load();
    }

    /** The same stream as load, under the name the order screen reads the payment buttons' state by. */
    public final Observable observeState() {
        return load();
    }
}
