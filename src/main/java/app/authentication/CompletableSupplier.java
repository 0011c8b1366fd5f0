/*
 * Builds the logout Completable for a ConnectionSession. Kind 0 keys it by the session id and any
 * other kind by the auth permit id. When that id is null nothing is cleared or sent, and an empty
 * Completable that completes at once is returned.
 */
package app.authentication;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;

import app.payment3.EntityId;
import app.payment3.LogoutRequest;

public final class CompletableSupplier implements Supplier {
    public final int kind;
    public final ConnectionSession actor;

    @Override // io.reactivex.rxjava3.functions.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                EntityId entityId = this.actor.sessionId;
                if (entityId == null) {
                    return CompletableEmpty.INSTANCE;
                }
                // The id is copied into the request before clearSession runs. Initialization then
                // restarts, and the request goes to sendLogout, whose Completable is returned.
                LogoutRequest logoutRequest = new LogoutRequest();
                logoutRequest.sessionId = entityId;
                ConnectionSession connectionSession = this.actor;
                connectionSession.clearSession();
                connectionSession.startInitialization();
                Completable logout = connectionSession.sendLogout(logoutRequest);
                return logout;
            default:
                EntityId entityId2 = this.actor.authPermitId;
                if (entityId2 == null) {
                    return CompletableEmpty.INSTANCE;
                }
                LogoutRequest logoutRequest2 = new LogoutRequest();
                logoutRequest2.authPermitId = entityId2;
                ConnectionSession connectionSession2 = this.actor;
                connectionSession2.clearSession();
                connectionSession2.startInitialization();
                Completable logout2 = connectionSession2.sendLogout(logoutRequest2);
                return logout2;
        }
    }

    public CompletableSupplier(ConnectionSession connectionSession, int i) {
        this.kind = i;
        this.actor = connectionSession;
    }
}
