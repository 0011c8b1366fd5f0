package app.location4;

import android.content.Context;
import android.os.Looper;
import android.os.WorkSource;

import com.google.android.gms.common.api.g_2;
import com.google.android.gms.location.LocationRequest;

import app.booking.DispatchConsumer;
import app.call.RegistrationCall;
import compat.ColorResolver;
import app.rx.DisposableUtils;
import app.context.ReadySubjectHolder;
import app.core3.TextFieldPrinter;
import app.delivery.CheckoutSession;
import app.fusedlocation.CallbackExecutor;
import app.fusedlocation.FusedLocationClient;
import app.fusedlocation.LocationConstants;
import app.listener.ListenerHolder;
import app.locationapi.LocationApi;
import app.logging.Logger3;
import app.parcel.Preconditions;
import app.services.ServiceVersion;
import app.session2.DismissHandler;
import app.sheet.SheetController;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;

import location.tracking.LocationConsumer;
import location.tracking.LocationTracker;

/**
 * Location tracker backed by the fused location client. It keeps one request at a time, and
 * isRequesting plus lastPriorityLow decide whether setTracking rebuilds it.
 */
public final class NotificationRegistrar implements LocationTracker
{
    public final Logger3 log;
    public final Context context;
    public final FusedLocationClient client;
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
        this.log = Logger3.forClass(NotificationRegistrar.class);
        this.listener = new LocationHolder(this);
        this.hasPermission = false;
        this.isRequesting = false;
        this.lastPriorityLow = false;
        this.failureCount = 0;
        this.context = context;
        this.completable = completable;
        final int serviceVersion = ServiceVersion.current;
        final com.google.android.gms.common.api.a_2 options = com.google.android.gms.common.api.b_2.M;
        final com.google.android.gms.common.api.f_2 settings = com.google.android.gms.common.api.f_2.c;
        final LocationApi api = FusedLocationClient.API;
        this.client = new FusedLocationClient(context, null, api, options, settings);
    }

    @Override
    public final void setTracking(final boolean lastPriorityLow) {
        // Calling again with the same mode while already requesting does nothing.
        if (!this.isRequesting || this.lastPriorityLow != lastPriorityLow) {
            // A new mode starts with a fresh retry budget of five failures.
            this.failureCount = 0;
            this.stopTracking();
            this.lastPriorityLow = lastPriorityLow;
            // true selects 100 and false selects 102. Both values pass the argument check below.
            int priority = 100;
            if (lastPriorityLow) {
                priority = 100;
            }
            else {
                priority = 102;
            }
            Preconditions.checkArgument(priority == 100 || priority == 102 || priority == 104 || priority == 105, "priority %d must be a Priority.PRIORITY_* constant", new Object[] { priority });
            // Priority is never 105 here, so the ternary gives min(0, 1000) = 0. The next argument
            // is max(0, 1000) = 1000.
            this.locationRequest = new LocationRequest(priority, 1000L, (priority == 105) ? 0L : Math.min(0L, 1000L), Math.max(0L, 1000L), Long.MAX_VALUE, Long.MAX_VALUE, Integer.MAX_VALUE, 0.0f, true, 1000L, 0, 0, null, false, new WorkSource((WorkSource)null), null);
            this.isRequesting = true;
            // The previous readiness subscription is disposed first, so only one subscription can
            // call back.
            DisposableUtils.dispose(this.subscription);
            this.subscription = ReadySubjectHolder.readySubject.c(this.completable).subscribe(new DismissHandler(this, 1), new DispatchConsumer(this, 8));
        }
    }

    @Override
    public final void stopTracking() {
        // isRequesting is cleared before the listener is removed, so any later requestUpdates
        // returns early.
        DisposableUtils.dispose(this.subscription);
        this.isRequesting = false;
        final g_2 api = this.client;
        api.getClass();
        final String simpleName = LocationHolder.class.getSimpleName();
        // Removal matches the listener instance and the LocationHolder simple name that
        // requestUpdates registers with.
        api.c(android.support.v4.media.session.a_2.E(this.listener, simpleName), 2418).continueWith(CallbackExecutor.INSTANCE, LocationConstants.RESULT_CONTINUATION);
    }

    @Override
    public final void setConsumer(final LocationConsumer callback) {
        this.callback = callback;
        // Setting a consumer immediately asks for the last known location.
        this.requestLastLocation();
    }

    public final void requestLastLocation() {
        // Any result other than 0 means the permission is not granted. In that case nothing is
        // requested and the consumer receives nothing.
        if (ColorResolver.checkPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            return;
        }
        final g_2 api = this.client;
        api.getClass();
        final SheetController setting = new SheetController();
        setting.enabled = true;
        setting.feature = LocationConstants.FEATURE;
        setting.featureId = 2414;
        api.e(0, setting.build()).addOnSuccessListener(new LocationCallbacks(this, 0)).addOnFailureListener(new LocationCallbacks(this, 1));
    }

    public final void requestUpdates() {
        // Updates need both an active request from setTracking and hasPermission. Without either,
        // the call does nothing.
        if (!this.isRequesting || !this.hasPermission) {
            return;
        }
        final LocationRequest locationRequest = this.locationRequest;
        final FusedLocationClient api = this.client;
        api.getClass();
        // Must run on a thread with a Looper, because the listener is bound to the calling
        // thread's looper. A thread without one fails the null check.
        final Looper myLooper = Looper.myLooper();
        Preconditions.checkNotNull(myLooper, "invalid null looper");
        final String simpleName = LocationHolder.class.getSimpleName();
        final LocationHolder listener = this.listener;
        Preconditions.checkNotNull(listener, "Listener must not be null");
        final ListenerHolder listenerHolder = new ListenerHolder(myLooper, listener, simpleName);
        final TextFieldPrinter printer = new TextFieldPrinter(api, listenerHolder);
        final RegistrationCall registrationCall = new RegistrationCall(17, printer, locationRequest);
        final CheckoutSession checkoutSession = new CheckoutSession(0);
        checkoutSession.externalBrowser = true;
        checkoutSession.lock = registrationCall;
        checkoutSession.baseUrl = printer;
        checkoutSession.company = listenerHolder;
        checkoutSession.state = 2436;
        // Success fetches the last location. Failure retries through LocationCallbacks, up to five
        // times.
        api.b(checkoutSession.build()).addOnSuccessListener(new LocationCallbacks(this, 2)).addOnFailureListener(new LocationCallbacks(this, 3));
    }
}
