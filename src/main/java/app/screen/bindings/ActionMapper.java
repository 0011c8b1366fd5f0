package app.screen.bindings;

import app.tuple.EtaPair;

import app.authentication.DeferredTaskAction;

import app.reset.SharedInstance;

import places.PlaceAction;
import places.PlaceActions;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import java.util.HashMap;

/**
 * Turns place events into completables; kind picks the branch in apply.
 */
public final class ActionMapper implements Function {
    public final int kind;
    public final PlaceActions owner;

    public ActionMapper(PlaceActions settings, int i) {
        this.kind = i;
        this.owner = settings;
    }

    @Override
    public final Object apply(Object event) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 differ only in the final PlaceAction flag, 1 or 0.
                EtaPair str = (EtaPair) event;
                PlaceActions place = this.owner;
                PlaceAction action = new PlaceAction(place, str, 1);
                Completable completable = Completable.fromAction(action);
                return completable;
            case 1:
                EtaPair event2 = (EtaPair) event;
                PlaceActions actions = this.owner;
                PlaceAction action2 = new PlaceAction(actions, event2, 0);
                Completable completable2 = Completable.fromAction(action2);
                return completable2;
            // A reset event runs task 16 on the owner's cache; the event value itself is unused.
            default:
                SharedInstance eventResetPlaces = (SharedInstance) event;
                PlaceActions actions2 = this.owner;
                HashMap map = actions2.cache;
                DeferredTaskAction action3 = new DeferredTaskAction(map, 16);
                CompletableFromAction completable3 = new CompletableFromAction(action3);
                return completable3;
        }
    }

}
