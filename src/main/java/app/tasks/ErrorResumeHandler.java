/*
 * Bundles many unrelated callbacks into one class. Each instance holds an integer kind, an owner
 * object and two captured values, and every interface method casts those fields to the types it
 * needs. onSuccess, then(Task) and apply also switch on kind to pick a branch. The branches send
 * encoded envelopes, publish rollout state, register a connector listener, update a camera preview
 * transform, bridge capture-result waits to a future, write and read an SQLite event store, save a
 * messaging token, activate or stream config, open a camera capture session, and build Rx chains
 * for places, payments, orders and saved places. execute passes a kind-7 instance to the store's
 * inTransaction, and kind 7 of apply takes a database and returns the Long row id that execute
 * reads back, so both must agree on owner, first and second. Nothing is checked at construction,
 * so a wrong kind or wrong field type fails with a ClassCastException only when the callback runs.
 */
package app.tasks;

import app.core3.SurfaceSpec;
import app.core3.TransformInfo;

import app.core.io.Entity;

import app.messages.PrepareOrderCustomerRequest;
import app.messages.PrimaryCustomerOrderDetails;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import com.google.android.gms.internal.measurement.R1_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import app.booking2.Dispatcher;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;
import io.reactivex.rxjava3.internal.operators.observable.ObservableElementAtMaybe;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapMaybe;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe;

import java.util.Optional;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import app.payment2.PaymentChannel;
import app.payment2.PaymentMethod;

import app.payment3.Address2;
import app.payment3.Currency2;
import app.payment3.EntityId;
import app.payment3.Point2;
import app.payment3.UnitSystem;
import app.payment3.Waypoint;

import app.storage.StoreAction;
import app.analytics.EventConnector;
import app.analytics.ListenerHandle;
import app.analytics.ListenerOptions;
import com.google.firebase.FirebaseApp;
import app.fcm.MessagingInternals;
import app.fcm.TokenEntry;
import app.fcm.TokenStore;
import app.async.FutureResult;
import app.config.CacheEntry;
import app.cache2.ConfigFetcher;
import app.config.ConfigSource;
import app.cache2.EnvelopeMapper;
import app.support.CameraHandle;
import app.camera.CaptureListener;
import app.camera.CaptureResultWaiter;
import app.camera.CaptureSessionOpener;
import app.camera.PendingRequest;
import app.camera.SessionStateCallback;
import app.camera.SessionStates;
import app.camera.StateCallbackBridge;
import app.camera.StateCallbackList;
import app.cameracore.CaptureConfig;
import app.cameracore.CaptureConfigBuilder;
import app.cameracore.ListenerDispatch;
import app.cameracore.MessageMetadata;
import app.camera.impl.OptionBundle;
import app.camera.impl.OptionKey;
import app.cameracore.OutputSpec;
import app.cameracore.Registration;
import app.cameracore.SurfaceKey;
import app.cameraoptions.CameraOptions;
import app.cameraoptions.EventCallbacks;
import app.cameraparams.InputConfig;
import app.cameraparams.OutputConfig;
import app.cameraparams.SessionParams;
import app.camerautil.HandlerExecutor;
import app.camerautil.RequestOptions;
import app.payment.card.CardItem;
import app.payment.card.CardData;
import app.cards.CardFormatter;
import app.checks.TypeCheck;
import app.dispatch3.TaskRunnable;
import holders.ClientHolder;
import app.compat.CompatLog;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import com.google.firebase.inject.Provider;
import com.google.firebase.inject.Deferred.DeferredHandler;
import app.dispatch.SubscriberRunnable;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import app.events.EventBuilder;
import app.eventstore.EventStore;
import app.eventstore.PersistedEvent;
import app.eventstore.RowFunction;
import app.eventstore.StoreConfig;
import app.eventstore.UploadStateMapper;
import app.futures.AsyncTransform;
import app.futures.FailedFuture;
import app.futures.PendingFuture;
import app.events2.CallbackHolder;
import app.holders.Holder;
import app.holders.MetricsBuilder;
import app.core2.ServiceHub;
import com.google.firebase.installations.InstallationTokenResult;
import app.itemmap.ItemMapper;
import app.logging.Logger;
import app.mappers.PlaceMapper;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import executors.ExecutorHolder;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;
import app.trips.Session;
import app.checkout.CancelInfo;
import app.analytics.ProxyListenerHandle;
import app.events.ItemObserver;
import messaging.store.StateUpdater;
import app.dispatch4.LambdaDispatcher;
import app.loading.LazyFetcher;
import app.loading.ResultHandler;
import app.preview.CompletionCallback;
import app.preview.PreviewController;
import app.preview.PreviewBackend;
import app.preview.PreviewTransform;
import app.preview.StreamState;
import app.preview.StreamStateObserver;
import app.preview.TextureBackedPreview;
import app.proto.Envelope;
import app.proto.ErrorCode;
import app.proto.ErrorType;
import app.proto.EventCode;
import app.proto.EventType;
import app.publishing.RolloutsPublisher;
import app.remoteconfig.ActivationResult;
import app.config.errors.ConfigException;
import app.remoteconfig.ConfigManager;
import app.rollouts.RolloutSubscriber;
import app.config.rollouts.RolloutsState;
import app.scheduling.EventScheduler;
import app.format2.DnsSource;
import app.format2.HostPair;
import app.format2.DnsResult;
import app.location.EntryRepository;
import app.session.SessionInfo;
import app.helper.ApplePayRequestMapper;
import app.helper.PaymentAuthorizer;
import app.helper.PaymentRequestMapper;
import app.helper.CardResultMapper;
import app.shared.MerchantCombiner;
import app.helper.PaymentContext;
import app.helper.MatchingItemFinder;
import app.helper.GatewayResultMapper;
import app.helper.CaptureResultMapper;
import app.helper.CompositeHelper;
import app.helper.TopUpMethodResolver;
import app.helper.MessageWriter;
import app.shared.Wrapper;
import app.helper.ServiceCallMapper;
import app.switchmap.MultiTypeHolder;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection;
import app.checkout.flow.TimestampNode;
import eta.EtaInput;
import app.screen3.TripRateEvent;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EncodedPayload;
import app.transport.EventRecord;
import app.places.PlaceEntry;
import app.screen.bindings.PlacesCoordinator;
import app.cache2.SavedPlacesStore;
import app.payment.GatewayRegistry;
import app.payment.Quote;

import jalrinia.TimeConverter;

/**
 * An instance is a small closure over owner, first and second. Which interface method may be
 * called on it depends on the kind its creator chose, because each method casts the three fields
 * to fixed types without checking them first.
 */
public final class ErrorResumeHandler implements OnSuccessListener, DeferredHandler, Resolver, CriticalSection, RowFunction, Continuation, Function, SuccessContinuation, AsyncTransform {

    // Selects which of the bundled callbacks this instance performs.
    public final int kind;
    /**
     * The object whose state the callback reads or changes. Its runtime type differs per method
     * and per kind, for example an EventReporter in onSuccess kind 0 and an EventStore in apply
     * kinds 7 to 9.
     */
    public final Object owner;

    /**
     * First captured value. apply reads it under the local name lastEvent, so one field holds an
     * event, a point, an entity id or a result list depending on kind.
     */
    public final Object first;
    /**
     * Second captured value. apply reads it under the local name destination, for example a
     * TransportContext in kinds 7 and 8 or a MetricsBuilder in kind 9.
     */
    public final Object second;

    /**
     * Fixes kind at 26 and first at TripRateEvent.RATE. apply's case 26 then calls
     * holder.applyFunction(RATE, value) with the Integer given here.
     */
    public ErrorResumeHandler(MultiTypeHolder holder, Integer value) {
        this.kind = 26;
        TripRateEvent action = TripRateEvent.RATE;
        this.owner = holder;
        this.first = action;
        this.second = value;
    }

    /**
     * General constructor that stores its arguments as given. No type or range check is made, so a
     * mismatch between kind and the field types only shows when the matching callback casts them.
     */
    public ErrorResumeHandler(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    /**
     * Success callback for a Task. Kinds 0 and 1 turn the result string into an envelope and send
     * it. Every other kind treats the callback as the signal to publish rollouts from a config
     * task.
     */
    @Override
    public void onSuccess(Object q) {
        // Only 0 and 1 are tested. Any other kind value, including ones meant for apply, falls
        // into the rollouts branch and will fail its casts unless its fields hold a Task, a
        // RolloutSubscriber and a RolloutsPublisher.
        switch (this.kind) {
            case 0: {
                // The successful result is a string that newEnvelope combines with the SessionInfo
                // held in first.
                String s = (String) q;
                EventReporter reporter = (EventReporter) this.owner;
                // getClass is used only for its NullPointerException on a null owner, so a missing
                // reporter fails here before any envelope is built.
                reporter.getClass();

                // The static map turns the EventType in second into the EventCode stored in the
                // envelope. A type absent from the map gives null here.
                EventCode eventCode = (EventCode) EventReporter.eventCodes.get((EventType) this.second);
                Envelope.Builder builder = reporter.newEnvelope((SessionInfo) this.first, s);
                // copyOnWrite is called before the builder's instance field is written directly.
                // This keeps the write on the builder's own message rather than on one returned by
                // an earlier build.
                builder.copyOnWrite();
                Envelope.setEventCode((Envelope) builder.instance, eventCode);

                // Each success sends exactly one serialized envelope to the reporter's sink.
                // Nothing is kept or retried here.
                byte[] payload = ((Envelope) builder.build()).toByteArray();
                reporter.sink.send(payload);
                return;
            }
            case 1: {
                String s = (String) q;
                EventReporter reporter = (EventReporter) this.owner;
                reporter.getClass();

                // Same flow as kind 0, except the code comes from the errorCodes map keyed by the
                // ErrorType in second and is written with setErrorCode.
                ErrorCode errorCode = (ErrorCode) EventReporter.errorCodes.get((ErrorType) this.second);
                Envelope.Builder builder = reporter.newEnvelope((SessionInfo) this.first, s);
                builder.copyOnWrite();
                Envelope.setErrorCode((Envelope) builder.instance, errorCode);

                byte[] payload = ((Envelope) builder.build()).toByteArray();
                reporter.sink.send(payload);
                return;
            }
            default: {
                // first is the Task that produced the config cache entry. Its result is read
                // directly, so this branch expects that task to have completed successfully by the
                // time this listener fires.
                Task configTask = (Task) this.first;
                RolloutSubscriber subscriber = (RolloutSubscriber) this.second;
                RolloutsPublisher publisher = (RolloutsPublisher) this.owner;
                publisher.getClass();
                try {
                    CacheEntry result = (CacheEntry) configTask.getResult();
                    // A null cache entry publishes nothing, and the subscriber is not called at
                    // all in that case.
                    if (result != null) {
                        // Parsing runs on the calling thread. Only the delivery to the subscriber,
                        // as SubscriberRunnable kind 1 carrying the parsed state, is posted to the
                        // publisher's executor.
                        RolloutsState state = ((CompositeHelper) publisher.mapper).parseRollouts(result);
                        ((Executor) publisher.executor).execute(new SubscriberRunnable(subscriber, state, 1));
                    }
                } catch (ConfigException e) {
                    // A ConfigException from parsing is logged and swallowed, so one bad entry
                    // does not stop later publications to the same subscriber.
                    Log.w("FirebaseRemoteConfig",
                            "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                            e);
                }
                return;
            }
        }
    }

    /**
     * Registers the connector listener on first provision. If the initialized field already equals
     * the static ProxyListenerHandle.state marker, nothing is registered.
     */
    @Override
    public void handle(Provider provider) {
        // The proxy handle in owner stands in for the real listener handle until the connector is
        // provided. first is the string and second the options passed to register.
        ProxyListenerHandle cancelInfo = (ProxyListenerHandle) this.owner;
        String s = (String) this.first;
        ListenerOptions options = (ListenerOptions) this.second;

        if (cancelInfo.initialized == ProxyListenerHandle.state) {
            return;
        }

        // The connector is obtained from the provider only when this handler runs. The handle it
        // returns replaces whatever initialized held, so later calls made through the proxy reach
        // the real handle.
        ListenerHandle handle = ((EventConnector) provider.get()).register(s, options);
        cancelInfo.initialized = handle;

        // Locks the proxy so that event names queued on it cannot be added while they are being
        // flushed.
        synchronized (cancelInfo) {
            // Names queued before registration are forwarded in one call. The set is then replaced
            // with a new empty one so they are never forwarded twice. An empty set forwards
            // nothing.
            if (!cancelInfo.value.isEmpty()) {
                handle.registerEventNames(cancelInfo.value);
                cancelInfo.value = new HashSet();
            }
        }
    }

    /**
     * Applies new transform info to the preview controller held in owner's value. first supplies
     * the camera characteristics and second supplies the resolution.
     */
    public void onTransformChanged(TransformInfo transformInfo) {
        Holder holder = (Holder) this.owner;
        holder.getClass();

        CompatLog.Companion.logDebug("PreviewView", "Preview transformation info updated. " + transformInfo);

        CameraHandle fragment = (CameraHandle) this.first;
        // Reads the standard camera2 LENS_FACING characteristic, which may be absent and therefore
        // null.
        Integer intVal = fragment.info.characteristics.get(android.hardware.camera2.CameraCharacteristics.LENS_FACING);

        boolean isFrontFacing;
        // A missing lens-facing value is logged and then treated as front-facing, which the
        // preview uses for mirroring.
        if (intVal == null) {
            CompatLog.Companion.logWarning("PreviewView", "The lens facing is null, probably an external.");
            isFrontFacing = true;
        } else {
            int intVal2 = intVal.intValue();
            // In the camera2 API, LENS_FACING value 0 is LENS_FACING_FRONT. Back (1) and external
            // (2) both give false here.
            if (intVal2 == 0) {
                isFrontFacing = true;
            } else {
                isFrontFacing = false;
            }
        }

        PreviewController controller = (PreviewController) holder.value;
        SurfaceSpec info = (SurfaceSpec) this.second;
        PreviewTransform transform = controller.transform;
        Size resolution = info.resolution;

        transform.getClass();

        CompatLog.Companion.logDebug("PreviewTransform", "Transformation info set: " + transformInfo + " " + resolution + " " + isFrontFacing);

        // All five transform fields are written before the redraw below, so the redraw never sees
        // a mix of old and new values.
        transform.cropRect = transformInfo.cropRect;
        transform.rotationDegrees = transformInfo.rotationDegrees;
        int rotation = transformInfo.targetRotation;
        transform.targetRotation = rotation;
        transform.resolution = resolution;
        transform.isFrontCamera = isFrontFacing;

        // forceTransform is true when the target rotation is -1. Otherwise it is true only for a
        // texture-backed preview backend. For example, a rotation of 90 with any other backend, or
        // with no backend yet, gives false.
        if (rotation != -1) {
            PreviewBackend implementation = controller.implementation;
            if (implementation == null || !(implementation instanceof TextureBackedPreview)) {
                controller.forceTransform = false;
            } else {
                controller.forceTransform = true;
            }
        } else {
            controller.forceTransform = true;
        }

        // Redraw runs before notifyTransform, so whatever notifyTransform triggers sees the
        // already updated view.
        controller.redrawPreview();
        controller.notifyTransform();
    }

    /**
     * Resolver for a callback-to-future adapter. It registers a CompletionCallback that will
     * complete the future from the capture-result waiter in first. The returned string is the
     * adapter's debug tag.
     */
    @Override
    public Object attachCompleter(Completer completer) {
        StreamStateObserver observer = (StreamStateObserver) this.owner;
        CaptureResultWaiter waiter = (CaptureResultWaiter) this.first;
        observer.getClass();

        // The callback ties the adapter's completer to the waiter, so completing the future
        // depends on the waiter later invoking this callback.
        CompletionCallback callback = new CompletionCallback(completer, waiter);
        // Recording the callback in the list held in second lets other code reach it while it is
        // pending.
        List callbacks = (List) this.second;
        callbacks.add(callback);

        // With a direct executor the callback runs on whichever thread delivers it, without a hop.
        HandlerExecutor executor = HandlerExecutor.directExecutor();
        Object lock = waiter.lock;
        // The waiter's lock makes the check for an attached listener and the queue-or-dispatch
        // choice one atomic step, so a listener attached concurrently cannot miss the callback.
        synchronized (lock) {
            CaptureListener listener = waiter.listener;
            if (listener == null) {
                // Without a listener, the callback and its executor are queued as a Pair. The
                // queue is created lazily on first use and is left for the listener to drain once
                // attached.
                if (waiter.pendingCallbacks == null) {
                    waiter.pendingCallbacks = new ArrayList();
                }
                waiter.pendingCallbacks.add(new Pair(callback, executor));
            } else {
                // With a listener already present, the callback is handed to it at once through a
                // ListenerDispatch (kind 22) on the listener's own executor.
                ListenerDispatch dispatch = new ListenerDispatch(listener, executor, callback, 22);
                listener.executor.execute(dispatch);
            }
        }
        return "waitForCaptureResult";
    }

    /**
     * Critical-section body that persists one event and then schedules upload work for its
     * destination. owner is the scheduler, first the TransportContext and second the EventRecord.
     */
    @Override
    public Object execute() {
        EventScheduler scheduler = (EventScheduler) this.owner;

        EventStore store = (EventStore) scheduler.eventStore;
        store.getClass();

        TransportContext destination = (TransportContext) this.first;
        Priority priority = destination.getPriority();

        EventRecord event = (EventRecord) this.second;

        String str = event.transportName;
        String tag = TimeConverter.makeTag("SQLiteEventStore");
        // Level 3 is android.util.Log.DEBUG, so the store message is built only when debug logging
        // is enabled for the tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + priority + ", name=" + str + " for destination " + destination.getBackendName());
        }

        // Builds a kind-7 instance with the event as first and the context as second. This matches
        // case 7 of apply, where first is read as the event and second as the destination.
        ErrorResumeHandler errorResumeHandler = new ErrorResumeHandler(store, event, destination, 7);
        // The Long is the new event row id, or -1 when case 7 found the store at or above its size
        // limit. Here it is only checked for null.
        Long u = (Long) store.inTransaction(errorResumeHandler);
        u.getClass();

        // Scheduling happens after the insert attempt whatever id came back, including the -1
        // returned when the event was dropped for size.
        scheduler.workScheduler.schedule(destination, 1, false);

        return null;
    }

    /**
     * Continuation run with a newly fetched token. It writes the token to shared preferences and
     * broadcasts it when it differs from the cached TokenEntry in second, which may be null.
     */
    @Override
    public Task then(Object x) {
        MessagingInternals firebaseMessaging = (MessagingInternals) this.owner;
        String authorizedEntity = (String) this.first;
        TokenEntry token = (TokenEntry) this.second;
        String newToken = (String) x;

        // The token store is obtained from the app context, and its store field is used below as
        // SharedPreferences.
        TokenStore store = MessagingInternals.getStore(firebaseMessaging.context);
        FirebaseApp a = firebaseMessaging.firebaseApp;
        a.getName();

        // The default app gets an empty subtype and other apps use their persistence key, so each
        // app's entries get distinct key prefixes.
        String subtype = "[DEFAULT]".equals(a.getName()) ? "" : a.getPersistenceKey();

        String appVersion = firebaseMessaging.appVersion;

        // Encoding and writing happen while holding the store object's monitor, keeping this write
        // ordered with other code that locks the same store.
        synchronized (store) {
            long timestamp = System.currentTimeMillis();
            // The token is encoded together with the app version and the current time. A null
            // encoding means nothing is written at all.
            String registrationToken = TokenEntry.encode(newToken, appVersion, timestamp);
            if (registrationToken != null) {
                SharedPreferences sharedPreferences = (SharedPreferences) store.store;
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // Key layout is subtype, "|T|", the authorized entity and "|*". For example, the
                // default app with entity "123" gives "|T|123|*".
                String key = subtype + "|T|" + authorizedEntity + "|*";
                editor.putString(key, registrationToken);
                // commit writes synchronously, so the token is stored before the broadcast below
                // runs.
                editor.commit();
            }
        }

        // A new-token broadcast is sent only when there was no cached entry or the token changed.
        // It is also sent only for the default app.
        if (token == null || !newToken.equals(token.token)) {
            FirebaseApp h = firebaseMessaging.firebaseApp;
            h.getName();

            if ("[DEFAULT]".equals(h.getName())) {
                boolean shouldLog = Log.isLoggable("FirebaseMessaging", 3);
                if (shouldLog) {
                    h.getName();
                    String appName = h.getName();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + appName);
                }

                // The intent is processed in-process by the broadcast processor rather than sent
                // through the system.
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", newToken);

                com.google.firebase.messaging.FcmBroadcastProcessor processor = new com.google.firebase.messaging.FcmBroadcastProcessor(firebaseMessaging.context);
                processor.process(intent);
            }
        }

        // The continuation resolves to the new token whether or not it was saved or broadcast.
        return Tasks.forResult(newToken);
    }

    /**
     * Continuation whose own task argument is not read: the tasks it needs are held in first and
     * second. Kind 10 activates fetched config, and any other kind opens a config stream
     * connection.
     */
    @Override
    public Object then(Task task) {
        switch (this.kind) {
            // first is the fetch task and second the task holding the currently activated config.
            case 10: {
                ConfigManager updater = (ConfigManager) this.owner;
                updater.getClass();

                Task configFetchTask = (Task) this.first;
                // A failed fetch or a null fetched entry resolves to FALSE, meaning nothing
                // activated, instead of failing the returned task.
                if (!configFetchTask.isSuccessful()) {
                    return Tasks.forResult(Boolean.FALSE);
                }

                CacheEntry containerResponse = (CacheEntry) configFetchTask.getResult();
                if (containerResponse == null) {
                    return Tasks.forResult(Boolean.FALSE);
                }

                Task activatedTask = (Task) this.second;
                // A failed read of the activated config is treated as "nothing active", which
                // forces activation of the fetched entry.
                CacheEntry activatedConfig =
                        activatedTask.isSuccessful() ? (CacheEntry) activatedTask.getResult() : null;

                // Matching fetch times mean the fetched entry is already active, so FALSE is
                // returned. For example, a fetch at time T with an active config also from T skips
                // activation. Any other time, or no active config, activates.
                if (activatedConfig == null || !containerResponse.fetchTime.equals(activatedConfig.fetchTime)) {
                    ConfigSource loader = updater.activatedSource;
                    loader.getClass();

                    // MessageBuilder kind 6 does the first step on the loader's executor with the
                    // fetched entry. EnvelopeMapper then runs only if that step succeeds.
                    MessageBuilder messageBuilder = new MessageBuilder(6, loader, containerResponse);
                    Executor executor = loader.executor;

                    Task parsedFetchTask = Tasks.call(executor, messageBuilder);
                    EnvelopeMapper hydrateMapper = new EnvelopeMapper(loader, containerResponse);
                    Task publishedTask =
                            parsedFetchTask.onSuccessTask(executor, hydrateMapper);

                    ActivationResult activationResult = new ActivationResult(updater);
                    Executor activationExecutor = updater.executor;
                    // continueWith runs ActivationResult whether the publish chain succeeded or
                    // failed, so it sees both outcomes on the updater's executor.
                    Task activation = publishedTask.continueWith(activationExecutor, activationResult);

                    return activation;
                }

                Boolean FALSE = Boolean.valueOf(false);
                return Tasks.forResult(FALSE);
            }

            default: {
                // first is the installation auth token task and second the installation id task.
                // The token task is checked first, so its error wins when both failed.
                ConfigFetcher configFetcher = (ConfigFetcher) this.owner;
                configFetcher.getClass();

                Task installationTokenTask = (Task) this.first;
                Task installationIdTask = (Task) this.second;

                ConfigException exception;

                if (!installationTokenTask.isSuccessful()) {
                    exception = new ConfigException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            installationTokenTask.getException()
                    );
                    return Tasks.forException(exception);
                }

                if (!installationIdTask.isSuccessful()) {
                    exception = new ConfigException(
                            "Firebase Installations failed to get installation ID for config update listener connection.",
                            installationIdTask.getException()
                    );
                    return Tasks.forException(exception);
                }

                HttpURLConnection conn;
                try {
                    URL url = null;
                    try {
                        // The URL comes from the fetcher's namespace. A MalformedURLException is
                        // only logged.
                        url = new URL(configFetcher.buildUrl(configFetcher.namespace));
                    } catch (MalformedURLException mue) {
                        Log.e("FirebaseRemoteConfig", "URL is malformed");
                    }

                    // openConnection only creates the connection object. Nothing is sent until the
                    // caller uses it. getResult is safe on both tasks here because both were
                    // checked for success above.
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    Object token = installationTokenTask.getResult();
                    InstallationTokenResult tokenResult = (InstallationTokenResult) token;
                    String authToken = tokenResult.getToken();

                    Object installationId = installationIdTask.getResult();
                    String installationIdStr = (String) installationId;

                    // The installation id and auth token are attached as request headers before
                    // the connection is handed out.
                    configFetcher.setRequestHeaders(connection, installationIdStr, authToken);
                    conn = connection;
                } catch (IOException e) {
                    exception = new ConfigException("Failed to open HTTP stream connection", e);
                    return Tasks.forException(exception);
                }

                Task result = Tasks.forResult(conn);
                return result;
            }
        }
    }

    /**
     * Async step that opens a capture session once the surfaces in x are ready. owner is the
     * pending request, first the session metadata and second the camera device. Every outcome is
     * returned as a future.
     */
    public FutureResult applyAsync(Object x) {
        PendingRequest pendingRequest = (PendingRequest) this.owner;
        MessageMetadata messageMetadata = (MessageMetadata) this.first;
        CameraDevice cameraDevice = (CameraDevice) this.second;
        List list = (List) x;

        // All state checks and changes below run under the pending request's lock, so two calls
        // cannot both pass the state check.
        Object lock = pendingRequest.lock;
        synchronized (lock) {
            FutureResult result;
            int state = SessionStates.indexOf(pendingRequest.state);
            // States 0 and 1 (and 4, below) give an IllegalStateException future. Only state 2
            // opens a session, and any other state gives a CancellationException future.
            if (state == 0 || state == 1) {
                String stateStr = SessionStates.nameOf(pendingRequest.state);
                String msg = "openCaptureSession() should not be possible in state: " + stateStr;
                IllegalStateException exc = new IllegalStateException(msg);
                result = new FailedFuture(exc, 1);
            } else if (state == 2) {
                // Rebuilds the surface map by index: key i from keys maps to surface i from x. The
                // list of surfaces must not be longer than keys.
                pendingRequest.surfaces.clear();
                for (int i = 0; i < list.size(); i++) {
                    pendingRequest.surfaces.put((SurfaceKey) pendingRequest.keys.get(i), (Surface) list.get(i));
                }

                // Moving to state 4 before opening means a repeated call while opening lands in
                // the state-4 branch and fails.
                pendingRequest.state = 4;
                CompatLog.Companion.logDebug("CaptureSession", "Opening capture session.");

                // The request's own session callback and the metadata's state callbacks are
                // combined into one StateCallbackList (kind 2), so all of them receive the session
                // events.
                StateCallbackList sessionCallback = pendingRequest.callback;
                StateCallbackList callback = new StateCallbackList(1, messageMetadata.stateCallbacks);
                List list2 = Arrays.asList(new SessionStateCallback[]{sessionCallback, callback});
                StateCallbackList multiCallback = new StateCallbackList(2, list2);

                Object baseOption = CameraOptions.BASE_OPTION;
                OptionBundle repeatingOptions = messageMetadata.repeatingConfig.options;

                Holder cameraOptions = new CameraOptions(repeatingOptions, 4);

                EventCallbacks emptyCallbacks = EventCallbacks.empty();
                // Event callbacks come from the repeating config's options, with an empty set as
                // default. They are kept on the pending request.
                EventCallbacks eventCallbacks =
                        (EventCallbacks) repeatingOptions.resolveWith(CameraOptions.EVENT_CALLBACK_OPTION, emptyCallbacks);
                pendingRequest.eventCallbacks = eventCallbacks;
                eventCallbacks.getClass();

                HashSet callbackSet = eventCallbacks.callbacks;
                List list4 = Collections.unmodifiableList(new ArrayList(callbackSet));

                List captureRequests = new ArrayList();
                Iterator iter = list4.iterator();
                while (iter.hasNext()) {
                    Object o = iter.next();
                    TypeCheck.verify(o);
                    captureRequests.add(null);
                }

                List deviceTemplates = new ArrayList();
                Iterator iterator2 = captureRequests.iterator();
                if (iterator2.hasNext()) {
                    Object o = iterator2.next();
                    TypeCheck.verify(o);
                    throw null;
                }

                CaptureConfig repeatingConfig = messageMetadata.repeatingConfig;
                CaptureConfigBuilder configBuilder = new CaptureConfigBuilder(repeatingConfig);

                for (Object capture : deviceTemplates) {
                    CaptureConfig captureConfig = (CaptureConfig) capture;
                    configBuilder.addOptions(captureConfig.options);
                }

                List outputConfigs = new ArrayList();
                // An optional physical camera id, null when the option is unset, is applied to
                // every output configuration below.
                OptionKey physicalCameraIdOption = CameraOptions.PHYSICAL_CAMERA_ID_OPTION;
                String physicalCameraId =
                        (String) ((OptionBundle) cameraOptions.value).resolveWith(physicalCameraIdOption, null);

                // One output configuration per output spec, using the surfaces just mapped. The
                // stream use case is set only when the repeating options contain that option.
                for (Object stream : (List) messageMetadata.outputs) {
                    OutputConfig oc = PendingRequest.toOutputConfig((OutputSpec) stream, pendingRequest.surfaces, physicalCameraId);

                    OptionBundle streamOptions = messageMetadata.repeatingConfig.options;
                    OptionKey streamUseCaseOption = CameraOptions.STREAM_USE_CASE_OPTION;
                    boolean hasStreamUseCase = streamOptions.checkAccess(streamUseCaseOption);
                    if (hasStreamUseCase) {
                        long value = (Long) messageMetadata.repeatingConfig.options.queryState(streamUseCaseOption);
                        oc.impl.setStreamUseCase(value);
                    }
                    outputConfigs.add(oc);
                }

                // Converted to the platform output configurations. The opener receives the
                // combined state callback before the session parameters that wrap it in a bridge
                // are built.
                ArrayList outputConfigurations = PendingRequest.toOutputConfigs(outputConfigs);
                CaptureSessionOpener opener = (CaptureSessionOpener) pendingRequest.opener.target;
                opener.stateCallback = multiCallback;

                StateCallbackBridge bridge = new StateCallbackBridge(opener, 1);
                Executor executor = opener.executor;
                SessionParams sessionParams = new SessionParams(outputConfigurations, executor, bridge);

                int templateType = messageMetadata.repeatingConfig.templateType;
                // Template 5 is camera2's TEMPLATE_ZERO_SHUTTER_LAG. Only then, and only if the
                // metadata holds one, is the reprocessing input configuration attached.
                if (templateType == 5) {
                    InputConfiguration inputConfig = messageMetadata.inputConfiguration;
                    if (inputConfig != null) {
                        InputConfig wrappedInput = InputConfig.wrap(inputConfig);
                        sessionParams.impl.setInputConfiguration(wrappedInput);
                    }
                }

                try {
                    CaptureConfig reprocessTemplate = configBuilder.build();
                    CaptureRequest captureRequest = null;
                    // Session parameters are attached only when a device is present. The request
                    // is built from the merged config's template and options.
                    if (cameraDevice != null) {
                        CaptureRequest.Builder reprocessRequest =
                                cameraDevice.createCaptureRequest(reprocessTemplate.templateType);
                        OptionBundle configItems = (OptionBundle) reprocessTemplate.options;
                        RequestOptions.apply(reprocessRequest, configItems);
                        captureRequest = reprocessRequest.build();
                    }
                    if (captureRequest != null) {
                        sessionParams.impl.setSessionParameters(captureRequest);
                    }
                } catch (CameraAccessException cae) {
                    // A camera access failure while building session parameters is returned as a
                    // failed future. The state was already set to 4 above.
                    result = new FailedFuture(cae, 1);
                    return result;
                }

                Wrapper openerHolder = pendingRequest.opener;
                List keys = pendingRequest.keys;

                // The opener performs the actual open with the device, the parameters and the
                // surface keys, and its future becomes the result.
                result = ((CaptureSessionOpener) openerHolder.target).openCaptureSession(cameraDevice, sessionParams, keys);
                return result;
            } else if (state == 4) {
                String stateStr = SessionStates.nameOf(pendingRequest.state);
                String msg = "openCaptureSession() should not be possible in state: " + stateStr;
                IllegalStateException exc = new IllegalStateException(msg);
                result = new FailedFuture(exc, 1);
            } else {
                String stateStr = SessionStates.nameOf(pendingRequest.state);
                String msg = "openCaptureSession() not execute in state: " + stateStr;
                CancellationException exc = new CancellationException(msg);
                result = new FailedFuture(exc, 1);
            }
            return result;
        }
    }

    /**
     * Function with many branches selected by kind. first and second are read as lastEvent and
     * destination, and the meaning of obj and of the returned value differs per kind.
     */
    @Override
    public Object apply(Object obj) {
        // CACHE_FULL is the drop reason recorded by case 7 when the store has reached its size
        // limit.
        Reason reason = Reason.CACHE_FULL;
        Object lastEvent = this.first;
        Object destination = this.second;

        switch (this.kind) {
            // Builds client metrics: obj is a cursor of (backend name, reason code, count) rows,
            // first is the map that groups them and second is the MetricsBuilder being filled.
            case 9: {
                Cursor cursor = (Cursor) obj;
                EventStore r = (EventStore) this.owner;
                Map map = (Map) this.first;
                r.getClass();
                while (cursor.moveToNext()) {
                    String backendName = cursor.getString(0);
                    int status = cursor.getInt(1);
                    Reason logeventDroppedCode = Reason.REASON_UNKNOWN;
                    // Status 0, or any unknown value, stays REASON_UNKNOWN, and unknown values are
                    // also logged. Values 1 to 6 map to reasons, for example status 3 gives
                    // PAYLOAD_TOO_BIG.
                    if (status != 0) {
                        if (status == 1) {
                            logeventDroppedCode = Reason.MESSAGE_TOO_OLD;
                        } else if (status == 2) {
                            logeventDroppedCode = Reason.CACHE_FULL;
                        } else if (status == 3) {
                            logeventDroppedCode = Reason.PAYLOAD_TOO_BIG;
                        } else if (status == 4) {
                            logeventDroppedCode = Reason.MAX_RETRIES_REACHED;
                        } else if (status == 5) {
                            logeventDroppedCode = Reason.INVALID_PAYLOD;
                        } else if (status == 6) {
                            logeventDroppedCode = Reason.SERVER_ERROR;
                        } else {
                            TimeConverter.debug(
                                    "SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                    status
                            );
                        }
                    }
                    long eventDropCount = cursor.getLong(2);
                    // A backend's list is created on its first row, so a backend with two reasons
                    // ends up with two drop entries in one list.
                    if (!map.containsKey(backendName)) {
                        map.put(backendName, new ArrayList());
                    }
                    List list = (List) map.get(backendName);
                    list.add(LogEventDropped.newBuilder().setEventsDroppedCount(eventDropCount).setReason(logeventDroppedCode).build());
                }

                // Each backend becomes one LogSourceMetrics, appended to the builder's
                // sourceMetrics in map iteration order.
                for (Object e : map.entrySet()) {
                    Map.Entry entry = (Map.Entry) e;
                    LogSourceMetrics.Builder sourceBuilder = LogSourceMetrics.newBuilder();
                    new ArrayList();
                    String k = (String) entry.getKey();
                    Object value = entry.getValue();
                    List list = Collections.unmodifiableList((List) value);
                    LogSourceMetrics sourceMetrics = sourceBuilder.setLogSource(k).setLogEventDroppedList(list).build();
                    ((ArrayList) ((MetricsBuilder) destination).sourceMetrics).add(sourceMetrics);
                }

                // The clock time is read before the window query and given to UploadStateMapper
                // together with the cursor of the last upload time.
                long timestamp = r.clock.getTime();
                SQLiteDatabase database = r.getDb();
                // The window read runs in its own transaction and is ended in finally, so an
                // exception does not leave the transaction open.
                database.beginTransaction();

                TimeWindow window;
                try {
                    String sql = "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1";
                    Cursor queryCursor = database.rawQuery(sql, new String[0]);

                    UploadStateMapper roomMapper = new UploadStateMapper(timestamp);
                    Object o = EventStore.withCursor(queryCursor, roomMapper);
                    window = (TimeWindow) o;

                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                ((MetricsBuilder) destination).window = window;

                SQLiteDatabase db3 = r.getDb();
                // Database size is page_count times page_size. For example, 1000 pages of 4096
                // bytes give 4,096,000 bytes.
                SQLiteStatement statement = db3.compileStatement("PRAGMA page_count");
                long pageCount = statement.simpleQueryForLong();

                SQLiteDatabase db4 = r.getDb();
                SQLiteStatement statement2 = db4.compileStatement("PRAGMA page_size");
                long pageSize = statement2.simpleQueryForLong();
                long currentSize = pageCount * pageSize;

                // The maximum reported here is taken from StoreConfig.defaults, while case 7
                // enforces the store's own config value.
                long maxSize = StoreConfig.defaults.maxStorageSize;
                StorageMetrics storageMetrics = StorageMetrics.newBuilder().setCurrentCacheSizeBytes(currentSize).setMaxCacheSizeBytes(maxSize).build();

                GlobalMetrics globalMetrics = GlobalMetrics.newBuilder().setStorageMetrics(storageMetrics).build();
                ((MetricsBuilder) destination).globalMetrics = globalMetrics;

                Object o = r.namespaceSupplier.get();
                String packageName = (String) o;
                ((MetricsBuilder) destination).appNamespace = packageName;

                // The result is built only from the four builder fields set above, so all of them
                // must be filled before this point.
                ClientMetrics result = ClientMetrics.newBuilder()
                        .setWindow((TimeWindow) ((MetricsBuilder) destination).window)
                        .setLogSourceMetricsList(Collections.unmodifiableList((ArrayList) ((MetricsBuilder) destination).sourceMetrics))
                        .setGlobalMetrics((GlobalMetrics) ((MetricsBuilder) destination).globalMetrics)
                        .setAppNamespace((String) ((MetricsBuilder) destination).appNamespace)
                        .build();
                return result;
            }

            // Reads event rows: obj is the cursor, second is the TransportContext of the rows, and
            // first is the list that receives one PersistedEvent per row.
            case 8: {
                Cursor cursor1 = (Cursor) obj;
                EventStore r1 = (EventStore) this.owner;
                r1.getClass();

                while (cursor1.moveToNext()) {
                    long eventKey = cursor1.getLong(0);
                    // Column 7 is the inline flag written by case 7. A nonzero value means the
                    // payload bytes sit in column 5.
                    boolean hasPayload = cursor1.getInt(7) != 0;

                    EventBuilder eventBuilder = new EventBuilder(0);
                    eventBuilder.metadata = new HashMap();
                    String transport = cursor1.getString(1);
                    if (transport == null) { throw new NullPointerException("Null transportName"); }
                    eventBuilder.transportName = transport;
                    eventBuilder.eventMillis = cursor1.getLong(2);
                    eventBuilder.uptimeMillis = cursor1.getLong(3);

                    // Inline payloads come straight from column 5. Otherwise the bytes are rebuilt
                    // from the event_payloads rows for this event id.
                    if (hasPayload) {
                        String enc = cursor1.getString(4);
                        // A null encoding column falls back to the store's default encoding.
                        Encoding encoding = (enc == null) ? EventStore.defaultEncoding : Encoding.of(enc);
                        byte[] bytes = cursor1.getBlob(5);
                        EncodedPayload payload = new EncodedPayload(encoding, bytes);
                        eventBuilder.payload = payload;
                    } else {
                        String enc = cursor1.getString(4);
                        Encoding encoding = (enc == null) ? EventStore.defaultEncoding : Encoding.of(enc);
                        SQLiteDatabase db = r1.getDb();
                        String[] columns = new String[]{"bytes"};
                        String selection = "event_id = ?";
                        String[] selectionArgs = new String[]{String.valueOf(eventKey)};
                        // Ordering by sequence_num restores the chunk order that case 7 wrote,
                        // numbered from 1.
                        Cursor cursor2 = db.query(
                                "event_payloads",
                                columns,
                                selection,
                                selectionArgs,
                                null,
                                null,
                                "sequence_num"
                        );
                        byte[] bytes;
                        try {
                            List chunks = new ArrayList();
                            int totalLength = 0;
                            // First pass collects the chunks and totals their sizes. The second
                            // pass copies them end to end. For example, chunks of 3 and 2 bytes
                            // give a 5-byte array with the second chunk at offset 3.
                            while (cursor2.moveToNext()) {
                                byte[] element = cursor2.getBlob(0);
                                chunks.add(element);
                                totalLength += element.length;
                            }
                            bytes = new byte[totalLength];
                            int position = 0;
                            for (int i = 0; i < chunks.size(); i++) {
                                byte[] chunk = (byte[]) chunks.get(i);
                                System.arraycopy(chunk, 0, bytes, position, chunk.length);
                                position += chunk.length;
                            }
                        } finally {
                            cursor2.close();
                        }
                        EncodedPayload payload = new EncodedPayload(encoding, bytes);
                        eventBuilder.payload = payload;
                    }

                    // Columns 6, 8, 9, 10 and 11 are optional. A null column leaves the matching
                    // builder field at its default.
                    if (!cursor1.isNull(6)) {
                        int intCode = cursor1.getInt(6);
                        eventBuilder.code = intCode;
                    }
                    if (!cursor1.isNull(8)) {
                        int intCode = cursor1.getInt(8);
                        eventBuilder.productId = intCode;
                    }
                    if (!cursor1.isNull(9)) {
                        String pseudo = cursor1.getString(9);
                        eventBuilder.pseudonymousId = pseudo;
                    }
                    if (!cursor1.isNull(10)) {
                        byte[] snapshot = cursor1.getBlob(10);
                        eventBuilder.experimentIdsClear = snapshot;
                    }
                    if (!cursor1.isNull(11)) {
                        byte[] bytes = cursor1.getBlob(11);
                        eventBuilder.experimentIdsEncrypted = bytes;
                    }

                    EventRecord event = eventBuilder.build();

                    // destination is the transport context of the rows
                    TransportContext context = (TransportContext) destination;

                    // Each row keeps its database id next to the shared context and the rebuilt
                    // event.
                    PersistedEvent tuple = new PersistedEvent(eventKey, context, event);

                    // lastEvent is the list collecting the rows
                    List results = (List) lastEvent;
                    results.add(tuple);
                }
                // Results are delivered only through the list in first. This case falls to the
                // final return of null.
                break;
            }

            // Inserts one event inside the caller's transaction: obj is the database, first the
            // EventRecord and second its TransportContext. Returns the new row id, or -1 when
            // dropped.
            case 7: {
                SQLiteDatabase database1 = (SQLiteDatabase) obj;
                EventStore r2 = (EventStore) this.owner;

                // Size is computed as page count times page size before any insert, so the event
                // being added is not counted.
                long pageCount = r2.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long pageSize = r2.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong();
                long dbSize = pageCount * pageSize;

                StoreConfig params = r2.config;
                long maxByteSize = params.maxStorageSize;

                EventRecord event = (EventRecord) lastEvent;

                // At or above the limit the event is dropped: one CACHE_FULL drop is recorded for
                // its transport name and -1 is returned with nothing inserted. A size exactly
                // equal to the limit is also dropped.
                if (dbSize >= maxByteSize) {
                    r2.recordDropped(1L, reason, event.transportName);
                    Long result = -1L;
                    return result;
                }

                TransportContext destination2 = (TransportContext) destination;

                // An existing context row is reused. Otherwise a new one is inserted with
                // next_request_ms 0, and extras are stored Base64 with flag 0 (Base64.DEFAULT)
                // only when present.
                Long nullableContextId = EventStore.getContextId(database1, destination2);
                long contextId;
                if (nullableContextId != null) {
                    contextId = nullableContextId;
                } else {
                    ContentValues values = new ContentValues();
                    values.put("backend_name", destination2.getBackendName());
                    values.put("priority", PriorityMapping.toInt(destination2.getPriority()));
                    values.put("next_request_ms", Integer.valueOf(0));
                    byte[] extras = destination2.getExtras();
                    if (extras != null) {
                        values.put("extras", Base64.encodeToString(extras, 0));
                    }
                    contextId = database1.insert("transport_contexts", null, values);
                }

                EncodedPayload encodedPayload = event.payload;
                byte[] bytes = encodedPayload.getBytes();
                int len = bytes.length;
                int maxInlineSize = params.maxBlobSizePerRow;

                // Payloads up to maxBlobSizePerRow bytes are stored in the events row. Larger ones
                // leave an empty payload there and are split into chunks.
                boolean isInline = (len <= maxInlineSize);

                ContentValues values = new ContentValues();
                values.put("context_id", contextId);
                String transportName = event.transportName;
                values.put("transport_name", transportName);
                values.put("timestamp_ms", event.eventMillis);
                values.put("uptime_ms", event.uptimeMillis);
                String payloadEncoding = encodedPayload.getEncoding().getName();
                values.put("payload_encoding", payloadEncoding);
                values.put("code", event.code);
                values.put("num_attempts", Integer.valueOf(0));
                values.put("inline", Boolean.valueOf(isInline));
                values.put("payload", isInline ? bytes : new byte[0]);
                values.put("product_id", event.productId);
                values.put("pseudonymous_id", event.pseudonymousId);
                values.put("experiment_ids_clear_blob", event.experimentIdsClear);
                values.put("experiment_ids_encrypted_blob", event.experimentIdsEncrypted);

                // The id of the events row links the chunk and metadata rows inserted below.
                long eventId = database1.insert("events", null, values);

                if (!isInline) {
                    double d = bytes.length;
                    double div = (double) maxInlineSize;
                    // Chunk count is the ceiling of length over the limit. For example, 250 bytes
                    // with a limit of 100 give 3 chunks: [0,100), [100,200) and [200,250),
                    // numbered 1 to 3.
                    int parts = (int) Math.ceil(d / div);

                    for (int k = 1; k <= parts; k++) {
                        int start = (k - 1) * maxInlineSize;
                        int end = Math.min(k * maxInlineSize, bytes.length);
                        byte[] chunk = Arrays.copyOfRange(bytes, start, end);

                        ContentValues values2 = new ContentValues();
                        values2.put("event_id", eventId);
                        values2.put("sequence_num", Integer.valueOf(k));
                        values2.put("bytes", chunk);

                        database1.insert("event_payloads", null, values2);
                    }
                }

                // Each metadata entry becomes its own event_metadata row keyed by event id, name
                // and value.
                Map metadata = event.metadata;
                Map unmodifiable = Collections.unmodifiableMap(metadata);
                for (Object item : unmodifiable.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    ContentValues values2 = new ContentValues();
                    values2.put("event_id", eventId);
                    Object keyObj = entry.getKey();
                    String key = (String) keyObj;
                    values2.put("name", key);
                    Object valObj = entry.getValue();
                    String value = (String) valObj;
                    values2.put("value", value);
                    database1.insert("event_metadata", null, values2);
                }

                // The id is boxed to the Long that execute reads back from inTransaction.
                return eventId;
            }

            // Error fallback for a nearby-places load: obj is the error, first the point and
            // second the radius. It logs the failure and retries through the delegate.
            case 12: {
                Throwable error = (Throwable) obj;
                LazyFetcher loader = (LazyFetcher) this.owner;
                loader.getClass();
                Point2 point = (Point2) lastEvent;
                String pointText = String.valueOf(point);
                Float radius = (Float) destination;
                String message = "Error on receive nearby places (" + pointText + ", " + radius + ")";
                loader.logger.error(message, error);
                // The delegate's result passes through ResultHandler kind 2 on success before
                // reaching the subscriber.
                return loader.resolveDelegate().loadMaybe(point, radius).doOnSuccess(new ResultHandler(loader, 2));
            }

            // Maps a lookup response to places: only code 1 with a non-null payload and a
            // non-empty list produces results. Every other case gives an empty Maybe.
            case 13: {
                DnsResult response = (DnsResult) obj;
                EntryRepository searcher = (EntryRepository) this.owner;
                searcher.getClass();
                if (response.code == 1) {
                    CardFormatter holder = response.payload;
                    if (holder != null) {
                        List places = (List) holder.value;
                        if (!places.isEmpty()) {
                            long now = searcher.clock.getOffsetTimeMillis();
                            Observable observable = Observable.fromIterable(places);
                            DnsSource query = (DnsSource) lastEvent;
                            HostPair filter = (HostPair) destination;
                            PlaceMapper mapper = new PlaceMapper(searcher, now, query, filter);
                            observable.getClass();
                            // flatMapMaybe drops places the mapper turns into empty results.
                            // toList().toMaybe() then always emits a list, which is empty if every
                            // place was dropped.
                            return new ObservableFlatMapMaybe<>(observable, mapper, false).toList().toMaybe();
                        }
                    }
                }
                return MaybeEmpty.INSTANCE;
            }

            case 16: {
                // An empty Optional becomes a null address, which is passed on to cancelOrder
                // together with the id and options.
                Address2 address = (Address2) ((Optional) obj).orElse(null);
                EntityId entityId = (EntityId) lastEvent;
                CancelInfo options = (CancelInfo) destination;
                return ((Session) this.owner).cancelOrder(entityId, options, address);
            }

            // Picks the first registry in the collection whose merchant equals the id in first. A
            // null id or no match gives an empty Optional.
            case 17: {
                Collection collection = (Collection) obj;
                ((ExecutorHolder) this.owner).getClass();
                EntityId entityId = (EntityId) lastEvent;
                Optional optional;
                search: {
                    if (entityId != null) {
                        Iterator iterator = collection.iterator();
                        GatewayRegistry merchant;
                        do {
                            if (!iterator.hasNext()) {
                                optional = Optional.empty();
                                break search;
                            }
                            merchant = (GatewayRegistry) iterator.next();
                        } while (!entityId.equals(merchant.merchant));
                        optional = Optional.of(merchant);
                    } else {
                        optional = Optional.empty();
                    }
                }
                Currency2 currency = (Currency2) destination;
                // The finder returns an Optional, so map then orElse yields that inner Optional,
                // or empty when no registry matched.
                return (Optional) optional.map(new MatchingItemFinder(currency, 0)).orElse(Optional.empty());
            }

            case 18: {
                Collection collection = (Collection) obj;
                ((PaymentContext) this.owner).getClass();
                // Same as kind 17, but the match comes from PaymentContext.findMatching and the
                // finder is built with kind 1.
                Optional optional = PaymentContext.findMatching((EntityId) lastEvent, collection);
                Currency2 currency = (Currency2) destination;
                return (Optional) optional.map(new MatchingItemFinder(currency, 1)).orElse(Optional.empty());
            }

            // Chooses how to obtain a payment result for a method: first holds an optional card
            // entity and second the Quote whose gateways and kind feed the gateway lookups.
            case 19: {
                PaymentMethod method = (PaymentMethod) obj;
                TopUpMethodResolver creator = (TopUpMethodResolver) this.owner;
                creator.getClass();
                // Branches use the enum's ordinal, so reordering PaymentMethod constants changes
                // which branch a method takes. Ordinal 0 and ordinals not listed give an empty
                // Maybe.
                int ordinal = method.ordinal();
                Quote draft = (Quote) destination;
                CardFormatter mobileMoney = (CardFormatter) creator.resultCache;
                Maybe maybe;
                switch (ordinal) {
                    // With no card entity, or a card without a transactional fee, case 1 falls
                    // through into default and yields an empty Maybe.
                    case 1: {
                        Entity entity = (CardItem) lastEvent;
                        if (entity != null && ((CardData) entity.payload).card != null) { // a card without a fee: none
                            maybe = Maybe.just(((CardData) entity.payload).card);
                            break;
                        }
                    }
                    default:
                        maybe = MaybeEmpty.INSTANCE;
                        break;
                    // Ordinals 2 and 6 share one branch, which picks one of two channels by
                    // comparing the method with a single constant.
                    case 2:
                    case 6: {
                        GatewayRegistry merchant = draft.gateways;
                        app.payment2.Currency2 details = draft.kind;
                        PaymentChannel channel;
                        if (method == PaymentMethod.BY_NATIVE_APPLE_PAY) {
                            channel = PaymentChannel.BY_NATIVE_APPLE_PAY;
                        } else {
                            channel = PaymentChannel.BY_STRIPE_APPLE_PAY;
                        }
                        ClientHolder applePay = (ClientHolder) creator.settings;
                        applePay.getClass();
                        // Every gateway branch follows one pattern: look up the first gateway for
                        // the channel and quote kind, then flat-map the Single to a Maybe with
                        // that branch's mapper.
                        Single single = merchant.firstGateway(channel, details);
                        ApplePayRequestMapper mapper = new ApplePayRequestMapper(applePay, channel, 0);
                        maybe = new SingleFlatMapMaybe<>(single, mapper);
                        break;
                    }
                    case 3: {
                        GatewayRegistry merchant = draft.gateways;
                        app.payment2.Currency2 details = draft.kind;
                        CardFormatter pix = (CardFormatter) creator.session;
                        pix.getClass();
                        Single single = merchant.firstGateway(PaymentChannel.BY_PIX, details);
                        CaptureResultMapper mapper = new CaptureResultMapper(pix, 1);
                        maybe = new SingleFlatMapMaybe<>(single, mapper);
                        break;
                    }
                    case 4: {
                        GatewayRegistry merchant = draft.gateways;
                        app.payment2.Currency2 details = draft.kind;
                        CallbackHolder goPay = (CallbackHolder) creator.cardStore;
                        goPay.getClass();
                        Single single = merchant.firstGateway(PaymentChannel.BY_GOPAY, details);
                        CardResultMapper mapper = new CardResultMapper(goPay, 0);
                        maybe = new SingleFlatMapMaybe<>(single, mapper);
                        break;
                    }
                    case 5: {
                        // Ordinals 5 and 7 differ only in channel. Both use resultCache and
                        // GatewayResultMapper kind 1.
                        PaymentChannel channel = PaymentChannel.BY_MTN;
                        GatewayRegistry merchant = draft.gateways;
                        app.payment2.Currency2 details = draft.kind;
                        mobileMoney.getClass();
                        Single single = merchant.firstGateway(channel, details);
                        GatewayResultMapper mapper = new GatewayResultMapper(1, mobileMoney);
                        maybe = new SingleFlatMapMaybe<>(single, mapper);
                        break;
                    }
                    case 7: {
                        PaymentChannel channel = PaymentChannel.BY_MPESA;
                        GatewayRegistry merchant = draft.gateways;
                        app.payment2.Currency2 details = draft.kind;
                        mobileMoney.getClass();
                        Single single = merchant.firstGateway(channel, details);
                        GatewayResultMapper mapper = new GatewayResultMapper(1, mobileMoney);
                        maybe = new SingleFlatMapMaybe<>(single, mapper);
                        break;
                    }
                    case 8: {
                        GatewayRegistry merchant = draft.gateways;
                        app.payment2.Currency2 details = draft.kind;
                        CardFormatter zainCash = (CardFormatter) creator.retryPolicy;
                        zainCash.getClass();
                        Single single = merchant.firstGateway(PaymentChannel.BY_ZAIN_CASH, details);
                        ServiceCallMapper mapper = new ServiceCallMapper(0, zainCash);
                        maybe = new SingleFlatMapMaybe<>(single, mapper);
                        break;
                    }
                    case 9: {
                        GatewayRegistry merchant = draft.gateways;
                        app.payment2.Currency2 details = draft.kind;
                        ClientHolder fawry = (ClientHolder) creator.fallbackSettings;
                        fawry.getClass();
                        Single single = merchant.firstGateway(PaymentChannel.BY_FAWRY, details);
                        PaymentRequestMapper mapper = new PaymentRequestMapper(fawry, 1);
                        maybe = new SingleFlatMapMaybe<>(single, mapper);
                        break;
                    }
                    case 10: {
                        GatewayRegistry merchant = draft.gateways;
                        app.payment2.Currency2 details = draft.kind;
                        CallbackHolder dana = (CallbackHolder) creator.cardCache;
                        dana.getClass();
                        Single single = merchant.firstGateway(PaymentChannel.BY_DANA_E_WALLET, details);
                        PaymentAuthorizer mapper = new PaymentAuthorizer(dana, 0);
                        maybe = new SingleFlatMapMaybe<>(single, mapper);
                        break;
                    }
                }
                // The Maybe is returned unsubscribed, so no gateway lookup runs until a subscriber
                // attaches.
                return maybe;
            }

            // Resolves the merchant for a wallet from the collection: first is the Quote to fill
            // and second the picker used when there is more than one candidate.
            case 20: {
                Collection collection = (Collection) obj;
                TopUpMethodResolver creator = (TopUpMethodResolver) this.owner;
                creator.getClass();
                int size = collection.size();
                Maybe maybe;
                // With one merchant the quote is filled in place and emitted at once, without any
                // further lookup.
                if (size == 1) {
                    GatewayRegistry merchant = (GatewayRegistry) collection.iterator().next();
                    Quote draft = (Quote) lastEvent;
                    draft.gateways = merchant;
                    draft.customer = merchant.merchant; // the merchant (the quote's merchant is its wallet, once made)
                    maybe = Maybe.just(draft);
                } else if (size > 1) {
                    ExecutorHolder repository = (ExecutorHolder) creator.dispatcher;
                    // combineLatest emits only after both sources have emitted. ElementAt index 0
                    // takes the first combination, or completes empty if the combined stream ends
                    // first.
                    Observable observable = Observable.combineLatest(repository.observe(),
                            ((R1_2) creator.gateway).h().map(new ItemMapper(10)), new MerchantCombiner(4));
                    observable.getClass();
                    ObservableElementAtMaybe firstMatch = new ObservableElementAtMaybe<>(observable, 0L);
                    StateUpdater picker = (StateUpdater) (BiConsumer) destination;
                    // The first combination is turned into the Maybe by LambdaDispatcher kind 26
                    // with the picker and the full collection.
                    LambdaDispatcher pick = new LambdaDispatcher(26, picker, collection);
                    maybe = new MaybeFlatten<>(firstMatch, pick);
                } else {
                    // An empty collection becomes an error Maybe instead of an empty one.
                    maybe = Maybe.error(new IllegalArgumentException("Empty merchants for create wallet."));
                }
                return maybe;
            }

            // Error fallback: obj is the error, first a parameter string and second the fallback
            // input. The failure is logged and the fallback is used in place of a result.
            case 21: {
                Throwable error = (Throwable) obj;
                TimestampNode resolver = (TimestampNode) this.owner;
                resolver.getClass();
                EtaInput fallback = (EtaInput) destination;
                String timezoneId = fallback.zoneId;
                String message = "TimestampRequest failed for params: " + (String) lastEvent + ", " + timezoneId
                        + ". For order creation would be used google timezone offset: " + fallback.rangeMillis;
                ((Logger) resolver.collaborator).warn(message, error);
                // The failure is turned into a value, a one-element list holding the fallback, so
                // the stream continues.
                return Optional.of(Collections.singletonList(fallback));
            }

            case 23: {
                Optional optional = (Optional) obj;
                ServiceHub box = (ServiceHub) this.owner;
                box.getClass();
                // An absent order id is passed on as null in the request.
                EntityId entityId = (EntityId) optional.orElse(null);
                ItemObserver gateway = (ItemObserver) box.contents;
                gateway.getClass();
                PrepareOrderCustomerRequest request = new PrepareOrderCustomerRequest();
                PrimaryCustomerOrderDetails details = request.primaryCustomerOrderDetails = (PrimaryCustomerOrderDetails) lastEvent;
                request.measurement = (UnitSystem) destination;
                request.orderId = entityId;
                // The response is flat-mapped by Dispatcher kind 11 with the same order details
                // that were sent.
                return gateway.client.service.prepareOrder(request).flatMapMaybe(new Dispatcher(11, box, details));
            }

            case 24: {
                PlaceEntry trip = (PlaceEntry) obj;
                PlacesCoordinator saver = (PlacesCoordinator) this.owner;
                saver.getClass();
                // The entry is changed in place before the Completable is built, so the change is
                // visible at once to any other holder of the entry.
                trip.customFavouriteType = (String) lastEvent;
                trip.waypoint = (Waypoint) destination;
                SavedPlacesStore store = saver.store;
                store.getClass();
                // fromRunnable is lazy: the store action (kind 5) runs only when the Completable
                // is subscribed to.
                return Completable.fromRunnable(new StoreAction(5, store, trip));
            }

            // Used by the kind-26 constructor: first is the enum action and second the value,
            // passed as they are.
            case 26:
                return ((MultiTypeHolder) this.owner).applyFunction((Enum) lastEvent, destination);

            default: {
                MultiTypeHolder holder = (MultiTypeHolder) this.owner;
                holder.getClass();
                // Any kind not listed applies the java.util.function.Function in second to obj,
                // then passes the result with the enum in first.
                Object value = ((java.util.function.Function) destination).apply(obj);
                return holder.applyFunction((Enum) lastEvent, value);
            }
        }
        // Reached only from case 8, whose break leaves the switch.
        return null;
    }

    /**
     * Detaches a preview stream observer: owner's value is the controller, first the observer and
     * second the camera handle whose registry holds the observer's registration.
     */
    public void detachStream() {
        Holder holder = (Holder) this.owner;
        StreamStateObserver observer = (StreamStateObserver) this.first;
        CameraHandle fragment = (CameraHandle) this.second;

        AtomicReference activeObserver = ((PreviewController) holder.value).activeObserver;
        // The controller's active observer is cleared only if it is still this one, and only the
        // thread that clears it sets the IDLE state. If another observer is already active, the
        // loop exits and changes nothing.
        do {
            if (activeObserver.compareAndSet(observer, null)) {
                observer.updateState(StreamState.IDLE);
                break;
            }
        } while (activeObserver.get() == observer);

        // A pending future is cancelled without interrupting its thread, then cleared so it is not
        // cancelled twice.
        Future pendingFuture = (PendingFuture) observer.pendingFuture;
        if (pendingFuture != null) {
            pendingFuture.cancel(false);
            observer.pendingFuture = null;
        }

        CameraHandle.StateRegistry registry = fragment.stateRegistry;
        synchronized ((HashMap) registry.observers) {
            // Removal happens under the map's lock. A found registration is marked inactive at
            // once, and the TaskRunnable (kind 13) that finishes the work runs later on the main
            // thread. A missing registration leaves the registry unchanged.
            Registration registration = (Registration) ((HashMap) registry.observers).remove(observer);
            if (registration != null) {
                registration.active.set(false);
                HandlerExecutor.mainThreadExecutor().execute(new TaskRunnable(13, registry, registration));
            }
        }
    }
}
