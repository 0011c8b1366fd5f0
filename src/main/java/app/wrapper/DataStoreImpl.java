package app.wrapper;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Store wrapper whose observers learn of each update through {@link #updateSubject}; the update
 * step runs as a posted LoginController (kind 8), which signals the subject once.
 */
public final class DataStoreImpl {
    public final PublishSubject<Object> updateSubject = PublishSubject.create();
}
