package holders;

import app.trips.Session;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * The signed-in passenger's account id as the default tip is kept per account: the session's
 * account subject (an Optional of the id, filled by the sign-in reply).
 */
public final class SubjectHolder {
    public final Session session;

    public SubjectHolder(Session session) {
        this.session = session;
    }

    public final BehaviorSubject subject() {
        return session.balanceSubject;
    }
}
