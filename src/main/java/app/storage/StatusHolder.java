package app.storage;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * The session's app status flag, as the side menu combines it into its state: false until the
 * owner sets it (the subject holds no value before that).
 */
public final class StatusHolder {
    public final BehaviorSubject subject = BehaviorSubject.create();
}
