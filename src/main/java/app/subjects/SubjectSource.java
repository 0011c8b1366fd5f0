package app.subjects;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Supplies the subject that holds the latest state; it is made once and kept.
 */
public final class SubjectSource {
    public final BehaviorSubject subject = BehaviorSubject.create();

    public BehaviorSubject get() {
        return subject;
    }
}
