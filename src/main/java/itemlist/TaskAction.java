/*
 * Runs one of many small callbacks picked by kind, casting target and argument to the types that
 * kind expects, so a kind paired with the wrong objects throws ClassCastException when run. Kinds
 * 0 to 19 each have a case, and every other value goes to the default. Several cases update a map
 * or cache and then notify listeners or a subject, some clear a pending action before running a
 * Runnable, and others emit a state or dispose a subscription.
 */
package itemlist;

import home.OrderScreen;
import app.booking2.WaypointPresenter;
import app.booking2.WaypointPresenter2;
import app.booking3.BookingPresenter;
import app.delivery.DeliveryRecord;
import app.helper.ListenerHolder;
import app.key.CacheKey;
import app.location2.LocationCache;
import app.location2.NotExpiredFilter;
import app.location2.TimedLocation;
import app.payment3.EntityId;
import app.payment3.Point2;
import app.payment3.Location2;
import app.provider.LogManager;
import app.screen.bindings.ScreenSession;
import app.screen.bindings.SubscriptionManager;
import app.trips.Session;
import app.availability.CreateOrderPresenter;
import app.logging.Logger;
import createorder.CreateOrderFlow;
import dns.url.FallbackUrlHelper;
import app.checkout.flow.PickupTimeValidator;

import app.tuple.EtaPair;
import sources.SourceEvent;
import eta.EtaUpdate;
import app.tracking.LocationResult;

import holders.EtaRegistry;
import app.cache2.SubjectHolder;
import places.PlaceCommands;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;


import app.rx.DisposableUtils;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskAction implements Action {

  public final int kind;
  public final Object target;
  public final Object argument;

  public TaskAction(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void run() {
    switch (kind) {

      case 0:
        {
          Session session = (Session) target;
          session.getClass();
          // Paired with RequestSupplier, whose subscribe hook and this action share the reference;
          // null means nothing to remove.
          Disposable disposeable = (Disposable) ((AtomicReference) argument).get();
          if (disposeable != null) {
            session.disposables.delete(disposeable);
            return;
          }
          return;
        }

      case 1:
        {
          ListenerHolder holder = (ListenerHolder) target;
          // The ids list appears in the message through its toString.
          holder.getClass();
          ((Logger) holder.logger).error(new IllegalStateException("Add payment account infos is empty for paymentGatewayIds: " + ((List) argument)));
          return;
        }

      case 2:
        {
          // A record whose id is already present replaces the old one; the map's values are
          // emitted afterwards.
          PlaceCommands holder2 = (PlaceCommands) target;
          ((Map) holder2.values).put(((DeliveryRecord) argument).id, (DeliveryRecord) argument);
          holder2.changes.onNext(holder2.values.values());
          return;
        }

      case 3:
        {
          // An absent id still triggers an emission.
          PlaceCommands holder3 = (PlaceCommands) target;
          ((Map) holder3.values).remove((EntityId) argument);
          holder3.changes.onNext(holder3.values.values());
          return;
        }

      case 4:
        ((FallbackUrlHelper) target).returnType = (EtaPair) argument;
        return;

      case 5:
        {
          EtaRegistry registry = (EtaRegistry) target;
          registry.getClass();
          registry.put(((EtaUpdate) argument).key, (EtaUpdate) argument);
          registry.notifyListeners();
          return;
        }

      case 6:
        {
          EtaRegistry registry = (EtaRegistry) target;
          registry.getClass();
          for (EtaPair pair : (Collection<EtaPair>) argument) {
            // Each pair holds an entry key and its rank; a key with no entry gives null, and the
            // assignment then throws NullPointerException.
            EtaUpdate etaUpdate = (EtaUpdate) registry.entries.get(pair.first);
            etaUpdate.rank = (Integer) pair.second;
          }
          registry.notifyListeners();
          return;
        }

      case 7:
        {
          SubjectHolder holder = (SubjectHolder) target;
          CacheKey cacheKey = (CacheKey) holder.listeners.get(((SourceEvent) argument).id);
          // Events for ids with no registered key are dropped.
          if (cacheKey != null) {
            cacheKey.location = (Location2) ((SourceEvent) argument).value;
            holder.events.onNext(cacheKey);
          }
          return;
        }

      case 8:
        {
          SubjectHolder holder = (SubjectHolder) target;
          // The id is emitted on errors only if it was registered; otherwise the miss is logged.
          if (holder.listeners.remove((EntityId) argument) != null) {
            holder.errors.onNext((EntityId) argument);
            return;
          }
          holder.log.error(new RuntimeException("Dispose for absent radar item."));
          return;
        }

      case 9:
        SubjectHolder holder = (SubjectHolder) target;
        holder.getClass();
        for (CacheKey cacheKey : (List<CacheKey>) argument) {
          // Keys sharing the same key value replace earlier ones.
          holder.listeners.put(cacheKey.key, cacheKey);
        }
        return;

      // Clearing first lets the runnable set a new pending action without it being wiped
      // afterwards.
      case 10:
        ((OrderScreen) target).pendingAction = null;
          Runnable runnable = (Runnable) argument;
          runnable.run();
        return;

      // Same clear-then-run order as kind 10, here and in kinds 12 and 13.
      case 11:
        ((WaypointPresenter) target).pendingAction = null;
        Runnable runnable1 = (Runnable) argument;
        ((Runnable) runnable1).run();
        return;

      case 12:
        ((WaypointPresenter2) target).pendingAction = null;
        Runnable runnable2 = (Runnable) argument;
        ((Runnable) runnable2).run();
        return;

      case 13:
        ((BookingPresenter) target).pendingAction = null;
        Runnable runnable3 = (Runnable) argument;
        ((Runnable) runnable3).run();
        return;

      case 14:
        ((PickupTimeValidator) target).emitState((String) argument);
        return;

      case 15:
        ((CreateOrderPresenter) target).emitState((String) argument);
        return;

      // Identity with SENTINEL picks the no-drivers state; any other throwable, null included,
      // gives the general failure state.
      case 16:
        ((CreateOrderFlow) target).emitState((Throwable) argument == CreateOrderFlow.SENTINEL ? "STATE_ETA_WITH_DRIVERS_FAILED_NO_DRIVERS_FOR_INSTANT_ORDER" : "STATE_ETA_WITH_DRIVERS_FAILED");
        return;

      case 17:
        {
          LogManager logManager = (LogManager) target;
          logManager.preferences.remove((String) argument);
          logManager.errorLogKeys.remove(argument);
          logManager.removeErrorLogKey((String) argument);
          return;
        }

      case 18:
        {
          LocationCache locationCache = (LocationCache) target;
          locationCache.clock.getClass();
          // Time comes from System.currentTimeMillis, the clock being only null-checked; the new
          // location goes to the front with expiry now + maxAgeMillis (e.g. 1000 + 60000 = 61000),
          // then every entry NotExpiredFilter accepts for now is removed.
          long currentTimeMillis = System.currentTimeMillis();
          ((LinkedList) locationCache.entries).addFirst(new TimedLocation((LocationResult) argument, locationCache.maxAgeMillis + currentTimeMillis));
          ((Collection) locationCache.entries).removeIf(new NotExpiredFilter(currentTimeMillis));
          // Caps the list at 10 by trimming from the tail, the oldest end; 11 entries lose one.
          while (((LinkedList) locationCache.entries).size() > 10) {
            ((LinkedList) locationCache.entries).removeLast();
          }
          return;
        }

      case 19:
        ((ScreenSession) target).cache.remove((Point2) argument);
        return;

      default:
        {
          // Covers kind 20 and up and negative kinds: dispose the argument, then ask for a
          // refresh.
          SubscriptionManager screenTracker = (SubscriptionManager) target;
          screenTracker.getClass();
          DisposableUtils.dispose((Disposable) argument);
          screenTracker.requestRefresh();
        }
    }
  }
}
