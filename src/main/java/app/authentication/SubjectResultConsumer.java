/*
 * Forwards an RxJava result into a MaybeSubject. Kind 0 passes on a password response, kind 1 an
 * error, and any other kind an authenticate response.
 */
package app.authentication;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.MaybeSubject;

import app.payment3.AuthenticateResponse;
import app.payment3.AuthenticationPasswordResponse;

public final class SubjectResultConsumer implements Consumer {
    public final int kind;
    public final MaybeSubject subject;

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        MaybeSubject maybeSubject = this.subject;
        // A MaybeSubject accepts one terminal signal, so only the first call on a given subject
        // has effect.
        switch (i) {
            case 0:
                AuthenticationPasswordResponse authenticationPasswordResponse = (AuthenticationPasswordResponse) obj;
                maybeSubject.onSuccess(authenticationPasswordResponse);
                return;
            case 1:
                Throwable th = (Throwable) obj;
                maybeSubject.onError(th);
                return;
            default:
                AuthenticateResponse authenticateResponse = (AuthenticateResponse) obj;
                maybeSubject.onSuccess(authenticateResponse);
                return;
        }
    }

    public SubjectResultConsumer(MaybeSubject maybeSubject, int i) {
        this.kind = i;
        this.subject = maybeSubject;
    }
}
