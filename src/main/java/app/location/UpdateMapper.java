/*
 * Maps events to PendingMessages update Completables: kind 0 takes a ValueHolder, kind 1 takes an
 * EntityId, and any other kind takes a SharedInstance reset signal.
 */
package app.location;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import java.util.HashMap;

import app.payment3.EntityId;

import app.wrapper.ValueHolder;

import app.reset.SharedInstance;

import app.authentication.DeferredTaskAction;

import analytics.DispatchingAction;

import messaging.store.PendingMessages;

public final class UpdateMapper implements Function {
    public final int kind;
    public final PendingMessages pendingStore;

    public UpdateMapper(PendingMessages updatePendingStore, int kind) {
      this.kind = kind;
      this.pendingStore = updatePendingStore;
    }

    @Override
    public final Object apply(Object it) {
      switch (kind) {
        case 0: {
          ValueHolder value = (ValueHolder) it;
          // Each DispatchingAction runs only when the returned Completable is subscribed, not when
          // apply is called.
          return Completable.fromAction(new DispatchingAction(15, pendingStore, value));
        }
        case 1: {
          EntityId id = (EntityId) it;
          return Completable.fromAction(new DispatchingAction(14, pendingStore, id));
        }
        default: {
          SharedInstance shared = (SharedInstance) it;
          HashMap byId = pendingStore.pending;
          // The reset ignores the value it received and works directly on the pending map.
          return new CompletableFromAction(new DeferredTaskAction(byId, 16));
        }
      }
    }
}
