/*
 * Maps events to Completables acting on a PlaceCommands owner. Kind 0 turns an EntityId into a
 * TaskAction coded 3. Every other kind treats the event as a marker and runs a DismissHandler
 * coded 2.
 */
package app.screen.bindings;

import app.payment3.EntityId;

import app.reset.SharedInstance;

import app.session2.DismissHandler;

import places.PlaceCommands;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

import itemlist.TaskAction;

public final class CompletionMapper implements Function {
    public final int kind;
    public final PlaceCommands owner;

    public CompletionMapper(PlaceCommands settings, int i) {
        this.kind = i;
        this.owner = settings;
    }

    @Override
    public final Object apply(Object event) {
        // Kind 0 needs an EntityId event and any other kind a SharedInstance, or the cast throws
        // ClassCastException. The action runs only on subscription.
        switch (this.kind) {
            case 0:
                EntityId id = (EntityId) event;
                PlaceCommands place = this.owner;
                TaskAction task = new TaskAction(3, place, id);
                return Completable.fromAction(task);
            default:
                SharedInstance eventCoupon = (SharedInstance) event;
                PlaceCommands commands = this.owner;
                DismissHandler action = new DismissHandler(commands, 2);
                return Completable.fromAction(action);
        }
    }

}
