package app.presentation;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Presenter of a document form; form events reach it through events.
 */
public class DocumentFieldPresenter {
    public final PublishSubject events = PublishSubject.create();
}
