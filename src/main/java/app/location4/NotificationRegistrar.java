/*
 * Drives fused location tracking for one LocationConsumer. setTracking builds a LocationRequest
 * and subscribes handlers to a ready signal followed by the given Completable. requestUpdates
 * registers the shared LocationHolder on the calling thread's looper. Results reach the consumer
 * set by setConsumer through LocationHolder and LocationCallbacks. isRequesting and hasPermission
 * gate registration, and failureCount limits retries.
 */
package app.location4;

import android.content.Context;
import android.os.Looper;
import android.os.WorkSource;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import app.booking.DispatchConsumer;
import compat.ColorResolver;
import app.rx.DisposableUtils;
import app.context.ReadySubjectHolder;
import app.logging.Logger;
import app.parcel.Preconditions;
import app.session2.DismissHandler;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;

import location.tracking.LocationConsumer;
import location.tracking.LocationTracker;

public final class NotificationRegistrar implements LocationTracker
{
    public final Logger log;
    public final Context context;
    public final FusedLocationProviderClient client;
    public LocationConsumer callback;
    public Disposable subscription;
    public final Completable completable;
    public final LocationHolder listener;
    public boolean hasPermission;
    public LocationRequest locationRequest;
    public boolean isRequesting;
    public boolean lastPriorityLow;
    public byte failureCount;

    public NotificationRegistrar(final Context context, final Completable completable) {
        this.log = Logger.forClass(NotificationRegistrar.class);
        this.listener = new LocationHolder(this);
        this.hasPermission = false;
        this.isRequesting = false;
        this.lastPriorityLow = false;
        this.failureCount = 0;
        this.context = context;
        this.completable = completable;
        this.client = LocationServices.getFusedLocationProviderClient(context);
    }

    @Override
    public final void setTracking(final boolean lastPriorityLow) {
        // Rebuilds only when tracking is off or the priority choice changed; repeating the same
        // call while tracking does nothing.
        if (!this.isRequesting || this.lastPriorityLow != lastPriorityLow) {
            // Resets the retry count so a new request gets the full set of retries.
            this.failureCount = 0;
            // Stops the previous subscription and listener registration, which also clears
            // isRequesting until it is set again below.
            this.stopTracking();
            this.lastPriorityLow = lastPriorityLow;
            // True selects priority 100 and false selects 102; the check below accepts both.
            int priority = 100;
            if (lastPriorityLow) {
                priority = 100;
            }
            else {
                priority = 102;
            }
            Preconditions.checkArgument(priority == 100 || priority == 102 || priority == 104 || priority == 105, "priority %d must be a Priority.PRIORITY_* constant", new Object[] { priority });
            // Asks for updates every 1000 ms with no minimum interval between them, and waits for
            // an accurate location first.
            this.locationRequest = new LocationRequest.Builder(priority, 1000L).setMinUpdateIntervalMillis(0L).setWaitForAccurateLocation(true).build();
            this.isRequesting = true;
            DisposableUtils.dispose(this.subscription);
            // The handlers run only after ReadySubjectHolder's signal completes and then the given
            // Completable completes; success goes to DismissHandler and errors go to
            // DispatchConsumer.
            this.subscription = ReadySubjectHolder.readySubject.andThen(this.completable).subscribe(new DismissHandler(this, 1), new DispatchConsumer(this, 8));
        }
    }

    @Override
    public final void stopTracking() {
        // Clears the pending subscription and isRequesting, so any later requestUpdates call
        // returns early.
        DisposableUtils.dispose(this.subscription);
        this.isRequesting = false;
        final FusedLocationProviderClient api = this.client;
        // Removal matches the listener instance that requestUpdates registers.
        api.removeLocationUpdates(this.listener);
    }

    @Override
    public final void setConsumer(final LocationConsumer callback) {
        // The consumer is stored before the read starts, because the success listener delivers to
        // it.
        this.callback = callback;
        this.requestLastLocation();
    }

    public final void requestLastLocation() {
        // Any result other than 0 skips the read without reporting anything.
        if (ColorResolver.checkPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            return;
        }
        final FusedLocationProviderClient api = this.client;
        api.getLastLocation().addOnSuccessListener(new LocationCallbacks(this, 0)).addOnFailureListener(new LocationCallbacks(this, 1));
    }

    public final void requestUpdates() {
        // Needs an active request and hasPermission set; otherwise, including retries from
        // LocationCallbacks, the call does nothing.
        if (!this.isRequesting || !this.hasPermission) {
            return;
        }
        final LocationRequest locationRequest = this.locationRequest;
        final FusedLocationProviderClient api = this.client;
        // Uses the calling thread's looper, so the check rejects a thread that has none.
        final Looper myLooper = Looper.myLooper();
        Preconditions.checkNotNull(myLooper, "invalid null looper");
        final LocationHolder listener = this.listener;
        Preconditions.checkNotNull(listener, "Listener must not be null");
        // On success, kind 2 reads the last location; on failure, kind 3 retries or logs.
        api.requestLocationUpdates(locationRequest, listener, myLooper).addOnSuccessListener(new LocationCallbacks(this, 2)).addOnFailureListener(new LocationCallbacks(this, 3));
    }
}
