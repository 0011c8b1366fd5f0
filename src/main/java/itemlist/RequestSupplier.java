/*
 * Builds, on each get, the Single for an order-cancel request on the session. When the mode is a
 * transfer state but the cancel status is not, it first looks up an address for the location with
 * a five-second limit, falls back to an address of the bare coordinates, and flat-maps the result
 * through an ErrorResumeHandler built from the session, user id and cancel info; otherwise it
 * calls cancelOrder directly. Both paths share one AtomicReference between a subscribe hook and a
 * finally action that removes the disposable held there from the session.
 */
package itemlist;

import app.checkout.CancelInfo;
import app.loading.ItemLoader;
import app.messages.OrderStatus;
import app.payment3.Address2;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.payment3.Point2;
import app.plugins.ActionConsumer;
import app.tasks.ErrorResumeHandler;
import app.support.TaskStep;
import app.trip.TripStatusSets;
import app.trips.Session;
import app.util4.GeoMath;
import app.websocket2.EventConsumer;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeTimeoutMaybe;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeTimer;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

import java.util.Objects;
import java.util.Optional;

import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.logging.Logger;

public final class RequestSupplier implements Supplier {

  public final Session client;
  public final EntityId userId;
  public final OrderStatus mode;
  public final CancelInfo account;
  public final Location2 gateway;
  public final ItemLoader store;
  public final Scheduler scheduler;

  public RequestSupplier(
      Session client,
      EntityId userId,
      OrderStatus mode,
      CancelInfo account,
      Location2 gateway,
      ItemLoader store,
      Scheduler scheduler) {
    this.client = client;
    this.userId = userId;
    this.mode = mode;
    this.account = account;
    this.gateway = gateway;
    this.store = store;
    this.scheduler = scheduler;
  }

  @Override
  public Object get() {
    Session client1 = client;
    // getClass here only forces a NullPointerException when client is null.
    client1.getClass();
    // Starts empty; the finally action skips removal if nothing was stored by then.
    AtomicReference atomicReference = new AtomicReference((Object) null);
    Logger log = AppLog.LOG;
    Set transferStates = TripStatusSets.transferStates;
    boolean terminal = transferStates.contains(mode);
    EntityId id = userId;
    CancelInfo cancelInfo = account;
    Location2 loc = gateway;
    Single single1;
    if (terminal && !transferStates.contains(cancelInfo.status)) {
      Maybe address;
      if (loc == null) {
        address = MaybeEmpty.INSTANCE;
      } else {
        Point2 point2 = GeoMath.toLatLng(loc);
        // load is called while get runs, not on subscription; its errors go to EventConsumer(5)
        // and then continue downstream.
        Maybe lookup = store.load(point2).doOnError(new EventConsumer(5));
        // The lookup is abandoned after five seconds.
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Objects.requireNonNull(unit, "unit is null");
        Scheduler scheduler1 = scheduler;
        Objects.requireNonNull(scheduler1, "scheduler is null");
        // Timer of max(0, 5000) = 5000 ms on the given scheduler; with no fallback source the
        // timeout signals an error, and errors the TaskStep(16) predicate accepts become plain
        // completion.
        MaybeTimer timer = new MaybeTimer(Math.max(0L, 5000L), unit, scheduler1);
        Objects.requireNonNull(timer, "timeoutIndicator is null");
        address = new MaybeTimeoutMaybe<>(lookup, timer, null).onErrorComplete(new TaskStep(16));
      }
      TaskStep mapper = new TaskStep(15);
      address.getClass();
      // The default applies when the Maybe completes empty: no location gives Optional.empty(),
      // while a missed or dropped lookup gives the coordinate-only address.
      Single single =
          new MaybeMap<>(address, mapper)
              .defaultIfEmpty(Optional.ofNullable(loc != null
                  ? new Address2(GeoMath.toLatLng(loc))
                  : null));
      ErrorResumeHandler handler = new ErrorResumeHandler(client1, id, cancelInfo, 16);
      single.getClass();
      single1 = new SingleFlatMap<>(single, handler);
    } else {
      // Without a location, a null address is passed.
      single1 = client1.cancelOrder(id, cancelInfo, loc != null ? new Address2(GeoMath.toLatLng(loc)) : null);
    }

    ActionConsumer action = new ActionConsumer(9, client1, atomicReference);
    Single single2 = new SingleDoOnSubscribe<>(single1, action);

    TaskAction r2 = new TaskAction(0, client1, atomicReference);
    // doFinally runs after success, error or disposal, and TaskAction kind 0 then deletes the
    // stored disposable from session.disposables.
    return new SingleDoFinally<>(single2, r2);
  }
}
