package app.sync;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * The app feedback settings the server syncs (AppFeedbackConfigMessage), each as its latest
 * value: whether feedback is enabled and the topics offered.
 */
public final class SyncSubjects {
    public final BehaviorSubject enabledSubject = BehaviorSubject.create();
    public final BehaviorSubject topicsSubject = BehaviorSubject.create();
}
