/*
 * Drives the client's session with the server on top of MessageSender. startInitialization sends
 * an InitializeRequest and flat-maps its answer into a sign-in flow. startSigningIn sends a
 * LoginRequest built from the identifiers kept in the public fields. Every request passes through
 * the overridden sendWithResult, which counts it in sessionCounter until it ends. Progress reaches
 * AuthStateHandler listeners as ConnectionState values through dispatchState. A code request made
 * while the transport is up but the session flag connected is false is parked in a MaybeSubject;
 * resubscribe later resends it, or signs in when nothing is parked.
 */
package app.authentication;

import app.remoteconfig.AbTestHolder;
import actions.ClearAction;
import analytics.AnalyticsHolder;
import analytics.EventConsumer;
import analytics.ProviderCache;
import app.context.DeviceStateMonitor;
import app.coupon.CouponObservable;
import app.ui4.EventBuilder;
import app.login.verification.AuthStateHandler;
import app.filter.ConstantMapper;
import app.proto3.Message2;
import app.messaging.queue.MessageSender;
import app.messaging.queue.SendException;
import app.payment3.AccountStatus;
import app.payment3.AuthenticateRequest;
import app.payment3.AuthenticationPasswordRequest;
import app.payment3.BrandContact;
import app.payment3.DeliveryChannel;
import app.payment3.EntityId;
import app.payment3.InitializeRequest;
import app.payment3.LoginRequest;
import app.payment3.LogoutRequest;
import app.payment3.Location2;
import app.payment3.ProfilesAndCompanies;
import app.payment3.StringEntry;
import app.provider.AnalyticsClient;
import app.provider.LocaleSource;
import app.provider.NotificationSettings;
import app.provider.RemoteConfigSource;
import app.server.SdkConfig;
import app.server.ServerRegistry;
import app.session2.CompletableSupplier;
import app.sync.PreferenceStore;
import app.trips.Session;
import app.util.Dispatcher;
import app.util4.CollectionUtils;

import com.google.android.gms.internal.measurement.R1_2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoFinally;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoOnEvent;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;
import io.reactivex.rxjava3.subjects.CompletableSubject;
import io.reactivex.rxjava3.subjects.MaybeSubject;

import java.util.Objects;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConnectionSession extends MessageSender {
    /**
     * Static, so every session in the process shares it. startInitialization overwrites its value
     * with the remote config value growth_server_ab_map whenever that value is non-null.
     */
    public static final StringEntry growthAbMap = new StringEntry("GROWTH_SERVER_AB_MAP", "");
    /** The lock the connection sessions of the process share (the location processor takes it as it opens its session). */
    public static final Object SHARED = new Object();
    /**
     * Holds the last state passed to dispatchState. The enum constant may carry a reason, as
     * RemoteDisconnect does.
     */
    public ConnectionState state2;
    /**
     * While this is set and not disposed, startInitialization does nothing, so that method runs at
     * most one initialization at a time.
     */
    public Disposable registrationDisposable;
    /**
     * Gives startSigningIn's login request the same guard.
     */
    public Disposable signInDisposable;
    public AccountStatus profileData;
    /**
     * This session-level flag is distinct from the transport's isConnected(). startInitialization
     * runs only while it is false, startSigningIn only while it is true, and sendAuthorizedRequest
     * sends at once only when it is true.
     */
    public boolean connected;
    /** Gates startInitialization; the location processor sets it when the session has no DeviceStateMonitor. */
    public boolean initialized;
    /**
     * Sent as the LoginRequest's resendAllData; onRemoteDisconnect sets it back to true.
     */
    public boolean backgroundAllowed = true;
    public String profileId;
    /**
     * Sent as the login's companyId; clearState nulls it.
     */
    public EntityId authToken;
    public ProfilesAndCompanies profile;
    public Disposable pendingDisposable;
    /**
     * Holds AuthStateHandler listeners. Copy-on-write iteration lets a handler add or remove
     * listeners during dispatchState, and the running loop keeps its snapshot.
     */
    public final CopyOnWriteArrayList listeners2 = new CopyOnWriteArrayList();
    public final Session clientConfig;
    /**
     * Sent as the InitializeRequest's bundle.
     */
    public final String appId;
    public BrandContact registrationData;
    /**
     * Sent as the InitializeRequest's deviceInfo.
     */
    public List extraParams;
    public EntityId sessionId;
    /**
     * Waits for a code request parked by sendAuthorizedRequest. resubscribe sends lastAuthRequest
     * and settles this waiter; cancel completes it empty.
     */
    public MaybeSubject pendingAuthSubject;
    public AuthenticateRequest registerRequest;
    /**
     * Waits for registerRequest. resubscribe resends that request only when no auth waiter is set.
     */
    public MaybeSubject pendingRegisterSubject;
    /**
     * Required for sign-in: startSigningIn sends nothing while it is null, and clearState nulls
     * it.
     */
    public EntityId authPermitId;
    public String token;
    /**
     * Sent as the login's profileId.
     */
    public EntityId sessionToken;
    public Location2 userLocation;
    /**
     * Source of the installation id, read from the INSTALLATION_ID_TAG preference each time
     * initialization sends its request.
     */
    public EventBuilder installationIdProvider;
    /**
     * Optional; when it is null the A/B map keeps its current value.
     */
    public AbTestHolder abTestHolder;

    /**
     * clearState empties its backend cache, so it must be set before clearState is called.
     */
    public PreferenceStore registryHolder;
    public String updateUrl;
    /** The account a sign-in was asked for before the sign-up screen opened (its type is in profileId); the screen takes it once. */
    public String pendingAccountName;
    public DeviceStateMonitor configProvider;
    /**
     * Kept so resubscribe can send the same code request again.
     */
    public AuthenticationPasswordRequest lastAuthRequest;
    public final CompletableSubject readySignal = CompletableSubject.create();
    /**
     * Supplies the locale code sent with initialization.
     */
    public LocaleSource localeSource = new LocaleSource();

    /**
     * Must be set before clearSession, startSigningIn or onRemoteDisconnect, because each of them
     * calls it without a null check.
     */
    public Dispatcher dispatcher;

    public AnalyticsClient analyticsClient;
    public NotificationSettings notificationSettings;
    /** The reCAPTCHA client the processor hands the session (sessionComponent.reCaptchaProvider). */
    public app.provider.ReCaptchaV3Client reCaptchaClient;
    /** The processor's clock-sync event source. */
    public app.time.TimeSyncer eventBus;
    /** The requests sent through sendWithResult that have not finished yet. */
    public final RequestCounter sessionCounter = new RequestCounter();


    /**
     * Fixes the session and app id for the object's lifetime. Collaborators such as dispatcher and
     * registryHolder are assigned afterwards through public fields.
     */
    public ConnectionSession(Scheduler scheduler, Session sessionConfig, String appId) {
        super(scheduler, 1024);
        this.clientConfig = sessionConfig;
        this.appId = appId;
    }

    public final void clearSession() {
        // The clear is scheduled, not run here, so it takes effect later on the dispatcher.
        this.dispatcher.schedule(new ClearAction(ServerRegistry.getInstance(), 7));
    }

    public final void resubscribe() {
        Maybe maybe;
        SubjectResultConsumer onSuccess;
        SubjectResultConsumer onError;
        DeferredTaskAction onFinally;
        // An auth waiter takes priority. When both waiters are set, this call resends only the
        // auth request.
        if (this.pendingAuthSubject != null) {
            // Errors the ConstantMapper predicate accepts become an empty completion, which
            // reaches the waiter through the third callback instead of the error one.
            maybe = this.sendWithResult(this.lastAuthRequest).onErrorComplete(new ConstantMapper(9));
            MaybeSubject authSubject = this.pendingAuthSubject;
            Objects.requireNonNull(authSubject);
            onSuccess = new SubjectResultConsumer(authSubject, 0);
            MaybeSubject authSubject1 = this.pendingAuthSubject;
            Objects.requireNonNull(authSubject1);
            onError = new SubjectResultConsumer(authSubject1, 1);
            MaybeSubject authSubject2 = this.pendingAuthSubject;
            Objects.requireNonNull(authSubject2);
            onFinally = new DeferredTaskAction(authSubject2, 0);
        } else {
            if (this.pendingRegisterSubject == null) {
                // With no waiter of either kind, resubscribing falls through to a fresh sign-in.
                this.startSigningIn();
                return;
            }

            maybe = this.sendWithResult(this.registerRequest).onErrorComplete(new ConstantMapper(10));
            MaybeSubject registerSubject = this.pendingRegisterSubject;
            Objects.requireNonNull(registerSubject);
            onSuccess = new SubjectResultConsumer(registerSubject, 2);
            MaybeSubject registerSubject1 = this.pendingRegisterSubject;
            Objects.requireNonNull(registerSubject1);
            onError = new SubjectResultConsumer(registerSubject1, 1);
            MaybeSubject registerSubject2 = this.pendingRegisterSubject;
            Objects.requireNonNull(registerSubject2);
            onFinally = new DeferredTaskAction(registerSubject2, 0);
        }

        // Maybe.subscribe's third argument is the onComplete action, so DeferredTaskAction runs
        // only when the request ends empty.
        maybe.subscribe(onSuccess, onError, onFinally);
    }

    public final void startInitialization() {
        // Runs only when initialized is set, no earlier initialization subscription is live and
        // connected is false; otherwise the call is a no-op.
        if (this.initialized) {
            Disposable registrationDisposable = this.registrationDisposable;
            if (registrationDisposable == null || registrationDisposable.isDisposed()) {
                if (!this.connected) {

                    String version = ((String) SdkConfig.instance.value);
                    String locale = this.localeSource.getCurrent().getCode();
                    // The id of the device's default time zone, for example Europe/Berlin.
                    String id = TimeZone.getDefault().getID();

                    InitializeRequest request = new InitializeRequest();
                    request.bundle = this.appId;
                    request.version = version;
                    request.locale = locale;
                    request.timeZoneId = id;

                    // a remote config value replaces the default A/B map
                    if (this.abTestHolder != null) {
                        // Written to the static field, so every session sees the change and it
                        // outlasts this request.
                        String abMapValue = ((RemoteConfigSource) this.abTestHolder.client).getConfigValue("growth_server_ab_map");
                        if (abMapValue != null) {
                            growthAbMap.value = abMapValue;
                        }
                    }

                    request.deviceInfo = this.extraParams;

                    // Passes null to getString as the default for when the preference is absent.
                    EntityId installationId = EntityId.of(((AnalyticsHolder) ((R1_2) this.installationIdProvider.secondary).c).preferences.getString("INSTALLATION_ID_TAG", null));

                    request.installationId = installationId;

                    request.keepIdleConnection = false;

                    // Listeners see InitializingApp before the request is sent.
                    this.dispatchState(ConnectionState.InitializingApp);
                    Maybe maybe = this.sendWithResult(request);
                    AuthStateAction stateAction = new AuthStateAction(this, 8);
                    maybe.getClass();
                    CouponObservable failureObservable = new CouponObservable(maybe, stateAction);

                    SignInFlowFunction signInFlow = new SignInFlowFunction(this);
                    // The response passes through CouponObservable with AuthStateAction 8. It then
                    // meets a SignInFlowFunction event hook, a dispose hook and a success hook. A
                    // second SignInFlowFunction then flat-maps it into the Maybe the three
                    // subscribe callbacks handle.
                    Maybe eventMaybe = new MaybeDoOnEvent(failureObservable, signInFlow)
                            .doOnDispose(new AuthStateAction(this, 9))
                            .doOnSuccess(new AuthEventConsumer(this, 6));

                    SignInFlowFunction signInFlow1 = new SignInFlowFunction(this);
                    eventMaybe.getClass();
                    // Once the chain terminates, its observer reports isDisposed, so the guard
                    // above lets the next call start a new initialization.
                    this.registrationDisposable = new MaybeFlatten(eventMaybe, signInFlow1)
                            .subscribe(new AuthEventConsumer(this, 7), new AuthEventConsumer(this, 0), new AuthStateAction(this, 0));

                }
            }
        }
    }

    public final void startSigningIn() {
        // Clears on every call, even when the guard below then sends nothing.
        this.clearSession();
        Disposable signInDisposable = this.signInDisposable;
        if (signInDisposable == null || signInDisposable.isDisposed()) {
            EntityId userToken = this.authPermitId;
            if (userToken != null && this.connected) {
                // Auto-boxed into the request's Boolean field.
                Boolean resendAllData = this.backgroundAllowed;
                LoginRequest request = new LoginRequest();
                request.authPermitId = userToken;
                request.profileId = this.sessionToken;
                request.sessionId = this.sessionId;
                request.userLocation = this.userLocation;
                request.companyId = this.authToken;
                request.resendAllData = resendAllData;
                Maybe maybe = this.sendWithResult(request);
                AuthStateAction stateAction = new AuthStateAction(this, 1);
                maybe.getClass();
                // MaybeDoFinally runs AuthStateAction 1 once the login succeeds, fails, ends empty
                // or is disposed.
                this.signInDisposable = new MaybeDoFinally(maybe, stateAction).subscribe(new AuthEventConsumer(this, 1), new AuthEventConsumer(this, 2), new AuthStateAction(this, 2));

                // Dispatched after the subscription starts. A response delivered synchronously
                // during subscribe is therefore handled before listeners see SigningIn.
                this.dispatchState(ConnectionState.SigningIn);
            }
        }
    }

    @Override
    public final Completable buildConnection() {
        // andThen runs the second action only after the first completes without error, and skips
        // it on failure.
        Completable completable = Completable.fromAction(new CompletableSupplier(this, 1));
        AuthStateAction stateAction = new AuthStateAction(this, 4);
        return completable.andThen(new CompletableFromAction(stateAction));
    }

    @Override
    public final void onConnect() {
        this.resetQueue(3);
    }

    @Override
    public final Completable connect() {
        Completable completable = this.prepareConnection();
        AuthStateAction stateAction = new AuthStateAction(this, 5);
        // Both the finally step added by prepareConnection and AuthStateAction 5 run, whether the
        // base connect completes, fails or is disposed.
        return completable.doFinally(stateAction);
    }

    @Override
    public final Completable onConnectionError(Throwable error) {
        // No recovery step here: the empty Completable completes at once.
        return CompletableEmpty.INSTANCE;
    }

    @Override
    public final Completable doSend(Message2 message) {
        // defer calls the supplier once per subscription, so nothing is sent before subscription
        // and each resubscription sends again.
        return Completable.defer((io.reactivex.rxjava3.functions.Supplier) new SwitchSupplier(0, this, message));
    }

    @Override
    public final Maybe sendWithResult(Message2 message) {
        Maybe result = super.sendWithResult(message);
        AuthEventConsumer eventConsumer = new AuthEventConsumer(this, 8);
        RequestCounter counter = this.sessionCounter;
        // The counter rises when a subscriber arrives, after AuthEventConsumer 8 runs. doFinally
        // lowers it on success, error, empty completion or disposal. Each subscription is counted
        // once, and a Maybe that is never subscribed is never counted.
        return result.doOnSubscribe(eventConsumer).doOnSubscribe(disposable -> counter.increment()).doFinally(counter::decrement);
    }

    public final void clearState() {
        // With authPermitId null, startSigningIn is a no-op until a new one is set.
        this.authPermitId = null;
        this.profile = null;
        this.sessionToken = null;
        this.authToken = null;
        this.sessionId = null;

        ProviderCache providerCache = registryHolder.backend;
        // Empties the cache's storage first, then runs EventConsumer 0 on each entry value.
        providerCache.storage.clear();
        providerCache.entries.values().forEach(new EventConsumer(0));
    }

    public final void dispatchState(ConnectionState state) {
        String text = "Event " + state;
        // The default enum toString gives the constant's name, for example "Event SigningIn".
        Logger.d(text);

        // Stored before listeners run, so a handler reading state2 sees the new state.
        this.state2 = state;
        // Handlers run in registration order on the calling thread.
        for (AuthStateHandler handler : (CopyOnWriteArrayList<AuthStateHandler>) this.listeners2) {
            handler.onStateChanged(state);
        }
    }

    /**
     * Hands a message the server sent during sign-in to the session, which runs the handler
     * registered for it as for any message that arrives over the connection.
     */
    public final void dispatchEvent(Message2 message) {
        this.clientConfig.dispatchMessage(message);
    }

    public final Completable prepareConnection() {
        Completable connect = super.connect();
        // Adds AuthStateAction 14 as a finally step on the base class's connect.
        return connect.doFinally(new AuthStateAction(this, 14));
    }

    public final void onRemoteDisconnect(String reason) {
        // Logs only when reason passes isNotEmpty. The Throwable is never thrown; it only carries
        // the reason into the error log.
        if (CollectionUtils.isNotEmpty(reason)) {
            Throwable error = new Throwable(reason);
            Logger.e("Remote disconnect.", error);
        }

        this.backgroundAllowed = true;
        // Pending dispatcher work is cancelled before listeners are told.
        this.dispatcher.cancel();
        ConnectionState state = ConnectionState.RemoteDisconnect;
        // Enum constants are singletons, so this reason is shared by every session and stays on
        // RemoteDisconnect until the next remote disconnect overwrites it.
        state.reason = reason;

        this.dispatchState(state);
    }

    public final Maybe sendAuthorizedRequest(String email, DeliveryChannel deliveryChannel, String reCaptchaToken) {
        AuthenticationPasswordRequest request = new AuthenticationPasswordRequest(email);
        // Remembered before any sending, so resubscribe and cancel can act on it.
        this.lastAuthRequest = request;
        request.authPermitId = this.authPermitId;
        request.deliveryChannel = deliveryChannel;
        request.reCaptchaToken = reCaptchaToken;

        Maybe maybe;
        // There are three cases. If connected is true, the request is sent now. If the transport
        // is down, the call fails at once with SendException(2) and skips the finally step. If the
        // transport is up but connected is false, a fresh MaybeSubject is parked, replacing any
        // earlier waiter, and resubscribe settles it later.
        if (this.connected) {
            maybe = this.sendWithResult(request);
        } else if (!this.isConnected()) {
            return Maybe.error(new SendException(2));
        } else {
            MaybeSubject maybeSubject = MaybeSubject.create();
            maybe = maybeSubject;
            this.pendingAuthSubject = maybeSubject;
        }

        // Runs when the returned Maybe ends or is disposed, including a parked waiter completed by
        // cancel.
        AuthStateAction stateAction = new AuthStateAction(this, 3);
        maybe.getClass();
        return new MaybeDoFinally(maybe, stateAction);
    }


    /**
     * Sends the logout request; completes once the server answers it.
     */
    public final Completable sendLogout(LogoutRequest request) {
        return this.sendCompletable(request);
    }

    /**
     * Logs the signed-in session out on the server (the session id's logout, which clears the
     * local state and starts initialization again first); onStart runs as it is subscribed.
     */
    public final Completable sync(Consumer onStart) {
        // defer calls the supplier afresh for each subscriber. onStart runs when the upstream
        // signals onSubscribe, which is after that supplier call.
        return Completable.defer(new app.authentication.CompletableSupplier(this, 0)).doOnSubscribe(onStart);
    }

    /**
     * Stops the pending code request: the request parked for resubscribe is dropped and its
     * waiter completes empty.
     */
    public final void cancel() {
        MaybeSubject subject = this.pendingAuthSubject;
        // The fields are cleared before onComplete, so code reacting to the completion cannot
        // reach this waiter again through resubscribe.
        this.pendingAuthSubject = null;
        this.lastAuthRequest = null;
        if (subject != null) {
            subject.onComplete();
        }
    }
}
