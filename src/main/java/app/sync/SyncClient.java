package app.sync;

import io.reactivex.rxjava3.core.Observable;

/**
 * The session's app feedback sync as the help screen reads it: the topics the server offers,
 * the latest list first to each new subscriber.
 */
public class SyncClient {
    public final SyncSubjects subjects = new SyncSubjects();
    public final Observable events = this.subjects.topicsSubject;
}
