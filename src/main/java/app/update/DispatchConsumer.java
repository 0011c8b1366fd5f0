/*
 * Serves many RxJava subscriptions with one Consumer class. The action number fixed at
 * construction picks a branch of accept, and each branch casts target and the emitted value to its
 * own types, so pairing an action with the wrong target or stream fails with ClassCastException.
 * Actions 0 to 12 have their own branches, and every other number falls to the default error
 * logger. The branches share no state beyond the target each one acts on.
 */
package app.update;

import analytics2.Analytics;
import analytics2.InAppPropertySetter;
import app.checkout.flow.TimestampNode;
import location.tracking.LocationTrackerImpl;
import app.compose.ComposePresenter;
import app.remoteconfig.AbTestHolder;
import app.coupon.CouponFormState;
import app.delivery.OrderDetails;
import app.logging.Logger;
import app.map.style.TransferRoutePresenter;
import app.messages.OrderStatus;
import app.messages.RegionInfoResponse;
import app.model.ScreenModel;
import app.payment3.Address2;
import app.payment3.Location2;
import app.payment3.Point2;
import app.reset.SharedInstance;
import app.resolve.ZoneUtils;
import app.screen.ScreenFeature;
import app.screens.ScreenDelegate;
import app.search.CachedAutoComplete;
import app.search.RemoteAutoComplete;
import presenter.ViewEventRunnable;
import app.time.TimeSyncer;
import app.trip.data.TripRepository;
import app.util4.GeoMath;
import app.notify.ViewContext;
import app.wiring.EnumValueBase;
import io.reactivex.rxjava3.core.Notification;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.Optional;
import presenter.BasePresenter;
import java.util.Iterator;
import java.util.LinkedList;

public final class DispatchConsumer implements Consumer {

    public final int action;
    public final Object target;

    public DispatchConsumer(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {

        switch (action) {

            case 0: {
                Throwable error = (Throwable) value;
                RetryPolicy policy = (RetryPolicy) target;
                // The checks compare identity against the shared UpdateSignals instances.
                // SKIP_SIGNAL records nothing, CANCEL_SIGNAL is tracked as Update_Fail without a
                // log, and any other throwable is both logged and tracked.
                if (error != UpdateSignals.SKIP_SIGNAL) {
                    if (error != UpdateSignals.CANCEL_SIGNAL) {
                        policy.logger.error("Unexpected error during in-app update", error);
                    }
                    Analytics.trackEvent("Update_Fail", new InAppPropertySetter(true, 0));
                }
                break;
            }

            case 1: {
                Optional optional = (Optional) value;
                TimestampNode node = (TimestampNode) target;
                // The region check uses the node's current location, not anything carried in the
                // emission.
                Point2 point = GeoMath.toLatLng((Location2) node.current);
                // An empty Optional is treated as the point lying outside any region.
                node.emitState(optional.isPresent()
                        && ZoneUtils.containsLocation((RegionInfoResponse) optional.get(), point)
                        ? "STATE_REGION_INFO_OK"
                        : "STATE_REGION_INFO_OK_EMPTY");
                break;
            }

            case 2: {
                Boolean fetched = (Boolean) value;
                AbTestHolder holder = (AbTestHolder) target;
                // A null Boolean throws on unboxing here; false leaves the fetch flag untouched
                // and emits nothing.
                if (fetched) {
                    // The flag is written before the update is pushed to subscribers.
                    holder.preferences.putString("remoteConfigNeedFetch", "false");
                    SharedInstance instance = SharedInstance.INSTANCE;
                    holder.updates.onNext(instance);
                }
                break;
            }

            case 3: {
                Location2 location = (Location2) value;
                TransferRoutePresenter routePresenter = (TransferRoutePresenter) target;
                // Location updates are dropped while the trip is in TRANSFERRING status.
                if (routePresenter.trip.getStatus() != OrderStatus.TRANSFERRING) {
                    routePresenter.setCurrentLocation(location);
                }
                break;
            }

            case 4: {
                Boolean ready = (Boolean) value;
                LocationTrackerImpl clock = (LocationTrackerImpl) target;
                if (ready) {
                    clock.warmedUp = true;
                    long localTime = (Long) clock.elapsedClock.get();
                    TimeSyncer syncer = clock.source;
                    long currentTimeMillis = System.currentTimeMillis();
                    long serverTime;
                    // The range check and the offset are read under the syncer's lock, so both
                    // come from one state. rangeMin above rangeMax aborts the branch with an
                    // exception before any location is replayed.
                    synchronized (syncer) {
                        if (syncer.rangeMin > syncer.rangeMax) {
                            throw new RuntimeException("TimeSyncer is not initialized");
                        }
                        serverTime = currentTimeMillis + syncer.offset();
                    }
                    // This offset maps the elapsed clock to server time: with now at 1000, an
                    // offset of 50 and an elapsed value of 300, timeOffset is 750.
                    clock.timeOffset = serverTime - localTime;
                    LinkedList pending = clock.warmUpLocations;
                    Iterator iterator = pending.iterator();
                    // Buffered locations are replayed in list order after warmedUp and timeOffset
                    // are set, and the buffer is emptied afterwards.
                    while (iterator.hasNext()) {
                        clock.onLocation((Location2) iterator.next());
                    }
                    pending.clear();
                }
                break;
            }

            case 5: {
                Optional optional = (Optional) value;
                ((CouponFormState) ((ScreenDelegate) target).state).changes.emit(null);
                break;
            }

            case 6: {
                EnumValueBase item = (EnumValueBase) value;
                BasePresenter basePresenter = (BasePresenter) target;
                ViewEventRunnable task = new ViewEventRunnable(basePresenter, item, 1);
                // The event is posted to the presenter's handler rather than run inside accept.
                basePresenter.handler.post(task);
                break;
            }

            case 7: {
                Address2 address = (Address2) value;
                ((OrderDetails) target).details = address;
                break;
            }

            case 8: {
                Boolean flag = (Boolean) value;
                ((ComposePresenter) target).canEmit = false;
                break;
            }

            case 9: {
                Notification notification = (Notification) value;
                ((RemoteAutoComplete) target).loadingSubject.onNext(Boolean.FALSE);
                break;
            }

            case 10: {
                Notification notification = (Notification) value;
                ((CachedAutoComplete) target).loadingSubject.onNext(Boolean.FALSE);
                break;
            }

            case 11: {
                SharedInstance instance = (SharedInstance) value;
                ((ScreenModel) ((ScreenFeature) target).model).submits.emit(null);
                break;
            }

            case 12: {
                Throwable error = (Throwable) value;
                ((TripRepository) target).logger.error("Error on processing navigation info", error);
                break;
            }

            default: {
                Throwable error = (Throwable) value;
                ((Logger) ((ViewContext) target).primary).error("Update status Failed.", error);
                break;
            }

        }
    }
}
