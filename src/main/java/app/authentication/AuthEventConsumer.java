/*
 * Handles RxJava callbacks for one ConnectionSession, with the branch chosen by the kind given at
 * construction; each branch casts the incoming object to the type that callback carries. The error
 * kinds log and/or drop the session to NoConnection. An OK authenticate response stores the permit
 * id and starts signing in. The sign-in result either dispatches a failure state or fills the
 * client config and moves the connection to a fresh handler. Initialize responses and update
 * statuses set stored links, theme, captcha key and version states that later branches read.
 */
package app.authentication;

import app.items.SwitchFunction;
import app.logging.Logger;
import app.messages.PassengerProfileExtra;
import app.messaging.queue.EnvelopeSendItem;
import app.messaging.queue.MessageSender;
import app.payment3.AccountInfo;
import app.payment3.AuthFailedResponse;
import app.payment3.AuthSucceededResponse;
import app.payment3.AuthenticateResponse;
import app.payment3.AuthenticateResultCode;
import app.payment3.AccountStatus;
import app.payment3.BrandTheme;
import app.payment3.EntityId;
import app.payment3.InitializeResponse;
import app.payment3.Location2;
import app.payment3.ProfileProperties;
import app.payment3.ProfileRestriction;
import app.payment3.ResetNotification;
import app.payment3.ResumeMode;
import app.payment3.UpdatePushTokenRequest;
import app.payment3.UpdateStatus;
import app.payment3.User;
import app.session2.ConnectionHandler;
import app.sync.PreferenceStore;
import app.trips.Session;
import app.util.ConnectionInfo;
import app.util.Dispatcher;
import app.util.JobQueue;
import app.util4.CollectionUtils;
import app.proto3.Message2;
import theme.ThemeCodec;
import app.json.JsonArrayReader;
import app.json.JsonMapWriter;
import app.json.JsonParseException;
import app.text.TextFormatter;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.ReplaySubject;

import java.util.Objects;
import java.util.Optional;

import java.util.Collections;
import java.util.List;

/**
 * Each instance serves one callback role: kind picks the branch in accept, and actor is the
 * session that branch reads and updates.
 */
public final class AuthEventConsumer implements Consumer {
    public final int kind;
    public final ConnectionSession actor;

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        boolean fullReset;
        // The kind fixes what obj must be: a Throwable, Message2, AuthenticateResponse,
        // InitializeResponse, UpdateStatus or Disposable. Any other type fails with
        // ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                // Connection error: it is logged, then the session drops to NoConnection.
                Throwable th = (Throwable) obj;
                ConnectionSession connectionSession = this.actor;
                connectionSession.logger.error("Error on connection.", th);
                connectionSession.dispatchState(ConnectionState.NoConnection);
                return;
            case 1:
                ConnectionSession connectionSession2 = this.actor;
                Message2 message2 = (Message2) obj;
                connectionSession2.getClass();
                // Only ids 131 and 132 are accepted. 131 is read below as an AuthSucceededResponse
                // and 132 as an AuthFailedResponse, and any other id throws.
                int id = message2.getId();
                if (id != 131) {
                    if (id != 132) {
                        throw new RuntimeException("Unexpected auth response message received: " + message2);
                    }
                    AuthFailedResponse authFailedResponse = (AuthFailedResponse) message2;
                    // A failed sign-in still records the profiles and profile state from the
                    // response and allows background mode before the failure state is dispatched.
                    connectionSession2.profile = authFailedResponse.profilesAndCompanies;
                    connectionSession2.profileData = authFailedResponse.profileState;
                    connectionSession2.backgroundAllowed = true;
                    // The failure code is matched by its ordinal, so the order of its enum
                    // constants decides the state. An ordinal above 6 dispatches nothing and
                    // leaves the session without a new state.
                    switch (authFailedResponse.result.ordinal()) {
                        case 0:
                            connectionSession2.dispatchState(ConnectionState.NoRegistration);
                            return;
                        case 1:
                            connectionSession2.dispatchState(ConnectionState.AlreadyRegistered);
                            return;
                        case 2:
                            connectionSession2.dispatchState(ConnectionState.AuthAccessDenied);
                            return;
                        case 3:
                            connectionSession2.dispatchState(ConnectionState.PublicRegistrationIsNotAllowed);
                            return;
                        case 4:
                            connectionSession2.dispatchState(ConnectionState.ProfileAccessDenied);
                            return;
                        case 5:
                            // The redirect target is kept in updateUrl before the state is
                            // dispatched, so listeners reacting to RedirectToAnotherApp can read
                            // it.
                            connectionSession2.updateUrl = authFailedResponse.updateUrl;
                            connectionSession2.dispatchState(ConnectionState.RedirectToAnotherApp);
                            return;
                        case 6:
                            connectionSession2.dispatchState(ConnectionState.ServerError);
                            return;
                        default:
                            return;
                    }
                }
                AuthSucceededResponse authSucceededResponse = (AuthSucceededResponse) message2;
                // fullReset is true for any resume mode except CONTINUE, meaning the session is rebuilt
                // from scratch rather than patched.
                if (authSucceededResponse.result == ResumeMode.CONTINUE) {
                    fullReset = false;
                } else {
                    fullReset = true;
                }
                if (fullReset) {
                    // A mismatch is only logged; the session keeps its own permit id and writes
                    // that one to preferences below.
                    if (!Objects.equals(connectionSession2.authPermitId, authSucceededResponse.authPermitId)) {
                        connectionSession2.logger.warn("Current authPermitId does not match provided authPermitId");
                    }
                    // The profile id becomes sessionToken and the auth token is cleared. The
                    // permit, profile and session ids are then stored as strings under their own
                    // keys, with a null id stored as null.
                    connectionSession2.sessionToken = authSucceededResponse.profileId;
                    connectionSession2.sessionId = authSucceededResponse.sessionId;
                    connectionSession2.authToken = null;
                    PreferenceStore preferenceStore = connectionSession2.registryHolder;
                    EntityId entityId = connectionSession2.authPermitId;
                    preferenceStore.putString("authPermitId", entityId != null ? entityId.toString() : null);
                    PreferenceStore preferenceStore3 = connectionSession2.registryHolder;
                    EntityId entityId3 = connectionSession2.sessionToken;
                    preferenceStore3.putString("profileId", entityId3 != null ? entityId3.toString() : null);
                    PreferenceStore preferenceStore5 = connectionSession2.registryHolder;
                    EntityId entityId5 = connectionSession2.sessionId;
                    preferenceStore5.putString("sessionId", entityId5 != null ? entityId5.toString() : null);
                }
                // sessionId is set again whatever the mode, so a CONTINUE result also takes the
                // server's session id.
                EntityId sessionId = connectionSession2.sessionId = authSucceededResponse.sessionId;
                Session session = connectionSession2.clientConfig;
                // The registration data comes from the brandContact of the initialize response and
                // becomes the client config's account info.
                session.accountInfo = connectionSession2.registrationData;
                // The response fields are read into locals so the branches below can apply them
                // wholesale on a full reset or only where non-null on CONTINUE.
                EntityId entityId6 = authSucceededResponse.companyId;
                EntityId entityId7 = authSucceededResponse.profileId;
                User user = authSucceededResponse.user;
                AccountStatus accountStatus = authSucceededResponse.profileState;
                ProfileProperties profileProperties = authSucceededResponse.properties;
                ProfileRestriction profileRestriction = authSucceededResponse.restriction;
                Message2 message22 = authSucceededResponse.extra;
                Message2 message23 = authSucceededResponse.config;
                List list = authSucceededResponse.documents;
                AccountInfo accountInfo = authSucceededResponse.account;
                if (fullReset) {
                    // On a full reset an existing session id moves the session to state 4 before
                    // sessionId is overwritten below.
                    if (session.sessionId != null) {
                        session.setState(4);
                    }
                    // On a full reset a stored push token is sent again in an
                    // UpdatePushTokenRequest. Without a token nothing is sent.
                    String pushToken = session.pushToken;
                    if (pushToken != null) {
                        session.pushToken = pushToken;
                        UpdatePushTokenRequest updatePushTokenRequest = new UpdatePushTokenRequest();
                        updatePushTokenRequest.pushToken = pushToken;
                        session.send(new EnvelopeSendItem(updatePushTokenRequest, null, null));
                    }
                }
                session.sessionId = sessionId;
                // Full reset: every field is overwritten, nulls included. balanceSubject,
                // statusSubject and accountSubject always emit, while forkSubject and
                // locationSubject emit only for a non-null value.
                if (fullReset) {
                    session.companyId = entityId6;
                    session.profileId = entityId7;
                    session.balanceSubject.onNext(Optional.ofNullable(entityId7));
                    session.userInfo = user;
                    session.sessionInfo = message22;
                    session.profileProperties = profileProperties;
                    session.pendingMsg = message23;
                    if (message23 != null) {
                        session.forkSubject.onNext(message23);
                    }
                    // Location is filled only when none is set yet, from the lastLocation of
                    // sessionInfo read as a PassengerProfileExtra; an existing location is kept.
                    if (session.location == null) {
                        Location2 location2 = ((PassengerProfileExtra) session.sessionInfo).lastLocation;
                        session.location = location2;
                        if (location2 != null) {
                            session.locationSubject.onNext(location2);
                        }
                    }
                    session.account = accountInfo;
                    // A missing documents list is replaced by an empty list, so statusSubject
                    // still emits and clears what subscribers had.
                    if (list == null) {
                        list = Collections.emptyList();
                    }
                    session.statusSubject.onNext(list);
                    session.applySessionConfig();
                    session.accountSubject.onNext(Optional.ofNullable(profileRestriction));
                } else {
                    // CONTINUE: only non-null fields replace session values. applySessionConfig
                    // runs only when at least one of the seven listed fields arrived; documents
                    // alone emit on statusSubject without it.
                    if (list != null) {
                        session.statusSubject.onNext(list);
                    }
                    if (user != null || message22 != null || message23 != null || profileProperties != null || accountInfo != null || entityId6 != null || entityId7 != null) {
                        if (entityId6 != null) {
                            session.companyId = entityId6;
                        }
                        if (entityId7 != null) {
                            session.profileId = entityId7;
                            session.balanceSubject.onNext(Optional.ofNullable(entityId7));
                        }
                        if (user != null) {
                            session.userInfo = user;
                        }
                        if (message22 != null) {
                            session.sessionInfo = message22;
                        }
                        if (message23 != null) {
                            session.pendingMsg = message23;
                            session.forkSubject.onNext(message23);
                            // Unlike the full reset, the location fallback here runs only when a
                            // new config message arrived.
                            if (session.location == null) {
                                Location2 location22 = ((PassengerProfileExtra) session.sessionInfo).lastLocation;
                                session.location = location22;
                                if (location22 != null) {
                                    session.locationSubject.onNext(location22);
                                }
                            }
                        }
                        if (profileProperties != null) {
                            session.profileProperties = profileProperties;
                        }
                        if (accountInfo != null) {
                            session.account = accountInfo;
                        }
                        session.applySessionConfig();
                    }
                }
                // Only RESET, not every non-CONTINUE mode, also sends a ResetNotification, and it
                // goes out before SignedIn.
                if (authSucceededResponse.result == ResumeMode.RESET) {
                    connectionSession2.dispatchEvent(new ResetNotification());
                }
                // Background is disallowed once signed in, the reverse of the failure path.
                connectionSession2.backgroundAllowed = false;
                connectionSession2.dispatchState(ConnectionState.SignedIn);
                MessageSender messageSender = connectionSession2.clientConfig;
                // If the connection handler reference is already cleared, the session signs in but
                // nothing is moved to a new handler.
                ConnectionHandler connectionHandler = (ConnectionHandler) connectionSession2.connectionRef.get();
                if (connectionHandler != null) {
                    // The same ReplaySubject is given to the new handler and installed below as
                    // the old inbox's job subject. Jobs queued on the old inbox after the swap
                    // therefore reach it, and a ReplaySubject keeps them for a subscriber that
                    // arrives later.
                    ReplaySubject replaySubject = ReplaySubject.create();
                    messageSender.getClass();
                    SwitchFunction switchFunction = new SwitchFunction(messageSender, 19);
                    Logger logger = messageSender.logger;
                    List list2 = messageSender.listeners;
                    ConnectionHandler newHandler = new ConnectionHandler(list2, replaySubject, switchFunction, logger);
                    // The current connection is read before the subject swap and attached to the
                    // new handler afterwards. With no current connection, the new handler is built
                    // but attached to nothing.
                    ConnectionInfo connectionInfo = (ConnectionInfo) connectionHandler.currentConnection.get();
                    // Handed over before the move: the old handler's detach completes its inbox's
                    // subject, which ends the new handler's handed-over work so its own jobs run.
                    // The old loop's own subject ends here, so that loop ends (the sign-in's
                    // connect completes and it no longer counts as connected).
                    connectionHandler.inbox.jobSubject.onComplete();
                    connectionHandler.inbox.jobSubject = replaySubject;
                    if (connectionInfo != null) {
                        connectionInfo.attach(newHandler);
                    }
                }
                return;
            case 2:
                // Kind 2 drops to NoConnection without logging the error.
                Throwable th2 = (Throwable) obj;
                ConnectionState connectionState = ConnectionState.NoConnection;
                ConnectionSession connectionSession3 = this.actor;
                connectionSession3.dispatchState(connectionState);
                return;
            case 3:
                Throwable th3 = (Throwable) obj;
                // Only logged; SignInFlowFunction uses this kind for errors in its installation-id
                // chain, which it then completes.
                this.actor.logger.logError("Error on update analytics ids info.", th3);
                return;
            case 4:
                Throwable th4 = (Throwable) obj;
                this.actor.logger.logError("Error on authentication in AuthenticationActor.", th4);
                return;
            case 5:
                AuthenticateResponse authenticateResponse = (AuthenticateResponse) obj;
                ConnectionSession connectionSession7 = this.actor;
                // Any result other than OK is ignored: the permit id is not updated and signing in
                // does not start.
                if (authenticateResponse.result == AuthenticateResultCode.OK) {
                    connectionSession7.authPermitId = authenticateResponse.authPermitId;
                    connectionSession7.startSigningIn();
                }
                return;
            case 6:
                InitializeResponse initializeResponse = (InitializeResponse) obj;
                ConnectionSession connectionSession4 = this.actor;
                connectionSession4.getClass();
                // The update link is kept for a later NewVersionAvailable status, and the brand
                // contact is kept for the sign-in result to hand to the client config.
                connectionSession4.updateUrl = initializeResponse.updateUrl;
                connectionSession4.registrationData = initializeResponse.brandContact;
                // The idle-connection flag reaches the current connection only when both the
                // handler and its connection are still present; otherwise it is dropped.
                boolean keepIdleConnection = initializeResponse.keepIdleConnection;
                ConnectionHandler connectionHandler2 = (ConnectionHandler) connectionSession4.connectionRef.get();
                if (connectionHandler2 != null) {
                    ConnectionInfo connectionInfo2 = (ConnectionInfo) connectionHandler2.currentConnection.get();
                    if (connectionInfo2 != null) {
                        connectionInfo2.keepIdleConnection = keepIdleConnection;
                    }
                }
                BrandTheme brandTheme = initializeResponse.brandTheme;
                // The theme is applied and stored only when it is non-null and differs from the
                // one parsed from the stored themeConfig string, so an unchanged theme causes no
                // apply and no write.
                if (brandTheme != null && !Objects.equals(ThemeCodec.parse(connectionSession4.registryHolder.getString("themeConfig", null)), brandTheme)) {
                    connectionSession4.notificationSettings.controller.applyThemeConfig(brandTheme);
                    PreferenceStore themeStore = connectionSession4.registryHolder;
                    // Any subclass of BrandTheme throws IllegalArgumentException here, and by then
                    // applyThemeConfig has already run.
                    if (!brandTheme.getClass().equals(BrandTheme.class)) {
                        throw new IllegalArgumentException(TextFormatter.join("Object with class ", String.valueOf(brandTheme.getClass()), " does not supported"));
                    }
                    String themeJson;
                    try {
                        // lets the catch below name the parse exception
                        if (false) {
                            throw (JsonParseException) null;
                        }
                        // The theme is written as a JSON object with four keys. For example,
                        // primaryColors [1, 2] becomes a themePrimaryColors array holding 1 and 2,
                        // and a null list is written as JsonMapWriter.NULL rather than left out.
                        JsonMapWriter writer = new JsonMapWriter();
                        List primaryColors = brandTheme.primaryColors;
                        Object primaryValue;
                        if (primaryColors != null) {
                            JsonArrayReader array = new JsonArrayReader();
                            primaryValue = array;
                            for (Integer color : (List<Integer>) primaryColors) {
                                array.add(color);
                            }
                        } else {
                            primaryValue = JsonMapWriter.NULL;
                        }
                        writer.put(primaryValue, "themePrimaryColors");
                        List secondaryColors = brandTheme.secondaryColors;
                        Object secondaryValue;
                        if (secondaryColors != null) {
                            JsonArrayReader array = new JsonArrayReader();
                            secondaryValue = array;
                            for (Integer color : (List<Integer>) secondaryColors) {
                                array.add(color);
                            }
                        } else {
                            secondaryValue = JsonMapWriter.NULL;
                        }
                        writer.put(secondaryValue, "themeSecondaryColors");
                        writer.put(brandTheme.contentOnPrimary, "contentOnPrimaryColor");
                        writer.put(brandTheme.contentOnSecondary, "contentOnSecondaryColor");
                        themeJson = writer.toString();
                    } catch (JsonParseException e) {
                        ThemeCodec.logger.report(e);
                        themeJson = null;
                    }
                    themeStore.putString("themeConfig", themeJson);
                }
                String recaptchaKey = initializeResponse.reCaptchaEnterpriseApplicationKey;
                // The captcha client is initialized only when the response carries a key.
                if (recaptchaKey != null) {
                    connectionSession4.reCaptchaClient.initClient(recaptchaKey);
                    return;
                }
                return;
            case 7:
                UpdateStatus updateStatus = (UpdateStatus) obj;
                ConnectionSession connectionSession5 = this.actor;
                connectionSession5.getClass();
                // Matched by ordinal. Ordinals 0 and 2 mark the session connected and break out to
                // resubscribe, the other listed ordinals dispatch their state and return without
                // resubscribing, and an ordinal above 5 does nothing.
                switch (updateStatus.ordinal()) {
                    case 0:
                        connectionSession5.connected = true;
                        connectionSession5.dispatchState(ConnectionState.AppVersionActual);
                        break;
                    case 1:
                        connectionSession5.dispatchState(ConnectionState.OutdatedApp);
                        return;
                    case 2:
                        connectionSession5.connected = true;
                        connectionSession5.dispatchState(ConnectionState.NewVersionAvailable);
                        // The update link stored from the initialize response is emitted on
                        // readySubject only when CollectionUtils.hasText accepts it.
                        String updateUrl = connectionSession5.updateUrl;
                        if (CollectionUtils.hasText(updateUrl)) {
                            connectionSession5.clientConfig.readySubject.onSuccess(updateUrl);
                            break;
                        } else {
                            connectionSession5.clientConfig.getClass();
                            break;
                        }
                    case 3:
                        connectionSession5.dispatchState(ConnectionState.JustUpdatedApp);
                        return;
                    case 4:
                        connectionSession5.dispatchState(ConnectionState.InvalidBundle);
                        return;
                    case 5:
                        connectionSession5.dispatchState(ConnectionState.AppDisabled);
                        return;
                    default:
                        return;
                }
                connectionSession5.resubscribe();
                return;
            default:
                // Any other kind receives the subscription's Disposable. When the session is not
                // connected and the dispatcher is enabled, a job is scheduled with 0L, but only if
                // none is pending, so repeated subscriptions do not stack jobs.
                Disposable disposable = (Disposable) obj;
                ConnectionSession connectionSession6 = this.actor;
                if (!connectionSession6.isConnected()) {
                    Dispatcher dispatcher = connectionSession6.dispatcher;
                    if (dispatcher.enabled) {
                        JobQueue scheduler = dispatcher.scheduler;
                        if (scheduler.pending.isEmpty()) {
                            scheduler.schedule(0L);
                        }
                    }
                }
                return;
        }
    }

    public AuthEventConsumer(ConnectionSession connectionSession, int i) {
        this.kind = i;
        this.actor = connectionSession;
    }
}
