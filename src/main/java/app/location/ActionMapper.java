/*
 * Maps events to DraftCache update Completables, with the kind chosen at construction deciding the
 * input type: kind 0 takes a WrappedValue, kind 1 takes an EntityId, and any other kind takes a
 * SharedInstance reset signal.
 */
package app.location;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import java.util.HashMap;

import app.payment3.EntityId;

import app.util3.WrappedValue;

import app.reset.SharedInstance;

import app.authentication.DeferredTaskAction;

import analytics.DispatchingAction;

import messaging.store.DraftCache;

public final class ActionMapper implements Function {
    public final int kind;
    public final DraftCache draftCache;

    public ActionMapper(DraftCache draftCache, int kind) {
      this.kind = kind;
      this.draftCache = draftCache;
    }

    @Override
    public final Object apply(Object x) {
      switch (kind) {
        case 0: {
          WrappedValue value = (WrappedValue) x;
          // fromAction defers the DispatchingAction until the Completable is subscribed, so the
          // cache changes only when flatMapCompletable runs it.
          return Completable.fromAction(new DispatchingAction(26, draftCache, value));
        }
        case 1: {
          EntityId id = (EntityId) x;
          return Completable.fromAction(new DispatchingAction(25, draftCache, id));
        }
        default: {
          SharedInstance i = (SharedInstance) x;
          HashMap byId = draftCache.drafts;
          // The reset value itself is ignored, and the action works directly on the drafts map.
          return new CompletableFromAction(new DeferredTaskAction(byId, 16));
        }
      }
    }

}
