/*
 * Maps events to EntryCache update Completables used by FlaggedRequestService: kind 0 takes
 * PlaceResults, kind 1 takes an EntityId, and any other kind takes a SharedInstance reset signal.
 */
package app.location;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import java.util.HashMap;

import app.payment3.EntityId;

import app.places.PlaceResults;

import app.reset.SharedInstance;

import app.authentication.DeferredTaskAction;

import analytics.DispatchingAction;

import messaging.store.EntryCache;

public final class SaveActionMapper implements Function {
    public final int kind;
    public final EntryCache entryCache;

    public SaveActionMapper(EntryCache entryCache, int kind) {
      this.kind = kind;
      this.entryCache = entryCache;
    }

    @Override
    public final Object apply(Object it) {
      switch (kind) {
        case 0: {
          PlaceResults results = (PlaceResults) it;
          // fromAction runs the DispatchingAction only on subscription, once for each event that
          // flatMapCompletable receives.
          return Completable.fromAction(new DispatchingAction(10, entryCache, results));
        }
        case 1: {
          EntityId id = (EntityId) it;
          return Completable.fromAction(new DispatchingAction(9, entryCache, id));
        }
        default: {
          SharedInstance shared = (SharedInstance) it;
          HashMap byId = entryCache.entries;
          // The reset ignores its input and acts on the entries map with DeferredTaskAction 16,
          // the same task that ActionMapper and UpdateMapper use for their maps.
          return new CompletableFromAction(new DeferredTaskAction(byId, 16));
        }
      }
    }
}
