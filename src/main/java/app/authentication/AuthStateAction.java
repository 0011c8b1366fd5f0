/*
 * Runs one no-argument completion step on a ConnectionSession, chosen by kind. The step dispatches
 * a connection state, drops a finished request or disposable reference, resets the connected flag,
 * or wipes the signed-in identity.
 */
package app.authentication;

import analytics.EventConsumer;
import analytics.ProviderCache;
import app.sync.PreferenceStore;

import io.reactivex.rxjava3.functions.Action;


import app.payment3.EntityId;

public final class AuthStateAction implements Action {
    public final int kind;
    public final ConnectionSession actor;

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.kind) {
            case 0:
                ConnectionState connectionState = ConnectionState.NoConnection;
                this.actor.dispatchState(connectionState);
                return;
            // These cases only null a field; the pending subject and its request are always
            // cleared as a pair.
            case 1:
                this.actor.signInDisposable = null;
                return;
            case 2:
                ConnectionState connectionState2 = ConnectionState.NoConnection;
                this.actor.dispatchState(connectionState2);
                return;
            case 3:
                ConnectionSession connectionSession = this.actor;
                connectionSession.pendingAuthSubject = null;
                connectionSession.lastAuthRequest = null;
                return;
            case 4:
                // Connected is dispatched before initialization starts.
                ConnectionState connectionState3 = ConnectionState.Connected;
                ConnectionSession connectionSession2 = this.actor;
                connectionSession2.dispatchState(connectionState3);
                connectionSession2.startInitialization();
                return;
            case 5:
                this.actor.connected = false;
                return;
            case 6:
                ConnectionSession connectionSession3 = this.actor;
                connectionSession3.pendingRegisterSubject = null;
                connectionSession3.registerRequest = null;
                return;
            case 7:
                this.actor.pendingDisposable = null;
                return;
            case 8:
                this.actor.registrationDisposable = null;
                return;
            case 9:
                this.actor.connected = false;
                return;
            case 10:
                ConnectionState connectionState4 = ConnectionState.LogoutAccount;
                this.actor.dispatchState(connectionState4);
                return;
            case 11:
                // Logout cleanup: the profile, both tokens and the session id are cleared, the
                // provider cache storage is emptied, and each cache entry is passed to an
                // EventConsumer of kind 0. The permit id is not cleared; it is written back under
                // authPermitId.
                ConnectionSession connectionSession4 = this.actor;
                connectionSession4.profile = null;
                connectionSession4.sessionToken = null;
                connectionSession4.authToken = null;
                connectionSession4.sessionId = null;
                ProviderCache cache = connectionSession4.registryHolder.backend;
                cache.storage.clear();
                cache.entries.values().forEach(new EventConsumer(0));
                PreferenceStore preferenceStore = connectionSession4.registryHolder;
                EntityId entityId = connectionSession4.authPermitId;
                preferenceStore.putString("authPermitId", entityId != null ? entityId.toString() : null);
                return;
            case 12:
                ConnectionState connectionState5 = ConnectionState.SwitchProfile;
                this.actor.dispatchState(connectionState5);
                return;
            case 13:
                this.actor.clearState();
                return;
            default:
                // Any kind not listed calls resetQueue with 3.
                this.actor.resetQueue(3);
                return;
        }
    }

    public AuthStateAction(ConnectionSession connectionSession, int i) {
        this.kind = i;
        this.actor = connectionSession;
    }
}
