/*
 * Maps stream events to Completables that act on a PlaceActions owner, with kind choosing the
 * branch. Kinds 0 and 1 wrap the incoming EtaPair in a PlaceAction, flagged 1 or 0 respectively.
 * Every other kind treats the event as a reset marker and runs a DeferredTaskAction over the
 * owner's cache map.
 */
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

public final class ActionMapper implements Function {
    public final int kind;
    public final PlaceActions owner;

    public ActionMapper(PlaceActions settings, int kind) {
        this.kind = kind;
        this.owner = settings;
    }

    @Override
    public final Object apply(Object event) {
        // Nothing runs during mapping. Each returned Completable runs its action only when
        // subscribed, and again on every new subscription.
        switch (this.kind) {
            case 0:
                EtaPair etaPair = (EtaPair) event;
                PlaceActions place = this.owner;
                PlaceAction action = new PlaceAction(place, etaPair, 1);
                return Completable.fromAction(action);
            case 1:
                EtaPair event2 = (EtaPair) event;
                PlaceActions actions = this.owner;
                PlaceAction action2 = new PlaceAction(actions, event2, 0);
                return Completable.fromAction(action2);
            default:
                // The marker is only cast. The work uses the owner's cache map with task code 16.
                SharedInstance eventResetPlaces = (SharedInstance) event;
                PlaceActions actions2 = this.owner;
                HashMap map = actions2.cache;
                DeferredTaskAction action3 = new DeferredTaskAction(map, 16);
                return new CompletableFromAction(action3);
        }
    }

}
